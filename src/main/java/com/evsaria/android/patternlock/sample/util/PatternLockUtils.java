package com.evsaria.android.patternlock.sample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evsaria.android.patternlock.sample.app.ConfirmPatternActivity;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class PatternLockUtils {

    public static final int REQUEST_CODE_CONFIRM_PATTERN = 1214;

    private static final String PREFERENCES = "com.example.pattern";
    private static final String KEY_PATTERN = "pattern";

    /**
     * Stores the pattern that the player must draw again, in its PatternUtils string form, in the
     * app's preferences beside Level.
     */
    public static void setPattern(List<PatternView.Cell> pattern, Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_PATTERN, PatternUtils.patternToString(pattern))
                .commit();
    }

    /**
     * The stored pattern's string form, or null when none is stored.
     */
    public static String getPattern(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_PATTERN, null);
    }

    /**
     * Starts the confirm screen for a result when a pattern is stored.
     */
    public static void confirmPatternIfHas(Activity activity) {
        if (getPattern(activity) != null) {
            activity.startActivityForResult(new Intent(activity, ConfirmPatternActivity.class),
                    REQUEST_CODE_CONFIRM_PATTERN);
        }
    }

    /**
     * True, and the activity finished, when the confirm screen ended without the right pattern.
     */
    public static boolean checkConfirmPatternResult(Activity activity, int requestCode,
                                                    int resultCode) {
        if (requestCode == REQUEST_CODE_CONFIRM_PATTERN && resultCode != Activity.RESULT_OK) {
            activity.finish();
            return true;
        }
        return false;
    }
}
