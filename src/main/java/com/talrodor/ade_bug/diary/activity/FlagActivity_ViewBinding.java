/*
 * Binds FlagActivity's recycle field to its RecyclerView by id and fails at once if that view is
 * missing. unbind clears the field and throws if it is called a second time.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class FlagActivity_ViewBinding implements Unbinder {
  private FlagActivity target;

  @UiThread
  public FlagActivity_ViewBinding(FlagActivity target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlagActivity_ViewBinding(FlagActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_flag, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
