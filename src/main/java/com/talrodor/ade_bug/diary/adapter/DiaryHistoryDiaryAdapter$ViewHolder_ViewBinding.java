/*
 * Connects each widget field of a diary history row holder to its view in the inflated row, and
 * releases those references later. The constructor runs when the holder binds itself and looks up
 * seven views by id. unbind clears the stored holder and then every field, and it may run only
 * once.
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

public class DiaryHistoryDiaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiaryHistoryDiaryAdapter.ViewHolder target;

  @UiThread
  public DiaryHistoryDiaryAdapter$ViewHolder_ViewBinding(DiaryHistoryDiaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks the id or
    // holds a view of another class, so the layout and the field types must stay in step.
    target.textItemDate = Utils.findRequiredViewAsType(source, R.id.text_item_date, "field 'textItemDate'", TextView.class);
    target.lineItemDate = Utils.findRequiredViewAsType(source, R.id.line_item_date, "field 'lineItemDate'", LinearLayout.class);
    target.textDiaryDay = Utils.findRequiredViewAsType(source, R.id.text_diary_day, "field 'textDiaryDay'", TextView.class);
    target.textDiaryWeek = Utils.findRequiredViewAsType(source, R.id.text_diary_week, "field 'textDiaryWeek'", TextView.class);
    target.textDiaryContent = Utils.findRequiredViewAsType(source, R.id.text_diary_content, "field 'textDiaryContent'", TextView.class);
    target.textDiaryFlag = Utils.findRequiredViewAsType(source, R.id.text_diary_flag, "field 'textDiaryFlag'", TextView.class);
    target.lineItemDiary = Utils.findRequiredViewAsType(source, R.id.line_item_diary, "field 'lineItemDiary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryHistoryDiaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the fields, so a second unbind call hits the check above
    // and throws instead of running twice.
    this.target = null;

    target.textItemDate = null;
    target.lineItemDate = null;
    target.textDiaryDay = null;
    target.textDiaryWeek = null;
    target.textDiaryContent = null;
    target.textDiaryFlag = null;
    target.lineItemDiary = null;
  }
}
