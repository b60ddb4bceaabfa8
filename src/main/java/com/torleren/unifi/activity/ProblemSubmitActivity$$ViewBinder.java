/*
 * Binds ProblemSubmitActivity's view fields to views in its layout and releases them again. bind
 * casts the target, looks up each id in the source through the finder, and casts the result to the
 * field's type. unbind sets every one of those fields back to null.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjection;

public class ProblemSubmitActivity$$ViewBinder<T extends ProblemSubmitActivity> implements ViewInjection.Binder {
  @Override
  public final void bind(ViewInjection.ViewFinder finder, Object target, KeyEvent.Callback source) {
    ProblemSubmitActivity activity = (ProblemSubmitActivity) target;
    // Every field except problem_layout is looked up as required, and the quoted text names the
    // field for the finder to report when the id is absent.
    activity.toolbar_title = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"));
    activity.back = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"));
    activity.right_text = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.right_text, "field 'right_text'"));
    activity.problem_text = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.problem_text, "field 'problem_text'"));
    activity.problem_phone = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.problem_phone, "field 'problem_phone'"));
    activity.problem_qq = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.problem_qq, "field 'problem_qq'"));
    activity.problem_email = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.problem_email, "field 'problem_email'"));
    activity.mWxTipsText = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.tips_wx_feed_back, "field 'mWxTipsText'"));
    // problem_layout is optional, so this field may stay null, and any code that uses it has to
    // check.
    activity.problem_layout = finder.findOptionalView(source, R.id.problem_layout);
  }

  @Override
  public final void unbind(Object object) {
    ProblemSubmitActivity target = (ProblemSubmitActivity) object;
    target.toolbar_title = null;
    target.back = null;
    target.right_text = null;
    target.problem_text = null;
    target.problem_phone = null;
    target.problem_qq = null;
    target.problem_email = null;
    target.mWxTipsText = null;
    target.problem_layout = null;
  }
}
