/*
 * Connects a SettingActivity's view fields to the views in its layout and sends clicks on ten row
 * containers to the activity's single onViewClicked method. The constructor finds each id under
 * the source view, casts it to the field's type and stores it on the target. For each clickable
 * row it also keeps the view in a private field, so unbind can remove the listener after the
 * target's fields are gone. unbind clears both sets of references and works once per instance: a
 * second call throws. Construction and unbind are marked for the UI thread.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private SettingActivity target;

  /**
   * Each of these ten fields holds one clickable row so unbind can detach its listener. They are
   * set only for rows that get a listener, not for plain views.
   */
  private View view2131230995;

  private View view2131230998;

  private View view2131231001;

  private View view2131230999;

  private View view2131230997;

  private View view2131230996;

  private View view2131230994;

  private View view2131231002;

  private View view2131231000;

  private View view2131230993;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's window when this runs. A missing id makes the ButterKnife lookup throw instead of
    // leaving the field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The quoted text names the field in the exception if the id is
    // absent or the view has a different type.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_setting_header, "field 'imgHeader'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_setting_name, "field 'textName'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_setting_vip, "field 'imgVip'", ImageView.class);
    // For clickable rows the lookup and the cast are separate, so the plain View reference can be
    // stored for the listener. The message names both the field and onViewClicked, so a missing
    // view points at both uses.
    view = Utils.findRequiredView(source, R.id.line_setting_center, "field 'lineSettingCenter' and method 'onViewClicked'");
    target.lineSettingCenter = Utils.castView(view, R.id.line_setting_center, "field 'lineSettingCenter'", LinearLayout.class);
    view2131230995 = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one, so a fast double tap reaches onViewClicked once. Every row shares that method,
    // which receives the clicked view as p0 and can tell the rows apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_lock, "field 'lineSettingLock' and method 'onViewClicked'");
    target.lineSettingLock = Utils.castView(view, R.id.line_setting_lock, "field 'lineSettingLock'", LinearLayout.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_remind, "field 'lineSettingRemind' and method 'onViewClicked'");
    target.lineSettingRemind = Utils.castView(view, R.id.line_setting_remind, "field 'lineSettingRemind'", LinearLayout.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_font, "field 'lineSettingFont' and method 'onViewClicked'");
    target.lineSettingFont = Utils.castView(view, R.id.line_setting_font, "field 'lineSettingFont'", LinearLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_export, "field 'lineSettingExport' and method 'onViewClicked'");
    target.lineSettingExport = Utils.castView(view, R.id.line_setting_export, "field 'lineSettingExport'", LinearLayout.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_advanced, "field 'lineSettingAdvanced' and method 'onViewClicked'");
    target.lineSettingAdvanced = Utils.castView(view, R.id.line_setting_advanced, "field 'lineSettingAdvanced'", LinearLayout.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_shop, "field 'lineSettingShop' and method 'onViewClicked'");
    target.lineSettingShop = Utils.castView(view, R.id.line_setting_shop, "field 'lineSettingShop'", LinearLayout.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_notice, "field 'lineSettingNotice' and method 'onViewClicked'");
    target.lineSettingNotice = Utils.castView(view, R.id.line_setting_notice, "field 'lineSettingNotice'", LinearLayout.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setting_about, "field 'lineSettingAbout' and method 'onViewClicked'");
    target.lineSettingAbout = Utils.castView(view, R.id.line_setting_about, "field 'lineSettingAbout'", LinearLayout.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only read and written by the activity: no listener is set and no
    // private field is kept, so unbind just nulls them.
    target.lineId = Utils.findRequiredViewAsType(source, R.id.line_set_id, "field 'lineId'", LinearLayout.class);
    target.textLog = Utils.findRequiredViewAsType(source, R.id.text_setting_log, "field 'textLog'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_set_times, "field 'textTime'", TextView.class);
    target.textSta = Utils.findRequiredViewAsType(source, R.id.text_setting_sta, "field 'textSta'", TextView.class);
    // The logoff row is bound after the text views, but unbind does not depend on binding order:
    // each listener is cleared through its own field.
    view = Utils.findRequiredView(source, R.id.line_setting_logoff, "field 'lineSettingLogoff' and method 'onViewClicked'");
    target.lineSettingLogoff = Utils.castView(view, R.id.line_setting_logoff, "field 'lineSettingLogoff'", LinearLayout.class);
    view2131230999 = view;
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
    // Copies the target and nulls the field before any clearing, so a repeated call fails at the
    // check instead of touching already cleared views.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on SettingActivity reads null. Code in the activity that runs
    // after unbinding must not use them.
    target.imgHeader = null;
    target.textName = null;
    target.imgVip = null;
    target.lineSettingCenter = null;
    target.lineSettingLock = null;
    target.lineSettingRemind = null;
    target.lineSettingFont = null;
    target.lineSettingExport = null;
    target.lineSettingAdvanced = null;
    target.lineSettingShop = null;
    target.lineSettingNotice = null;
    target.lineSettingAbout = null;
    target.lineId = null;
    target.textLog = null;
    target.textTime = null;
    target.textSta = null;
    target.lineSettingLogoff = null;

    // Removes each anonymous listener, because each one captures the target activity and would
    // keep it reachable through the view.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
