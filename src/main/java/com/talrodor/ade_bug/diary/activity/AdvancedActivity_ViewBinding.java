/*
 * Binds AdvancedActivity's background image and three plan labels and routes taps on those labels
 * to onViewClicked. The constructor looks up each view in the source view, stores it in the
 * activity's field and, for the labels, attaches a click listener. It also keeps its own reference
 * to each clickable view, so unbind can remove the listeners after it has cleared the activity's
 * fields. Calling unbind a second time throws.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class AdvancedActivity_ViewBinding implements Unbinder {
  private AdvancedActivity target;

  private View textAdvOneView;
  private View textAdvTwoView;
  private View textAdvThreeView;

  @UiThread
  public AdvancedActivity_ViewBinding(AdvancedActivity target) {
    // With no source view given, lookups start from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedActivity_ViewBinding(final AdvancedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, and the quoted description
    // names the field in that error message.
    target.imgAdvBg = Utils.findRequiredViewAsType(source, R.id.img_adv_bg, "field 'imgAdvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_adv_one, "field 'textAdvOne' and method 'onViewClicked'");
    target.textAdvOne = Utils.castView(view, R.id.text_adv_one, "field 'textAdvOne'", TextView.class);
    textAdvOneView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not cache the plan and open the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_adv_two, "field 'textAdvTwo' and method 'onViewClicked'");
    target.textAdvTwo = Utils.castView(view, R.id.text_adv_two, "field 'textAdvTwo'", TextView.class);
    textAdvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_adv_three, "field 'textAdvThree' and method 'onViewClicked'");
    target.textAdvThree = Utils.castView(view, R.id.text_adv_three, "field 'textAdvThree'", TextView.class);
    textAdvThreeView = view;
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
    AdvancedActivity target = this.target;
    // Clearing target first makes any later call see null and throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdvBg = null;
    target.textAdvOne = null;
    target.textAdvTwo = null;
    target.textAdvThree = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity, after unbind.
    textAdvOneView.setOnClickListener(null);
    textAdvOneView = null;
    textAdvTwoView.setOnClickListener(null);
    textAdvTwoView = null;
    textAdvThreeView.setOnClickListener(null);
    textAdvThreeView = null;
  }
}
