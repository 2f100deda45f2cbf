/*
 * Binds the one text field of a month choice row holder to its view by id and releases it on
 * unbind. The lookup throws if the row lacks a TextView with that id. unbind throws on a second
 * call because it clears the stored holder first.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class MonthChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthChooseAdapter.ViewHolder target;

  @UiThread
  public MonthChooseAdapter$ViewHolder_ViewBinding(MonthChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_recycle_item, "field 'textItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
  }
}
