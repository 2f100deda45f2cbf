/*
 * Binds ForgetChooseActivity's two choice rows and routes their clicks to its onViewClicked(View).
 * unbind() later clears the activity's fields and removes both listeners, using the row references
 * kept in this object.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class ForgetChooseActivity_ViewBinding implements Unbinder {
  private ForgetChooseActivity target;

  /**
   * Kept separately so the listeners can still be removed after the activity's fields are nulled.
   */
  private View lineChooseEmailView;
  private View lineChooseMobileView;

  /**
   * Searches from the window's decor view, so both ids must already be in the activity's content.
   */
  @UiThread
  public ForgetChooseActivity_ViewBinding(ForgetChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetChooseActivity_ViewBinding(final ForgetChooseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.line_choose_email, "field 'lineChooseEmail' and method 'onViewClicked'");
    target.lineChooseEmail = Utils.castView(view, R.id.line_choose_email, "field 'lineChooseEmail'", LinearLayout.class);
    lineChooseEmailView = view;
    // Each listener captures the final target and passes it the clicked view, whose id the
    // activity's switch then matches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_choose_mobile, "field 'lineChooseMobile' and method 'onViewClicked'");
    target.lineChooseMobile = Utils.castView(view, R.id.line_choose_mobile, "field 'lineChooseMobile'", LinearLayout.class);
    lineChooseMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetChooseActivity target = this.target;
    // target is nulled right after this check, so a second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChooseEmail = null;
    target.lineChooseMobile = null;

    // Dropping the listeners releases their hold on the activity.
    lineChooseEmailView.setOnClickListener(null);
    lineChooseEmailView = null;
    lineChooseMobileView.setOnClickListener(null);
    lineChooseMobileView = null;
  }
}
