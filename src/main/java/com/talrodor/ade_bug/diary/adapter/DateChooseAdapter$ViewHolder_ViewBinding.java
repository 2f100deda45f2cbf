/*
 * Binds the single text view of a date-picker row into DateChooseAdapter.ViewHolder and clears it
 * on unbind. unbind can run once; a second call throws because target is already null.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class DateChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DateChooseAdapter.ViewHolder target;

  @UiThread
  public DateChooseAdapter$ViewHolder_ViewBinding(DateChooseAdapter.ViewHolder target,
                                                  View source) {
    this.target = target;

    // The quoted name appears in the error if text_recycle_item is missing from the row or is not
    // a TextView.
    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_recycle_item, "field 'textItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
  }
}
