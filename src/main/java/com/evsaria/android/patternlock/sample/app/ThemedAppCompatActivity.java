package com.evsaria.android.patternlock.sample.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evsaria.android.patternlock.sample.util.ThemeUtils;

/**
 * The screens' base: applies the app's theme before AppCompatActivity creates the window.
 */
public class ThemedAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
    }
}
