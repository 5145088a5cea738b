/*
 * Robolectric tests for the level screen: three rows of numbered buttons built around the level
 * saved in preferences, and the static fields a pick sets before opening AboutActivity. Each test
 * seeds the saved level, builds MainActivity, and reads buttons by row and column under
 * root_layout1. Because the game state lives in static fields, a @Before method resets them so one
 * test's pick cannot leak into the next.
 */
package com.evsaria.android.patternlock.sample.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetGame() {
        MainActivity.Level = 1;
        MainActivity.SecilenLevel = 1;
        MainActivity.Secilenseviye = 1;
        MainActivity.sureCarpim = 1;
    }

    /**
     * Writes the level under "Level" in the same preferences file PatternLockUtils uses (mode 0 is
     * MODE_PRIVATE) before the activity is created, so the screen is built from it.
     */
    private MainActivity startWithSavedLevel(int level) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.pattern", 0).edit()
                .putInt("Level", level).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The row index picks an inner LinearLayout and the column a button inside it; both are
     * zero-based.
     */
    private static Button button(MainActivity activity, int row, int column) {
        LinearLayout root = (LinearLayout) activity.findViewById(R.id.root_layout1);
        return (Button) ((LinearLayout) root.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void levelScreenShowsThreeRowsAroundTheSavedLevel() {
        MainActivity activity = startWithSavedLevel(5);

        LinearLayout root = (LinearLayout) activity.findViewById(R.id.root_layout1);
        assertEquals(3, root.getChildCount());
        // With saved level 5 the first button reads 3 and the last 11; below, the second button of
        // the first row has the unlocked look, the third the target look and the first of the
        // second row the locked look.
        assertEquals("3", button(activity, 0, 0).getText().toString());
        assertEquals("11", button(activity, 2, 2).getText().toString());
        assertState(button(activity, 0, 1), R.mipmap.unlock, "#3d609c");
        assertState(button(activity, 0, 2), R.mipmap.target, "#ff1818");
        assertState(button(activity, 1, 0), R.mipmap.lock, "#63696c");
    }

    /**
     * Compares the resource id the background drawable was created from, via its shadow, and the
     * current text colour against the parsed hex string.
     */
    private static void assertState(Button button, int background, String textColor) {
        assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(Color.parseColor(textColor), button.getCurrentTextColor());
    }

    @Test
    public void pickingAnUnlockedLevelOpensThePatternAndALockedOneNothing() {
        MainActivity activity = startWithSavedLevel(13);

        // At saved level 13 the last button is locked, so clicking it starts nothing.
        button(activity, 2, 2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first button picks level 12, which gives SecilenLevel 6 and sureCarpim 3 before
        // AboutActivity opens.
        button(activity, 0, 0).performClick();
        assertOpened(activity, AboutActivity.class);
        assertEquals(Integer.valueOf(12), MainActivity.Secilenseviye);
        assertEquals(Integer.valueOf(6), MainActivity.SecilenLevel);
        assertEquals(Integer.valueOf(3), MainActivity.sureCarpim);
    }

    private static void assertOpened(MainActivity activity, Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void patternLengthIsCappedAtNineAndTheTimeFactorFollowsTheLevelModSix() {
        MainActivity activity = startWithSavedLevel(40);

        // At saved level 40 the first button picks 39, where SecilenLevel stops at 9 and
        // sureCarpim is 2; the next button picks 40 and sureCarpim is still 2.
        button(activity, 0, 0).performClick();
        assertEquals(Integer.valueOf(39), MainActivity.Secilenseviye);
        assertEquals(Integer.valueOf(9), MainActivity.SecilenLevel);
        assertEquals(Integer.valueOf(2), MainActivity.sureCarpim);

        button(activity, 0, 1).performClick();
        assertEquals(Integer.valueOf(40), MainActivity.Secilenseviye);
        assertEquals(Integer.valueOf(2), MainActivity.sureCarpim);
    }

    @Test
    public void buttonClickIsTheSamePick() {
        MainActivity activity = startWithSavedLevel(13);
        // A button made outside the layout, with only its text set, shows that ButtonClick takes
        // the level from the text alone.
        Button seven = new Button(activity);
        seven.setText("7");

        // Level 7 gives SecilenLevel 5, against 6 for level 12 in the pick test.
        activity.ButtonClick(seven);

        assertOpened(activity, AboutActivity.class);
        assertEquals(Integer.valueOf(7), MainActivity.Secilenseviye);
        assertEquals(Integer.valueOf(5), MainActivity.SecilenLevel);
    }

    @Test
    public void formIsValidColoursDirectChildButtonsByLevel() {
        MainActivity activity = startWithSavedLevel(5);
        // The nested button sits inside a child layout, one step below the form's direct children.
        LinearLayout form = new LinearLayout(activity);
        LinearLayout nested = new LinearLayout(activity);
        Button five = new Button(activity), six = new Button(activity), nestedOne = new Button(activity);
        five.setText("5");
        six.setText("6");
        nestedOne.setText("1");
        nestedOne.setTextColor(Color.BLUE);
        nested.addView(nestedOne);
        form.addView(five);
        form.addView(six);
        form.addView(nested);

        activity.formIsValid(form);

        // With saved level 5, "5" turns green and "6" red, while the nested "1" keeps the blue set
        // above, so only direct children are coloured.
        assertEquals(Color.GREEN, five.getCurrentTextColor());
        assertEquals(Color.RED, six.getCurrentTextColor());
        assertEquals(Color.BLUE, nestedOne.getCurrentTextColor());
    }
}
