/*
 * Robolectric tests for the play screen: on start it asks ConfirmPatternActivity for the stored
 * pattern, and the result decides whether the level rises, the try is relaunched, or an
 * interstitial shows. Results are delivered by hand through the activity's shadow with
 * receiveResult. Ads are counted from the "interstitial shown" lines that InterstitialAd.show()
 * logs under the tag "Ads". Static fields on MainActivity and PatternLockActivity carry state
 * between screens and are reset before each test.
 */
package com.evsaria.android.patternlock.sample.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evsaria.android.patternlock.sample.util.PatternLockUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PatternLockActivityTest {

    /**
     * Four cells; the wrong-pattern test differs only in its last cell, (2,1) instead of (2,2).
     */
    private static List<Cell> pattern() {
        return Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(1, 1), Cell.of(2, 2));
    }

    /**
     * Stores the pattern in the app's preferences so ConfirmPatternActivity has one to check, and
     * resets yardimcount, Level and Secilenseviye to their start values.
     */
    @Before
    public void storePattern() {
        MainActivity.Level = 1;
        MainActivity.Secilenseviye = 1;
        PatternLockActivity.yardimcount = 0;
        PatternLockUtils.setPattern(pattern(), RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the played level in Secilenseviye and the current Level; the two differ when a lower
     * level is replayed.
     */
    private static void playLevel(int level, int highest) {
        MainActivity.Secilenseviye = level;
        MainActivity.Level = highest;
    }

    private static PatternLockActivity start() {
        return Robolectric.buildActivity(PatternLockActivity.class).setup().get();
    }

    /**
     * Answers the confirm request this activity started, then runs the main looper so posted work,
     * such as the ad listener's onAdLoaded, takes place.
     */
    private static void deliver(PatternLockActivity activity, int resultCode) {
        IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(confirm.intent, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The application hands out the newest started screen first; adding each at index 0 restores
     * launch order, and the loop empties the queue.
     */
    private static List<String> startedScreens() {
        List<String> screens = new ArrayList<String>();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            screens.add(0, started.getComponent().getClassName());
        }
        return screens;
    }

    /**
     * Log lines pile up for the whole test, so the count is a running total, not one per screen.
     */
    private static int interstitialsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith("interstitial shown")) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void drawingTheStoredPatternUnlocksTheNextLevel() {
        playLevel(3, 3);
        PatternLockActivity activity = start();
        // start() alone has already asked for the confirm screen.
        IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ConfirmPatternActivity.class.getName(), confirm.intent.getComponent().getClassName());

        ConfirmPatternActivity screen = Robolectric.buildActivity(ConfirmPatternActivity.class, confirm.intent)
                .setup().get();
        // The same four cells give the same PatternUtils string as the stored one, so
        // isPatternCorrect passes and the screen finishes with RESULT_OK.
        screen.onPatternDetected(pattern());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Level 3 was also the highest, so success raises Level to 4 and writes it under "Level";
        // the screen then opens MainActivity and finishes.
        shadowOf(activity).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        assertEquals(Integer.valueOf(4), MainActivity.Level);
        assertEquals(4, activity.getSharedPreferences("com.example.pattern", 0).getInt("Level", 1));
        assertEquals(Arrays.asList(ConfirmPatternActivity.class.getName(), MainActivity.class.getName()),
                startedScreens());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPatternIsNotConfirmed() {
        ConfirmPatternActivity screen = Robolectric.buildActivity(ConfirmPatternActivity.class).setup().get();

        // The strings differ in the last cell, so the check fails and the screen stays open.
        screen.onPatternDetected(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(1, 1), Cell.of(2, 1)));

        assertFalse(screen.isFinishing());
    }

    @Test
    public void replayingALowerLevelKeepsTheLevel() {
        playLevel(2, 5);
        PatternLockActivity activity = start();

        deliver(activity, Activity.RESULT_OK);

        assertEquals(Integer.valueOf(5), MainActivity.Level);
        // Nothing is written under "Level" at all, not even the unchanged 5.
        assertFalse(activity.getSharedPreferences("com.example.pattern", 0).contains("Level"));
        assertEquals(MainActivity.class.getName(), startedScreens().get(1));
    }

    @Test
    public void aFailedTryRelaunchesAfterThreeSecondsThreeTimesThenShowsAnAd() throws Exception {
        PatternLockActivity fourth = start();
        PatternLockActivity third = start();
        // Empties the two confirm requests from the application's queue, so only later launches
        // are counted.
        startedScreens();

        // With yardimcount 3 a cancelled try shows one interstitial.
        PatternLockActivity.yardimcount = 3;
        deliver(fourth, Activity.RESULT_CANCELED);
        assertEquals(1, interstitialsShown());
        // With yardimcount 2 a cancelled try ends the screen and raises the count to 3; nothing
        // starts by 2700 ms, yet a new PatternLockActivity starts by 3300 ms, with no further ad.
        PatternLockActivity.yardimcount = 2;
        deliver(third, Activity.RESULT_CANCELED);
        assertTrue(third.isFinishing());
        assertEquals(3, PatternLockActivity.yardimcount);
        Thread.sleep(2700);
        assertEquals(0, startedScreens().size());

        Thread.sleep(600);
        assertEquals(Arrays.asList(PatternLockActivity.class.getName()), startedScreens());
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void theNewLevelDecidesTheInterstitial() {
        // Each round plays the highest level, so success makes the new level one above it; as
        // counts are running totals, levels 12, 20 and 21 each add one interstitial while 9 and 11
        // add none.
        int[] newLevels = {9, 11, 12, 20, 21};
        int[] shownAfter = {0, 0, 1, 2, 3};
        for (int i = 0; i < newLevels.length; i++) {
            playLevel(newLevels[i] - 1, newLevels[i] - 1);
            deliver(start(), Activity.RESULT_OK);
            assertEquals("new level " + newLevels[i], shownAfter[i], interstitialsShown());
        }
    }

    @Test
    public void backShowsAnAdAndOpensTheLevelScreen() {
        PatternLockActivity activity = start();
        startedScreens();

        // Back leads to one interstitial and MainActivity; the looper is run first so any posted
        // work has taken place.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, interstitialsShown());
        assertEquals(Arrays.asList(MainActivity.class.getName()), startedScreens());
    }
}
