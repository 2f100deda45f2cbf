/*
 * Binds the four widgets of a main side-list row holder (a dot image, a name, a count and the
 * clickable row container) by id, and clears them on unbind. A missing id or a wrong view class
 * makes the lookup throw. A second unbind throws because the stored holder is cleared first.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class MainLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainLeftAdapter.ViewHolder target;

  @UiThread
  public MainLeftAdapter$ViewHolder_ViewBinding(MainLeftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgDot = Utils.findRequiredViewAsType(source, R.id.view_recycle_item_dot, "field 'imgDot'", ImageView.class);
    target.textFlag = Utils.findRequiredViewAsType(source, R.id.text_recycle_item_flag, "field 'textFlag'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_recycle_item_num, "field 'textNum'", TextView.class);
    // This row container is the view that MainLeftAdapter attaches its tap listener to.
    target.LineItem = Utils.findRequiredViewAsType(source, R.id.line_recycle_item, "field 'LineItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLeftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDot = null;
    target.textFlag = null;
    target.textNum = null;
    target.LineItem = null;
  }
}
