/*
 * Binds the lock screen's views onto a LockActivity and routes clicks on its four rows to the
 * activity's onViewClicked. The constructor looks up each id under the given root view, stores it
 * in the matching activity field, and keeps the four clickable rows in its own fields so unbind()
 * can detach their listeners later. Five further views (three switches and two texts) are bound
 * without listeners, so only the activity holds them. unbind() may run once per binding and must
 * come after construction.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class LockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings are already gone,
   * which unbind() treats as an error.
   */
  private LockActivity target;

  /**
   * Only views that got a click listener are kept here, so unbind() can remove those listeners.
   */
  private View lineEmailView;
  private View lineZhiView;
  private View lineYinView;
  private View lineWeiView;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.line_lock_email, "field 'lineEmail' and method 'onViewClicked'");
    target.lineEmail = Utils.castView(view, R.id.line_lock_email, "field 'lineEmail'", LinearLayout.class);
    lineEmailView = view;
    // Each row gets its own debouncing listener that drops rapid repeat taps and then forwards the
    // tapped view, so onViewClicked must tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_lock_zhi, "field 'lineZhi' and method 'onViewClicked'");
    target.lineZhi = Utils.castView(view, R.id.line_lock_zhi, "field 'lineZhi'", LinearLayout.class);
    lineZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_lock_yin, "field 'lineYin' and method 'onViewClicked'");
    target.lineYin = Utils.castView(view, R.id.line_lock_yin, "field 'lineYin'", LinearLayout.class);
    lineYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_lock_wei, "field 'lineWei' and method 'onViewClicked'");
    target.lineWei = Utils.castView(view, R.id.line_lock_wei, "field 'lineWei'", LinearLayout.class);
    lineWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only need the field set, so findRequiredViewAsType finds and casts in one step.
    target.switchZhi = Utils.findRequiredViewAsType(source, R.id.switch_lock_zhi, "field 'switchZhi'", Switch.class);
    target.switchYin = Utils.findRequiredViewAsType(source, R.id.switch_lock_yin, "field 'switchYin'", Switch.class);
    target.switchWei = Utils.findRequiredViewAsType(source, R.id.switch_lock_wei, "field 'switchWei'", Switch.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_lock_email, "field 'textEmail'", TextView.class);
    target.textFPmsg = Utils.findRequiredViewAsType(source, R.id.text_lock_fpmsg, "field 'textFPmsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockActivity target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it holds no views after unbinding.
    target.lineEmail = null;
    target.lineZhi = null;
    target.lineYin = null;
    target.lineWei = null;
    target.switchZhi = null;
    target.switchYin = null;
    target.switchWei = null;
    target.textEmail = null;
    target.textFPmsg = null;

    // The listeners capture the activity, so each is cleared before its view reference is dropped.
    lineEmailView.setOnClickListener(null);
    lineEmailView = null;
    lineZhiView.setOnClickListener(null);
    lineZhiView = null;
    lineYinView.setOnClickListener(null);
    lineYinView = null;
    lineWeiView.setOnClickListener(null);
    lineWeiView = null;
  }
}
