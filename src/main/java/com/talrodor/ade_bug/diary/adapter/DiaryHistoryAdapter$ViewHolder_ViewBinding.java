/*
 * Binds the month title text and the nested RecyclerView of a history row into
 * DiaryHistoryAdapter.ViewHolder, and releases both on unbind. unbind throws if the binding has
 * already been cleared.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class DiaryHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiaryHistoryAdapter.ViewHolder target;

  @UiThread
  public DiaryHistoryAdapter$ViewHolder_ViewBinding(DiaryHistoryAdapter.ViewHolder target,
                                                    View source) {
    this.target = target;

    // The field textNum is filled from the view with id text_title; the quoted name shows in the
    // error if that view is missing.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textNum'", TextView.class);
    target.recycleItem = Utils.findRequiredViewAsType(source, R.id.recycle_item, "field 'recycleItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNum = null;
    target.recycleItem = null;
  }
}
