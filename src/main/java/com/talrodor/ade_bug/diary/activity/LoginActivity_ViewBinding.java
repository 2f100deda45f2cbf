/*
 * Binds the login screen's twelve views onto a LoginActivity and sends clicks on seven of them to
 * its onViewClicked. The constructor finds each view by id under a root view and writes it into
 * the activity's field. It keeps the clickable ones in its own fields so unbind() can take their
 * listeners off. Views without listeners (background, logo, both inputs and the third-party row)
 * are stored only in the activity. unbind() clears everything and may be called once.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads it to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * One field per view that receives a click listener, in the order the constructor binds them.
   */
  private View textLoginView;
  private View textForgetView;
  private View textRegisterView;
  private View textYinView;
  private View textPactView;
  private View imgLoginQqView;
  private View imgLoginWxView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, lookups run over the window's decor view, so ids must exist anywhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a missing id or wrong view type raises an error
    // that quotes the field name.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_login_bg, "field 'imgBg'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_login_logo, "field 'imgLogo'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_login_name, "field 'textName'", EditText.class);
    target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_login_psw, "field 'textPsw'", EditText.class);
    // Clickable views are found first as plain Views, then cast for the field, so the same object
    // can carry the listener.
    view = Utils.findRequiredView(source, R.id.text_login_login, "field 'textLogin' and method 'onViewClicked'");
    target.textLogin = Utils.castView(view, R.id.text_login_login, "field 'textLogin'", TextView.class);
    textLoginView = view;
    // The debouncing listener drops rapid repeat taps, then passes the view on; onViewClicked
    // picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: bind the field, remember the view, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.text_login_forget, "field 'textForget' and method 'onViewClicked'");
    target.textForget = Utils.castView(view, R.id.text_login_forget, "field 'textForget'", TextView.class);
    textForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_register, "field 'textRegister' and method 'onViewClicked'");
    target.textRegister = Utils.castView(view, R.id.text_login_register, "field 'textRegister'", TextView.class);
    textRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_yin, "field 'textYin' and method 'onViewClicked'");
    target.textYin = Utils.castView(view, R.id.text_login_yin, "field 'textYin'", TextView.class);
    textYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_pact, "field 'textPact' and method 'onViewClicked'");
    target.textPact = Utils.castView(view, R.id.text_login_pact, "field 'textPact'", TextView.class);
    textPactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The qq icon is wired like the others even though onViewClicked takes no action for it.
    view = Utils.findRequiredView(source, R.id.img_login_qq, "field 'imgLoginQq' and method 'onViewClicked'");
    target.imgLoginQq = Utils.castView(view, R.id.img_login_qq, "field 'imgLoginQq'", ImageView.class);
    imgLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_wx, "field 'imgLoginWx' and method 'onViewClicked'");
    target.imgLoginWx = Utils.castView(view, R.id.img_login_wx, "field 'imgLoginWx'", ImageView.class);
    imgLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row gets no listener, so no view field is kept for it.
    target.lineLoginDsf = Utils.findRequiredViewAsType(source, R.id.line_login_dsf, "field 'lineLoginDsf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind(), which would otherwise null-dereference the view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer points at the activity even if a later step fails.
    this.target = null;

    // Nulls every bound field on the activity, including those without listeners.
    target.imgBg = null;
    target.imgLogo = null;
    target.textName = null;
    target.textPsw = null;
    target.textLogin = null;
    target.textForget = null;
    target.textRegister = null;
    target.textYin = null;
    target.textPact = null;
    target.imgLoginQq = null;
    target.imgLoginWx = null;
    target.lineLoginDsf = null;

    // Each listener holds the activity, so detaching it before dropping the view releases that
    // link.
    textLoginView.setOnClickListener(null);
    textLoginView = null;
    textForgetView.setOnClickListener(null);
    textForgetView = null;
    textRegisterView.setOnClickListener(null);
    textRegisterView = null;
    textYinView.setOnClickListener(null);
    textYinView = null;
    textPactView.setOnClickListener(null);
    textPactView = null;
    imgLoginQqView.setOnClickListener(null);
    imgLoginQqView = null;
    imgLoginWxView.setOnClickListener(null);
    imgLoginWxView = null;
  }
}
