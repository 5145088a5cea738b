package com.evsaria.android.patternlock.sample.util;

import android.app.Activity;

import com.evsaria.android.patternlock.sample.app.R;

public class ThemeUtils {

    /**
     * Sets the app's theme on the activity. Call it before super.onCreate creates the window.
     */
    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
