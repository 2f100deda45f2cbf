/*
 * Looks up the reset screen's views by id and stores them in the activity's fields. Clicks on the
 * obtain and save views go to onViewClicked through debouncing listeners, and unbind undoes all of
 * this.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class ForgetMobileActivity_ViewBinding implements Unbinder {
  private ForgetMobileActivity target;

  private View viewObtain;

  private View viewSave;

  @UiThread
  public ForgetMobileActivity_ViewBinding(ForgetMobileActivity target) {
    // With no source view given, lookups run over the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetMobileActivity_ViewBinding(final ForgetMobileActivity target, View source) {
    this.target = target;

    View view;
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_mobile_name, "field 'textName'", EditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_mobile_code, "field 'textCode'", EditText.class);
    // The view is looked up once and serves both as the field and as the click target; the
    // required lookup fails if the id is absent.
    view = Utils.findRequiredView(source, R.id.text_mobile_obtain, "field 'textObtain' and method 'onViewClicked'");
    target.textObtain = Utils.castView(view, R.id.text_mobile_obtain, "field 'textObtain'", TextView.class);
    // Kept so that unbind can detach the listener after the field has been cleared.
    viewObtain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_mobile_psw, "field 'textPsw'", EditText.class);
    target.textPsw2 = Utils.findRequiredViewAsType(source, R.id.text_mobile_psw2, "field 'textPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_mobile_save, "field 'textSave' and method 'onViewClicked'");
    target.textSave = Utils.castView(view, R.id.text_mobile_save, "field 'textSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetMobileActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textCode = null;
    target.textObtain = null;
    target.textPsw = null;
    target.textPsw2 = null;
    target.textSave = null;

    // Detaching the listeners stops them from calling onViewClicked on an activity whose fields
    // are now null.
    viewObtain.setOnClickListener(null);
    viewObtain = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
