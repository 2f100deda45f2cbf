/*
 * Finds the notice activity's RecyclerView and SmartRefreshLayout by id, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. findRequiredViewAsType throws if a view is
 * missing or of the wrong type, and the field name appears in the message.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrodor.ade_bug.diary.R;

/**
 * Binds the notice list and its pull-to-refresh layout; no click listeners are attached here.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_notice, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a later unbind hit the check above.
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
  }
}
