/*
 * Robolectric tests for the screen that shows a random pattern. They check the pattern it stores
 * and animates, that it opens PatternLockActivity once its wait is over, and that Back or Up stop
 * that wait. The helpers share state through the static MainActivity.SecilenLevel, which sets the
 * pattern length, and through PatternLockUtils, whose stored string the tests decode back into
 * cells. Started screens are read from the application's queue, so each check consumes the screen
 * it sees.
 */
package com.evsaria.android.patternlock.sample.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.evsaria.android.patternlock.sample.util.PatternLockUtils;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Sets the static SecilenLevel before the screen is built; the second test shows the stored
     * pattern then has exactly that many cells.
     */
    private static AboutActivity showPatternOfLength(int length) {
        MainActivity.SecilenLevel = length;
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static List<PatternView.Cell> storedPattern() {
        return PatternUtils.stringToPattern(PatternLockUtils.getPattern(RuntimeEnvironment.getApplication()));
    }

    /**
     * Reads PatternView's private mPattern list by reflection, so the cells on screen can be
     * compared with the ones in preferences.
     */
    @SuppressWarnings("unchecked")
    private static List<PatternView.Cell> shownPattern(PatternView view) throws Exception {
        Field pattern = PatternView.class.getDeclaredField("mPattern");
        pattern.setAccessible(true);
        return (List<PatternView.Cell>) pattern.get(view);
    }

    /**
     * Returns the class name of the newest screen started through the application, or null when
     * none is waiting; reading it removes it from the queue.
     */
    private static String startedScreen() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void showsThePickedPatternThenOpensTheDrawItAgainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout firstRow = (LinearLayout) ((LinearLayout) main.findViewById(R.id.root_layout1)).getChildAt(0);
        firstRow.getChildAt(1).performClick(); // level 1, a pattern of 4 cells
        Intent pick = shadowOf(main).getNextStartedActivity();
        // Builds the pattern screen from the very intent the level screen started, so the pick is
        // exercised end to end.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, pick).setup().get();

        assertEquals(PatternView.DisplayMode.Animate, activity.mPatternView.getDisplayMode());
        assertEquals(4, storedPattern().size());
        assertEquals(PatternUtils.patternToString(storedPattern()),
                PatternUtils.patternToString(shownPattern(activity.mPatternView)));
        // After 4 * 770 - 500 = 2580 ms no next screen has started; the next wait brings the total
        // to 3580 ms.
        Thread.sleep(4 * 770 - 500);
        assertNull(startedScreen());

        Thread.sleep(1000);
        // The timer's thread leaves the view to the main thread.
        assertEquals(PatternView.DisplayMode.Animate, activity.mPatternView.getDisplayMode());
        // Only running the main looper's posted work switches the view to Correct and starts
        // PatternLockActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PatternView.DisplayMode.Correct, activity.mPatternView.getDisplayMode());
        assertEquals(PatternLockActivity.class.getName(), startedScreen());
    }

    @Test
    public void everyLengthGivesDistinctCellsWithNoJumpOverAMiddleCell() {
        // Six lengths times 25 rounds give 150 random patterns; Back ends each screen at once, so
        // no pending launch outlives its round.
        for (int length = 4; length <= 9; length++) {
            for (int round = 0; round < 25; round++) {
                showPatternOfLength(length).onBackPressed();
                List<PatternView.Cell> pattern = storedPattern();
                assertEquals(length, pattern.size());
                Set<Integer> cells = new HashSet<Integer>();
                for (int i = 0; i < length; i++) {
                    PatternView.Cell cell = pattern.get(i);
                    // row * 3 + column numbers the 3x3 grid 0 to 8, so add returns false on a
                    // repeated cell.
                    assertTrue("cell twice in " + pattern, cells.add(cell.getRow() * 3 + cell.getColumn()));
                    if (i > 0) {
                        PatternView.Cell previous = pattern.get(i - 1);
                        // A step jumps over a middle cell when its midpoint is a cell of the grid.
                        boolean jumps = (previous.getRow() + cell.getRow()) % 2 == 0
                                && (previous.getColumn() + cell.getColumn()) % 2 == 0;
                        // Example: (0,0) then (0,2) gives sums 0 and 2, both even, so it jumps
                        // over (0,1); (0,0) then (1,2) has an odd row sum and passes. Two equal
                        // cells would also count as a jump, but the set check above fails first.
                        assertFalse("jump in " + pattern, jumps);
                    }
                }
            }
        }
    }

    @Test
    public void backOrLeavingByUpCancelsTheTimerAndUpGoesToTheLevelScreen() throws Exception {
        AboutActivity back = showPatternOfLength(4);
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedScreen());

        // Kept as a controller so the test can drive the finished screen through pause, stop and
        // destroy.
        ActivityController<AboutActivity> up = Robolectric.buildActivity(AboutActivity.class).setup();
        shadowOf(up.get()).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), startedScreen());
        up.pause().stop().destroy(); // as Android ends the finished screen
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // After 3380 ms and a looper run, a null result shows that neither the Back screen built
        // first nor the Up screen started another screen once the queue was cleared.
        Thread.sleep(4 * 770 + 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedScreen());
    }
}
