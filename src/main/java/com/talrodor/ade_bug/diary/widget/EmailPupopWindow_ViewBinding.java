/*
 * Binds the six view fields of an EmailPupopWindow to the matching ids of its inflated layout and
 * clears them on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws
 * IllegalStateException when an id is missing or has a different view type. A layout lacking
 * text_pop_title therefore still fails here, even though EmailPupopWindow never sets that title.
 * No click listeners are attached; the popup wires them in initUI.
 */
package com.talrodor.ade_bug.diary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class EmailPupopWindow_ViewBinding implements Unbinder {
  private EmailPupopWindow target;

  @UiThread
  public EmailPupopWindow_ViewBinding(EmailPupopWindow target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_pop_title, "field 'textTitle'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_pop_content, "field 'editContent'", EditText.class);
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_pop_cancel, "field 'textCancel'", TextView.class);
    target.textConfirm = Utils.findRequiredViewAsType(source, R.id.text_pop_confirm, "field 'textConfirm'", TextView.class);
    target.lineWindow = Utils.findRequiredViewAsType(source, R.id.line_pop_window, "field 'lineWindow'", LinearLayout.class);
    target.lineClose = Utils.findRequiredViewAsType(source, R.id.line_pop_close, "field 'lineClose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailPupopWindow target = this.target;
    // The target field doubles as the bound flag. It is cleared before the view fields, so a
    // repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.editContent = null;
    target.textCancel = null;
    target.textConfirm = null;
    target.lineWindow = null;
    target.lineClose = null;
  }
}
