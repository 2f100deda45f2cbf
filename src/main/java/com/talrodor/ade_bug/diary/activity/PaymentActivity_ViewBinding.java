/*
 * Binds the seven views of a PaymentActivity to its fields and sends clicks on four of them to its
 * single onViewClicked method, which tells them apart by view id. Each clickable view is found as
 * a plain View, cast into its field, stored in a field here and given a debouncing listener.
 * unbind clears every activity field, detaches those four listeners and drops the stored views. It
 * may run only once.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null to mark the bindings cleared.
   */
  private PaymentActivity target;

  /**
   * This field and the three below hold the Alipay, WeChat, bank and pay views, in the order they
   * are assigned below, only so that unbind can remove their listeners.
   */
  private View view2131231056;

  private View view2131231058;

  private View view2131231057;

  private View view2131231219;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_pay_time, "field 'textTime'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_pay_money, "field 'textMoney'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_pay_alipy, "field 'radioAlipy' and method 'onViewClicked'");
    target.radioAlipy = Utils.castView(view, R.id.radio_pay_alipy, "field 'radioAlipy'", RadioButton.class);
    view2131231056 = view;
    // All four listeners call the same onViewClicked, so the activity's switch on view id decides
    // what a click does. Debouncing drops a second click that comes before the main thread has
    // re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pay_wx, "field 'radioWx' and method 'onViewClicked'");
    target.radioWx = Utils.castView(view, R.id.radio_pay_wx, "field 'radioWx'", RadioButton.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pay_bank, "field 'radioBank' and method 'onViewClicked'");
    target.radioBank = Utils.castView(view, R.id.radio_pay_bank, "field 'radioBank'", RadioButton.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pay_payment, "field 'textPayment' and method 'onViewClicked'");
    target.textPayment = Utils.castView(view, R.id.text_pay_payment, "field 'textPayment'", TextView.class);
    view2131231219 = view;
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
    PaymentActivity target = this.target;
    // Calling unbind twice throws instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTime = null;
    target.textMoney = null;
    target.textDesc = null;
    target.radioAlipy = null;
    target.radioWx = null;
    target.radioBank = null;
    target.textPayment = null;

    // Listeners are removed before the references are dropped, so the views no longer point at
    // listeners that hold the activity.
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
  }
}
