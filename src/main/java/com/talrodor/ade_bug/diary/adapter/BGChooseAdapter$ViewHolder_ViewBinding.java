/*
 * Wires the three image views of a background-picker row into a BGChooseAdapter.ViewHolder, and
 * later releases them. The constructor finds each view by id in the row and stores it on the
 * holder. unbind drops those references and the holder, so it can run only once per binding.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class BGChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BGChooseAdapter.ViewHolder target;

  @UiThread
  public BGChooseAdapter$ViewHolder_ViewBinding(BGChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when this id is absent from the row or is
    // not an ImageView.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_recycle_bg_item, "field 'imgItem'", ImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_recycle_bg_vip, "field 'imgVip'", ImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_recycle_bg_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BGChooseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.imgVip = null;
    target.imgSelect = null;
  }
}
