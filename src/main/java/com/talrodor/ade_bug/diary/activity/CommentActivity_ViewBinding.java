/*
 * Binds CommentActivity's feedback field and submit button and connects the button's click to
 * onViewClicked. The constructor finds both views, stores them in the activity and keeps its own
 * reference to the button so unbind can remove the listener later. unbind clears the activity's
 * fields and the listener and may run only once; a second call throws.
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

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View textSubmitView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_comment_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_comment_submit, "field 'textSubmit' and method 'onViewClicked'");
    target.textSubmit = Utils.castView(view, R.id.text_comment_submit, "field 'textSubmit'", TextView.class);
    textSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Reaching unbind with target already null means the bindings were cleared before, so it fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.textSubmit = null;

    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
  }
}
