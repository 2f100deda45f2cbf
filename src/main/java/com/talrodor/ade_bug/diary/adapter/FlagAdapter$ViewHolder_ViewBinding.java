/*
 * Binds and later clears the single text field of a flag row holder. The lookup throws if the row
 * lacks that id or the view isn't a TextView, and unbind throws if it is called a second time.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class FlagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlagAdapter.ViewHolder target;

  @UiThread
  public FlagAdapter$ViewHolder_ViewBinding(FlagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textFlag = Utils.findRequiredViewAsType(source, R.id.text_recycle_item, "field 'textFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFlag = null;
  }
}
