/*
 * Wires three widgets of the reminder screen into the activity's fields and attaches a debounced
 * click handler to the time row. It keeps the activity and that row so that unbind can later null
 * the fields and detach the listener. The one-argument constructor searches the activity window's
 * decor view, so it only finds the views once the content view has been set. A second call to
 * unbind throws IllegalStateException.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

/**
 * Binds RemindActivity's views by id and sends clicks on the time row to onViewClicked. unbind()
 * undoes all of it.
 */
public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same row.
   */
  private View view2131231230;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(final RemindActivity target, View source) {
    this.target = target;

    View view;
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.text_remind_switch, "field 'mSwitch'", Switch.class);
    target.texRemind = Utils.findRequiredViewAsType(source, R.id.text_remind_remind, "field 'texRemind'", TextView.class);
    target.textTimes = Utils.findRequiredViewAsType(source, R.id.text_remind_times, "field 'textTimes'", TextView.class);
    // The row is fetched without a type cast because only its click listener is used; a missing id
    // throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.line_remind_time, "method 'onViewClicked'");
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;
    target.texRemind = null;
    target.textTimes = null;

    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
