/*
 * Binds the title, time and content text views of a notice row holder by id and clears them on
 * unbind. A second unbind throws because the stored holder is cleared before the fields.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class NoticeAdapter$OrderHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.OrderHolder target;

  @UiThread
  public NoticeAdapter$OrderHolder_ViewBinding(NoticeAdapter.OrderHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row has no view with that id or the view
    // is not a TextView.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_notice_title, "field 'textTitle'", TextView.class);
    target.textTimes = Utils.findRequiredViewAsType(source, R.id.text_notice_times, "field 'textTimes'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_notice_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textTimes = null;
    target.textContent = null;
  }
}
