/*
 * Ties the HTML text view in a PactActivity's layout to its textCont field, and clears that field
 * on unbind; there are no click listeners to manage.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PactActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set to null by unbind to mark the bindings cleared.
   */
  private PactActivity target;

  @UiThread
  public PactActivity_ViewBinding(PactActivity target) {
    // Searches the whole window's decor view for the required view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PactActivity_ViewBinding(PactActivity target, View source) {
    this.target = target;

    target.textCont = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'textCont'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PactActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCont = null;
  }
}
