/*
 * Connects a DateSetPop to the views in its layout using ButterKnife. The constructor looks up
 * sixteen views by id, stores them in the target's fields, and gives fifteen of them a click
 * listener that forwards to target.onViewClicked. Only textSetDisplay is bound without a listener.
 * Each clicked view is also kept in a private field of this class, because unbind clears the
 * target's fields first and still needs those references to remove the listeners afterwards.
 * Binding is one-shot: unbind may be called once, and it releases both the target and every
 * listener.
 */
package com.talrodor.ade_bug.diary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class DateSetPop_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value marks the bindings as already
   * cleared, which is what makes a second unbind throw.
   */
  private DateSetPop target;

  /**
   * Holds the close view apart from target.viewSetClose so unbind can still detach its listener
   * after the target's field is nulled. Every clicked* field below serves the same purpose for its
   * own view.
   */
  private View clickedSetClose;

  private View clickedSetTv1;

  private View clickedSetTv2;

  private View clickedSetTv3;

  private View clickedSetTv4;

  private View clickedSetTv5;

  private View clickedSetTv6;

  private View clickedSetTv7;

  private View clickedSetTv8;

  private View clickedSetTv9;

  private View clickedSetTv00;

  private View clickedSetTv0;

  private View clickedSetTv30;

  private View clickedSetDone;

  private View clickedSetDelete;

  /**
   * Must run on the UI thread; source is the root whose descendants are searched.
   * Utils.findRequiredView throws IllegalStateException when an id is absent, and castView throws
   * when the view is not of the requested class. A layout that lacks any of these ids, or types
   * one differently, therefore fails here instead of leaving a null field. The quoted strings only
   * describe the binding in those error messages.
   */
  @UiThread
  public DateSetPop_ViewBinding(final DateSetPop target, View source) {
    this.target = target;

    // Reused for each clickable view: it keeps the untyped View that receives the listener, while
    // the target field receives the cast TextView or ImageView.
    View view;
    view = Utils.findRequiredView(source, R.id.view_set_close, "field 'viewSetClose' and method 'onViewClicked'");
    // viewSetClose receives the View as found, without a castView check, unlike the other
    // clickable fields.
    target.viewSetClose = view;
    clickedSetClose = view;
    // ButterKnife's debouncing listener sits between the click and onViewClicked. Every listener
    // in this constructor forwards the clicked view as p0, so onViewClicked gets the same instance
    // that the matching target field and clicked* field hold.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The display view is only looked up and typed. It gets no listener, so it has no clicked*
    // field, and unbind only nulls the target's reference to it.
    target.textSetDisplay = Utils.findRequiredViewAsType(source, R.id.text_set_display, "field 'textSetDisplay'", TextView.class);
    // From here each button follows four steps: find it, cast it into the target field, remember
    // it in a clicked* field, then attach the forwarding listener. A new button needs all four
    // steps plus matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.text_set_tv1, "field 'textSetTv1' and method 'onViewClicked'");
    target.textSetTv1 = Utils.castView(view, R.id.text_set_tv1, "field 'textSetTv1'", TextView.class);
    clickedSetTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv2, "field 'textSetTv2' and method 'onViewClicked'");
    target.textSetTv2 = Utils.castView(view, R.id.text_set_tv2, "field 'textSetTv2'", TextView.class);
    clickedSetTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv3, "field 'textSetTv3' and method 'onViewClicked'");
    target.textSetTv3 = Utils.castView(view, R.id.text_set_tv3, "field 'textSetTv3'", TextView.class);
    clickedSetTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv4, "field 'textSetTv4' and method 'onViewClicked'");
    target.textSetTv4 = Utils.castView(view, R.id.text_set_tv4, "field 'textSetTv4'", TextView.class);
    clickedSetTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv5, "field 'textSetTv5' and method 'onViewClicked'");
    target.textSetTv5 = Utils.castView(view, R.id.text_set_tv5, "field 'textSetTv5'", TextView.class);
    clickedSetTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv6, "field 'textSetTv6' and method 'onViewClicked'");
    target.textSetTv6 = Utils.castView(view, R.id.text_set_tv6, "field 'textSetTv6'", TextView.class);
    clickedSetTv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv7, "field 'textSetTv7' and method 'onViewClicked'");
    target.textSetTv7 = Utils.castView(view, R.id.text_set_tv7, "field 'textSetTv7'", TextView.class);
    clickedSetTv7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv8, "field 'textSetTv8' and method 'onViewClicked'");
    target.textSetTv8 = Utils.castView(view, R.id.text_set_tv8, "field 'textSetTv8'", TextView.class);
    clickedSetTv8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv9, "field 'textSetTv9' and method 'onViewClicked'");
    target.textSetTv9 = Utils.castView(view, R.id.text_set_tv9, "field 'textSetTv9'", TextView.class);
    clickedSetTv9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv00, "field 'textSetTv00' and method 'onViewClicked'");
    target.textSetTv00 = Utils.castView(view, R.id.text_set_tv00, "field 'textSetTv00'", TextView.class);
    clickedSetTv00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv0, "field 'textSetTv0' and method 'onViewClicked'");
    target.textSetTv0 = Utils.castView(view, R.id.text_set_tv0, "field 'textSetTv0'", TextView.class);
    clickedSetTv0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_set_tv30, "field 'textSetTv30' and method 'onViewClicked'");
    target.textSetTv30 = Utils.castView(view, R.id.text_set_tv30, "field 'textSetTv30'", TextView.class);
    clickedSetTv30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The done and delete controls are ImageViews, so castView checks against ImageView here
    // instead of TextView.
    view = Utils.findRequiredView(source, R.id.img_set_done, "field 'imgSetDone' and method 'onViewClicked'");
    target.imgSetDone = Utils.castView(view, R.id.img_set_done, "field 'imgSetDone'", ImageView.class);
    clickedSetDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set_delete, "field 'imgSetDelete' and method 'onViewClicked'");
    target.imgSetDelete = Utils.castView(view, R.id.img_set_delete, "field 'imgSetDelete'", ImageView.class);
    clickedSetDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings exactly once. The target reference is copied into a local and the field
   * is cleared before anything else, so a second call sees null and throws IllegalStateException
   * instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DateSetPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops its references to the layout. After this the target
    // must not use any of these fields.
    target.viewSetClose = null;
    target.textSetDisplay = null;
    target.textSetTv1 = null;
    target.textSetTv2 = null;
    target.textSetTv3 = null;
    target.textSetTv4 = null;
    target.textSetTv5 = null;
    target.textSetTv6 = null;
    target.textSetTv7 = null;
    target.textSetTv8 = null;
    target.textSetTv9 = null;
    target.textSetTv00 = null;
    target.textSetTv0 = null;
    target.textSetTv30 = null;
    target.imgSetDone = null;
    target.imgSetDelete = null;

    // Each listener is removed before its stored reference is dropped. The anonymous listener
    // class captures the final target parameter, so a view that kept it would keep the DateSetPop
    // reachable.
    clickedSetClose.setOnClickListener(null);
    clickedSetClose = null;
    clickedSetTv1.setOnClickListener(null);
    clickedSetTv1 = null;
    clickedSetTv2.setOnClickListener(null);
    clickedSetTv2 = null;
    clickedSetTv3.setOnClickListener(null);
    clickedSetTv3 = null;
    clickedSetTv4.setOnClickListener(null);
    clickedSetTv4 = null;
    clickedSetTv5.setOnClickListener(null);
    clickedSetTv5 = null;
    clickedSetTv6.setOnClickListener(null);
    clickedSetTv6 = null;
    clickedSetTv7.setOnClickListener(null);
    clickedSetTv7 = null;
    clickedSetTv8.setOnClickListener(null);
    clickedSetTv8 = null;
    clickedSetTv9.setOnClickListener(null);
    clickedSetTv9 = null;
    clickedSetTv00.setOnClickListener(null);
    clickedSetTv00 = null;
    clickedSetTv0.setOnClickListener(null);
    clickedSetTv0 = null;
    clickedSetTv30.setOnClickListener(null);
    clickedSetTv30 = null;
    clickedSetDone.setOnClickListener(null);
    clickedSetDone = null;
    clickedSetDelete.setOnClickListener(null);
    clickedSetDelete = null;
  }
}
