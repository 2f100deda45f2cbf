/*
 * Connects a FontsActivity to the views of its layout, then detaches them again. The constructor
 * looks up every view by id under one root view and stores each in the activity's fields. Twelve
 * of the rows also get a click listener, and every one of those listeners forwards to the
 * activity's single onViewClicked(View), which must tell the rows apart by id. unbind() reverses
 * this: it clears the activity's fields, then removes the listeners through the row views kept in
 * this object's own fields. The constructor must run before unbind(), and unbind() may run only
 * once.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every view reference with one
 * unbind() call.
 */
public class FontsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind() and null afterwards; unbind() uses this null to
   * detect a repeated call.
   */
  private FontsActivity target;

  /**
   * Each of these twelve fields keeps the clickable row view itself, apart from the activity's
   * field. This lets unbind() still remove the row's listener after the activity's fields are
   * nulled.
   */
  private View lineFontZhengView;
  private View lineFontHeiView;
  private View lineFontXiView;
  private View lineFontYuanView;
  private View lineFontWeimiView;
  private View lineFontKaiView;
  private View lineFontWawaView;
  private View lineFontWeiView;
  private View lineFontJianView;
  private View lineFontZhuanView;
  private View lineFontXingView;
  private View lineFontYouView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's window. Call it after the content view is set, or the required lookups fail.
   */
  @UiThread
  public FontsActivity_ViewBinding(FontsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings work against any view tree that holds these ids.
   * target is final because each anonymous listener below captures it.
   */
  @UiThread
  public FontsActivity_ViewBinding(final FontsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row: it holds the raw view through lookup, cast
    // and listener registration.
    View view;
    // Views the activity only reads or writes are found and cast in one step. The quoted field
    // name shows up in the error if the id is missing or the view has another type.
    target.lineBack = Utils.findRequiredViewAsType(source, R.id.line_back, "field 'lineBack'", LinearLayout.class);
    target.rbFontSmall2 = Utils.findRequiredViewAsType(source, R.id.rb_font_small2, "field 'rbFontSmall2'", RadioButton.class);
    target.rbFontSmall = Utils.findRequiredViewAsType(source, R.id.rb_font_small, "field 'rbFontSmall'", RadioButton.class);
    target.rbFontZc = Utils.findRequiredViewAsType(source, R.id.rb_font_zc, "field 'rbFontZc'", RadioButton.class);
    target.rbFontBig = Utils.findRequiredViewAsType(source, R.id.rb_font_big, "field 'rbFontBig'", RadioButton.class);
    target.rbFontBig2 = Utils.findRequiredViewAsType(source, R.id.rb_font_big2, "field 'rbFontBig2'", RadioButton.class);
    target.rgFont = Utils.findRequiredViewAsType(source, R.id.rg_font, "field 'rgFont'", RadioGroup.class);
    target.textZheng = Utils.findRequiredViewAsType(source, R.id.text_font_zheng, "field 'textZheng'", TextView.class);
    target.textDisplay = Utils.findRequiredViewAsType(source, R.id.text_font_display, "field 'textDisplay'", TextView.class);
    // A clickable row is first found as a plain View and then cast for the activity's field, so
    // one object serves both as the field and as the listener's view.
    view = Utils.findRequiredView(source, R.id.line_font_zheng, "field 'lineFontZheng' and method 'onViewClicked'");
    target.lineFontZheng = Utils.castView(view, R.id.line_font_zheng, "field 'lineFontZheng'", LinearLayout.class);
    // Kept here so unbind() can still reach the row after target.lineFontZheng has been set to
    // null.
    lineFontZhengView = view;
    // The debouncing listener ignores further clicks until this one has been handled. It passes
    // the clicked view, not its id, to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same text-view-then-row pattern repeats for each of the twelve font rows. Adding a row
    // means adding a field, a lookup pair, a listener and matching lines in unbind().
    target.textHei = Utils.findRequiredViewAsType(source, R.id.text_font_hei, "field 'textHei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_hei, "field 'lineFontHei' and method 'onViewClicked'");
    target.lineFontHei = Utils.castView(view, R.id.line_font_hei, "field 'lineFontHei'", LinearLayout.class);
    lineFontHeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textXi = Utils.findRequiredViewAsType(source, R.id.text_font_xi, "field 'textXi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_xi, "field 'lineFontXi' and method 'onViewClicked'");
    target.lineFontXi = Utils.castView(view, R.id.line_font_xi, "field 'lineFontXi'", LinearLayout.class);
    lineFontXiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textYuan = Utils.findRequiredViewAsType(source, R.id.text_font_yuan, "field 'textYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_yuan, "field 'lineFontYuan' and method 'onViewClicked'");
    target.lineFontYuan = Utils.castView(view, R.id.line_font_yuan, "field 'lineFontYuan'", LinearLayout.class);
    lineFontYuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textWeimi = Utils.findRequiredViewAsType(source, R.id.text_font_weimi, "field 'textWeimi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_weimi, "field 'lineFontWeimi' and method 'onViewClicked'");
    target.lineFontWeimi = Utils.castView(view, R.id.line_font_weimi, "field 'lineFontWeimi'", LinearLayout.class);
    lineFontWeimiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textKai = Utils.findRequiredViewAsType(source, R.id.text_font_kai, "field 'textKai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_kai, "field 'lineFontKai' and method 'onViewClicked'");
    target.lineFontKai = Utils.castView(view, R.id.line_font_kai, "field 'lineFontKai'", LinearLayout.class);
    lineFontKaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textWawa = Utils.findRequiredViewAsType(source, R.id.text_font_wawa, "field 'textWawa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_wawa, "field 'lineFontWawa' and method 'onViewClicked'");
    target.lineFontWawa = Utils.castView(view, R.id.line_font_wawa, "field 'lineFontWawa'", LinearLayout.class);
    lineFontWawaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textWei = Utils.findRequiredViewAsType(source, R.id.text_font_wei, "field 'textWei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_wei, "field 'lineFontWei' and method 'onViewClicked'");
    target.lineFontWei = Utils.castView(view, R.id.line_font_wei, "field 'lineFontWei'", LinearLayout.class);
    lineFontWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textJian = Utils.findRequiredViewAsType(source, R.id.text_font_jian, "field 'textJian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_jian, "field 'lineFontJian' and method 'onViewClicked'");
    target.lineFontJian = Utils.castView(view, R.id.line_font_jian, "field 'lineFontJian'", LinearLayout.class);
    lineFontJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textZhuan = Utils.findRequiredViewAsType(source, R.id.text_font_zhuan, "field 'textZhuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_zhuan, "field 'lineFontZhuan' and method 'onViewClicked'");
    target.lineFontZhuan = Utils.castView(view, R.id.line_font_zhuan, "field 'lineFontZhuan'", LinearLayout.class);
    lineFontZhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textXing = Utils.findRequiredViewAsType(source, R.id.text_font_xing, "field 'textXing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_xing, "field 'lineFontXing' and method 'onViewClicked'");
    target.lineFontXing = Utils.castView(view, R.id.line_font_xing, "field 'lineFontXing'", LinearLayout.class);
    lineFontXingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textYou = Utils.findRequiredViewAsType(source, R.id.text_font_you, "field 'textYou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_font_you, "field 'lineFontYou' and method 'onViewClicked'");
    target.lineFontYou = Utils.castView(view, R.id.line_font_you, "field 'lineFontYou'", LinearLayout.class);
    lineFontYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up last and given no listener, so it needs no entry among the row-view fields.
    target.lineChange = Utils.findRequiredViewAsType(source, R.id.line_font_change, "field 'lineChange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call reports the bindings as already cleared even
    // if a line below throws.
    this.target = null;

    // After these lines the activity's view fields are null, so any later use of them in the
    // activity dereferences null.
    target.lineBack = null;
    target.rbFontSmall2 = null;
    target.rbFontSmall = null;
    target.rbFontZc = null;
    target.rbFontBig = null;
    target.rbFontBig2 = null;
    target.rgFont = null;
    target.textZheng = null;
    target.textDisplay = null;
    target.lineFontZheng = null;
    target.textHei = null;
    target.lineFontHei = null;
    target.textXi = null;
    target.lineFontXi = null;
    target.textYuan = null;
    target.lineFontYuan = null;
    target.textWeimi = null;
    target.lineFontWeimi = null;
    target.textKai = null;
    target.lineFontKai = null;
    target.textWawa = null;
    target.lineFontWawa = null;
    target.textWei = null;
    target.lineFontWei = null;
    target.textJian = null;
    target.lineFontJian = null;
    target.textZhuan = null;
    target.lineFontZhuan = null;
    target.textXing = null;
    target.lineFontXing = null;
    target.textYou = null;
    target.lineFontYou = null;
    target.lineChange = null;

    // Removing the listeners matters because each anonymous listener holds the activity. As long
    // as a row view keeps its listener, the activity stays reachable from the view tree.
    lineFontZhengView.setOnClickListener(null);
    lineFontZhengView = null;
    lineFontHeiView.setOnClickListener(null);
    lineFontHeiView = null;
    lineFontXiView.setOnClickListener(null);
    lineFontXiView = null;
    lineFontYuanView.setOnClickListener(null);
    lineFontYuanView = null;
    lineFontWeimiView.setOnClickListener(null);
    lineFontWeimiView = null;
    lineFontKaiView.setOnClickListener(null);
    lineFontKaiView = null;
    lineFontWawaView.setOnClickListener(null);
    lineFontWawaView = null;
    lineFontWeiView.setOnClickListener(null);
    lineFontWeiView = null;
    lineFontJianView.setOnClickListener(null);
    lineFontJianView = null;
    lineFontZhuanView.setOnClickListener(null);
    lineFontZhuanView = null;
    lineFontXingView.setOnClickListener(null);
    lineFontXingView = null;
    lineFontYouView.setOnClickListener(null);
    lineFontYouView = null;
  }
}
