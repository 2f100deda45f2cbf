/*
 * Binds EmailRegisterActivity's seven views by id under a root view and routes clicks on the save,
 * obtain and mobile views to target.onViewClicked(View). unbind() clears the activity's fields and
 * removes those three listeners, and it throws if run a second time.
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

public class EmailRegisterActivity_ViewBinding implements Unbinder {
  private EmailRegisterActivity target;

  /**
   * Kept apart from the activity's fields so unbind() can detach the listeners after those fields
   * are nulled.
   */
  private View textSaveView;
  private View textObtainView;
  private View textMobileView;

  @UiThread
  public EmailRegisterActivity_ViewBinding(EmailRegisterActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailRegisterActivity_ViewBinding(final EmailRegisterActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field, before any later lookup runs.
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email_email, "field 'textEmail'", EditText.class);
    target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_email_psw, "field 'textPsw'", EditText.class);
    target.textPsw2 = Utils.findRequiredViewAsType(source, R.id.text_email_psw2, "field 'textPsw2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_email_save, "field 'textSave' and method 'onViewClicked'");
    target.textSave = Utils.castView(view, R.id.text_email_save, "field 'textSave'", TextView.class);
    textSaveView = view;
    // Each listener captures target and calls its shared click handler with the view that was
    // clicked.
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
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_mobile_code, "field 'textCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_email_mobile, "field 'textMobile' and method 'onViewClicked'");
    target.textMobile = Utils.castView(view, R.id.text_email_mobile, "field 'textMobile'", TextView.class);
    textMobileView = view;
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
    EmailRegisterActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEmail = null;
    target.textPsw = null;
    target.textPsw2 = null;
    target.textSave = null;
    target.textObtain = null;
    target.textCode = null;
    target.textMobile = null;

    // Removing the listeners releases the anonymous objects that hold target.
    textSaveView.setOnClickListener(null);
    textSaveView = null;
    textObtainView.setOnClickListener(null);
    textObtainView = null;
    textMobileView.setOnClickListener(null);
    textMobileView = null;
  }
}
