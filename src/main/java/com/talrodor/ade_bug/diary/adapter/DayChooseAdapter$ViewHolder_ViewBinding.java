/*
 * Fills a DayChooseAdapter.ViewHolder with the eight views of a day row. These are the date-only
 * layout and its text, the diary layout with its day, week, content and flag texts, and the outer
 * clickable layout. unbind nulls all eight and the holder reference, and throws
 * IllegalStateException if it is called again afterwards.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class DayChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayChooseAdapter.ViewHolder target;

  @UiThread
  public DayChooseAdapter$ViewHolder_ViewBinding(DayChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textItemDate = Utils.findRequiredViewAsType(source, R.id.text_item_date, "field 'textItemDate'", TextView.class);
    target.lineItemDate = Utils.findRequiredViewAsType(source, R.id.line_item_date, "field 'lineItemDate'", LinearLayout.class);
    target.textDiaryDay = Utils.findRequiredViewAsType(source, R.id.text_diary_day, "field 'textDiaryDay'", TextView.class);
    target.textDiaryWeek = Utils.findRequiredViewAsType(source, R.id.text_diary_week, "field 'textDiaryWeek'", TextView.class);
    target.textDiaryContent = Utils.findRequiredViewAsType(source, R.id.text_diary_content, "field 'textDiaryContent'", TextView.class);
    target.textDiaryFlag = Utils.findRequiredViewAsType(source, R.id.text_diary_flag, "field 'textDiaryFlag'", TextView.class);
    target.lineItemDiary = Utils.findRequiredViewAsType(source, R.id.line_item_diary, "field 'lineItemDiary'", LinearLayout.class);
    // The outer layout has the id line_recycle_item while the holder field is lineItem; the quoted
    // name in the error refers to the field.
    target.lineItem = Utils.findRequiredViewAsType(source, R.id.line_recycle_item, "field 'lineItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is already marked spent while the views
    // are released.
    this.target = null;

    target.textItemDate = null;
    target.lineItemDate = null;
    target.textDiaryDay = null;
    target.textDiaryWeek = null;
    target.textDiaryContent = null;
    target.textDiaryFlag = null;
    target.lineItemDiary = null;
    target.lineItem = null;
  }
}
