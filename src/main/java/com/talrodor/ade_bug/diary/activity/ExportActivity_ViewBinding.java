/*
 * Connects ExportActivity's annotated fields to the views in its layout. It routes clicks on the
 * two date rows and on the submit label to onViewClicked. The constructor looks up each view by id
 * and fails at once if a required one is absent. unbind later nulls those fields and removes the
 * listeners it installed, and it can run only once.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class ExportActivity_ViewBinding implements Unbinder {
  private ExportActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View view2131230957;

  private View view2131230956;

  private View view2131231179;

  @UiThread
  public ExportActivity_ViewBinding(ExportActivity target) {
    // When no source is given, the activity's decor view is searched, which covers its whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    View view;
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_export_email, "field 'editEmail'", EditText.class);
    target.textStart = Utils.findRequiredViewAsType(source, R.id.text_export_start, "field 'textStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_export_start, "field 'lineExportStart' and method 'onViewClicked'");
    target.lineExportStart = Utils.castView(view, R.id.line_export_start, "field 'lineExportStart'", LinearLayout.class);
    view2131230957 = view;
    // DebouncingOnClickListener drops a click that follows too closely on another. A quick double
    // tap therefore does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.text_export_end, "field 'textEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_export_end, "field 'lineExportEnd' and method 'onViewClicked'");
    target.lineExportEnd = Utils.castView(view, R.id.line_export_end, "field 'lineExportEnd'", LinearLayout.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_export_submit, "field 'textSubmit' and method 'onViewClicked'");
    target.textSubmit = Utils.castView(view, R.id.text_export_submit, "field 'textSubmit'", TextView.class);
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportActivity target = this.target;
    // A second unbind throws instead of going on to null out views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.textStart = null;
    target.lineExportStart = null;
    target.textEnd = null;
    target.lineExportEnd = null;
    target.textSubmit = null;

    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
