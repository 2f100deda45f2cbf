/*
 * Attaches RecordActivity's banner, header image and list fields to their views in the layout, and
 * clears them again on unbind. A missing view or one of the wrong type fails at bind time; unbind
 * nulls the target first, so a second call throws.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;
import com.youth.banner.Banner;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_history, "field 'banner'", Banner.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_history_pic, "field 'imgPic'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_history, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what makes any later unbind call throw.
    this.target = null;

    target.banner = null;
    target.imgPic = null;
    target.recycle = null;
  }
}
