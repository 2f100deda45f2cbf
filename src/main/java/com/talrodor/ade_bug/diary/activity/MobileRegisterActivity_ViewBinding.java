/*
 * Connects the views of a MobileRegisterActivity to its fields and its click handler, and later
 * cuts those links. The constructor looks up seven required views under a root view and stores
 * them in the activity's fields. It gives three of them a debouncing click listener that passes
 * every click to the activity's onViewClicked. Those three views are also kept in fields here so
 * that unbind can detach their listeners. unbind may run only once, after construction.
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

public class MobileRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MobileRegisterActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the obtain view.
   */
  private View view2131231210;

  /**
   * Kept only so that unbind can remove the click listener from the save view.
   */
  private View view2131231213;

  /**
   * Kept only so that unbind can remove the click listener from the email view.
   */
  private View view2131231208;

  @UiThread
  public MobileRegisterActivity_ViewBinding(MobileRegisterActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileRegisterActivity_ViewBinding(final MobileRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_mobile_name, "field 'textName'", EditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_mobile_code, "field 'textCode'", EditText.class);
    // Found as a plain View first because the same reference is both cast into the field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.text_mobile_obtain, "field 'textObtain' and method 'onViewClicked'");
    target.textObtain = Utils.castView(view, R.id.text_mobile_obtain, "field 'textObtain'", TextView.class);
    view2131231210 = view;
    // The debouncing listener ignores further clicks until the main thread has run a posted
    // re-enable after the previous click, so a very quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_mobile_psw, "field 'textPsw'", EditText.class);
    target.textPsw2 = Utils.findRequiredViewAsType(source, R.id.text_mobile_psw2, "field 'textPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_mobile_save, "field 'textSave' and method 'onViewClicked'");
    target.textSave = Utils.castView(view, R.id.text_mobile_save, "field 'textSave'", TextView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mobile_email, "field 'textEmail' and method 'onViewClicked'");
    target.textEmail = Utils.castView(view, R.id.text_mobile_email, "field 'textEmail'", TextView.class);
    view2131231208 = view;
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
    MobileRegisterActivity target = this.target;
    // A second call fails loudly instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textCode = null;
    target.textObtain = null;
    target.textPsw = null;
    target.textPsw2 = null;
    target.textSave = null;
    target.textEmail = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
  }
}
