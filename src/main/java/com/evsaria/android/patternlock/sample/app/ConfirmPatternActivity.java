package com.evsaria.android.patternlock.sample.app;

import android.text.TextUtils;

import com.evsaria.android.patternlock.sample.util.PatternLockUtils;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * The library's confirm screen, checking the drawn cells against the stored pattern. Cell has no
 * equals(), so both are compared in their PatternUtils string form, which holds row and column.
 */
public class ConfirmPatternActivity extends me.zhanghai.android.patternlock.ConfirmPatternActivity {

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        return TextUtils.equals(PatternUtils.patternToString(pattern),
                PatternLockUtils.getPattern(this));
    }
}
