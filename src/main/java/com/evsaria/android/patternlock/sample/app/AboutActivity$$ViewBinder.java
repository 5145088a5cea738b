/*
 * Connects AboutActivity's mPatternView field to the view with id pattern_view when bind runs, and
 * sets that field back to null on unbind.
 */
package com.evsaria.android.patternlock.sample.app;

import android.view.View;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception, rather than returning null, when the layout has no
    // pattern_view.
    view = finder.findRequiredView(source, R.id.pattern_view, "field 'mPatternView'");
    target.mPatternView = finder.castView(view, R.id.pattern_view, "field 'mPatternView'");
  }

  @Override public void unbind(T target) {
    target.mPatternView = null;
  }
}
