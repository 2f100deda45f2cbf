/*
 * Binds ForgetEmailActivity's input boxes and its two clickable texts, the save button and the
 * code-request button, and sends clicks on either of those to onViewClicked(View). unbind() clears
 * all six activity fields and removes both listeners through the views kept in this object.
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

public class ForgetEmailActivity_ViewBinding implements Unbinder {
  private ForgetEmailActivity target;

  /**
   * References to the two clickable views, held so unbind() can remove their listeners after the
   * activity fields are null.
   */
  private View textSaveView;
  private View textObtainView;

  @UiThread
  public ForgetEmailActivity_ViewBinding(ForgetEmailActivity target) {
    // Uses the decor view as the root, so the activity's content must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetEmailActivity_ViewBinding(final ForgetEmailActivity target, View source) {
    this.target = target;

    View view;
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email_email, "field 'textEmail'", EditText.class);
    target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_email_psw, "field 'textPsw'", EditText.class);
    target.textPsw2 = Utils.findRequiredViewAsType(source, R.id.text_email_psw2, "field 'textPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_email_save, "field 'textSave' and method 'onViewClicked'");
    target.textSave = Utils.castView(view, R.id.text_email_save, "field 'textSave'", TextView.class);
    textSaveView = view;
    // The debouncing listener ignores further clicks until this one has been handled, so a rapid
    // double press on save or send runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mobile_obtain, "field 'textObtain' and method 'onViewClicked'");
    target.textObtain = Utils.castView(view, R.id.text_mobile_obtain, "field 'textObtain'", TextView.class);
    textObtainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found after the buttons; the order makes no difference, since each lookup stands on its own.
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_mobile_code, "field 'textCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetEmailActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEmail = null;
    target.textPsw = null;
    target.textPsw2 = null;
    target.textSave = null;
    target.textObtain = null;
    target.textCode = null;

    // Removing the listeners releases the activity they capture.
    textSaveView.setOnClickListener(null);
    textSaveView = null;
    textObtainView.setOnClickListener(null);
    textObtainView = null;
  }
}
