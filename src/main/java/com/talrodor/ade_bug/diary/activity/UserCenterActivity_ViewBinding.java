/*
 * Connects UserCenterActivity's eleven view fields to its layout and routes clicks on five rows
 * (header, name, QQ, WeChat, VIP) to its onViewClicked method. The constructor finds and casts
 * each view. Each clickable row is also kept in a private field, so unbind can detach its
 * listener. unbind nulls the activity's fields and listeners and throws if it is called a second
 * time.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the binding as already cleared.
   */
  private UserCenterActivity target;

  private View view2131230944;

  private View view2131230945;

  private View view2131230946;

  private View view2131230948;

  private View view2131230947;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Searches the window's decor view, so the content layout must already be set. Any missing id
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_center_avatar, "field 'imgAvatar'", ImageView.class);
    // The header row is both a field and a click target, so the found view is stored both on the
    // activity and in view2131230944.
    view = Utils.findRequiredView(source, R.id.line_center_header, "field 'lineCenterHeader' and method 'onViewClicked'");
    target.lineCenterHeader = Utils.castView(view, R.id.line_center_header, "field 'lineCenterHeader'", LinearLayout.class);
    view2131230944 = view;
    // Each row gets its own debouncing listener, which drops repeat taps until the main thread
    // runs again. All five call the same onViewClicked method, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textCenterId = Utils.findRequiredViewAsType(source, R.id.text_center_id, "field 'textCenterId'", TextView.class);
    target.textCenterName = Utils.findRequiredViewAsType(source, R.id.text_center_name, "field 'textCenterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_center_name, "field 'lineCenterName' and method 'onViewClicked'");
    target.lineCenterName = Utils.castView(view, R.id.line_center_name, "field 'lineCenterName'", LinearLayout.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textCenterQq = Utils.findRequiredViewAsType(source, R.id.text_center_qq, "field 'textCenterQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_center_qq, "field 'lineCenterQq' and method 'onViewClicked'");
    target.lineCenterQq = Utils.castView(view, R.id.line_center_qq, "field 'lineCenterQq'", LinearLayout.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textCenterWx = Utils.findRequiredViewAsType(source, R.id.text_center_wx, "field 'textCenterWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_center_wx, "field 'lineCenterWx' and method 'onViewClicked'");
    target.lineCenterWx = Utils.castView(view, R.id.line_center_wx, "field 'lineCenterWx'", LinearLayout.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textCenterVip = Utils.findRequiredViewAsType(source, R.id.text_center_vip, "field 'textCenterVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_center_vip, "field 'lineCenterVip' and method 'onViewClicked'");
    target.lineCenterVip = Utils.castView(view, R.id.line_center_vip, "field 'lineCenterVip'", LinearLayout.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // The check comes before any clearing, so a second call fails without touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.lineCenterHeader = null;
    target.textCenterId = null;
    target.textCenterName = null;
    target.lineCenterName = null;
    target.textCenterQq = null;
    target.lineCenterQq = null;
    target.textCenterWx = null;
    target.lineCenterWx = null;
    target.textCenterVip = null;
    target.lineCenterVip = null;

    // Removes listeners that capture the activity, so the views no longer keep it reachable after
    // unbinding.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
