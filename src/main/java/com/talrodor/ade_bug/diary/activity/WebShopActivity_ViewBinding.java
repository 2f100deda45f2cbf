/*
 * Binds WebShopActivity's webShop field to the layout's WebView, throwing if the id is absent.
 * unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class WebShopActivity_ViewBinding implements Unbinder {
  private WebShopActivity target;

  @UiThread
  public WebShopActivity_ViewBinding(WebShopActivity target) {
    // The decor view root covers every id in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShopActivity_ViewBinding(WebShopActivity target, View source) {
    this.target = target;

    target.webShop = Utils.findRequiredViewAsType(source, R.id.web_shop, "field 'webShop'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webShop = null;
  }
}
