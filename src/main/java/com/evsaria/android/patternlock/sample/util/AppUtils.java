package com.evsaria.android.patternlock.sample.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;

public class AppUtils {

    /**
     * Shows the Up arrow in the activity's action bar.
     */
    public static void setActionBarDisplayUp(AppCompatActivity activity) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Goes up to the parent activity that the manifest names, clearing the screens above it.
     */
    public static void navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
