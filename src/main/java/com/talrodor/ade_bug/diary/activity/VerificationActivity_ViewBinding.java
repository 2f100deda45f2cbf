/*
 * Binds VerificationActivity's views and clicks in Butter Knife style. The constructor looks up
 * both choose rows, stores them in the activity's fields and attaches debouncing listeners that
 * forward to onViewClicked. It then looks up the two text labels. unbind nulls all four activity
 * fields and removes the listeners, and it may run only once.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View linePswView;
  private View lineZhiView;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Uses the window's decor view as the root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.line_choose_psw, "field 'lineChoosePsw' and method 'onViewClicked'");
    target.lineChoosePsw = Utils.castView(view, R.id.line_choose_psw, "field 'lineChoosePsw'", LinearLayout.class);
    // The raw view is kept here so unbind can remove its listener after the activity field is
    // nulled.
    linePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_choose_zhi, "field 'lineChooseZhi' and method 'onViewClicked'");
    target.lineChooseZhi = Utils.castView(view, R.id.line_choose_zhi, "field 'lineChooseZhi'", LinearLayout.class);
    lineZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_choose_psw, "field 'textPsw'", TextView.class);
    target.textZhi = Utils.findRequiredViewAsType(source, R.id.text_choose_zhi, "field 'textZhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChoosePsw = null;
    target.lineChooseZhi = null;
    target.textPsw = null;
    target.textZhi = null;

    linePswView.setOnClickListener(null);
    linePswView = null;
    lineZhiView.setOnClickListener(null);
    lineZhiView = null;
  }
}
