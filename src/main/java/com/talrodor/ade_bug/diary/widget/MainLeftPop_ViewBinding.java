/*
 * Connects MainLeftPop's three annotated view fields to views in its inflated layout, and routes
 * taps on the close row to onViewClicked. findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, and the description string names the field in that error. unbind undoes
 * every assignment and detaches the click listener.
 */
package com.talrodor.ade_bug.diary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class MainLeftPop_ViewBinding implements Unbinder {
  private MainLeftPop target;

  /**
   * This reference is kept so unbind can still detach the listener after target.lineClose has been
   * nulled.
   */
  private View lineCloseView;

  @UiThread
  public MainLeftPop_ViewBinding(final MainLeftPop target, View source) {
    this.target = target;

    View view;
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_main_left_num, "field 'textNum'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_main_left, "field 'recycle'", RecyclerView.class);
    // The view is fetched once as a plain View, so the same reference serves the typed field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.line_main_left_close, "field 'lineClose' and method 'onViewClicked'");
    target.lineClose = Utils.castView(view, R.id.line_main_left_close, "field 'lineClose'", LinearLayout.class);
    lineCloseView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLeftPop target = this.target;
    // A null target means unbind already ran, which makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNum = null;
    target.recycle = null;
    target.lineClose = null;

    lineCloseView.setOnClickListener(null);
    lineCloseView = null;
  }
}
