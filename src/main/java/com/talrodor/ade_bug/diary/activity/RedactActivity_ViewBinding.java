/*
 * Connects RedactActivity's fields to the views in its layout and sends clicks on thirteen of them
 * to the activity's single onViewClicked(View) handler. Each click goes through a debouncing
 * listener, and the handler gets the clicked view, so it has to tell the buttons apart by the view
 * it receives. The binder keeps its own reference to every clickable view so that unbind can
 * detach the listeners after the activity's fields are nulled. Binding happens once, in the
 * constructor; unbind undoes it and may be called only once.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class RedactActivity_ViewBinding implements Unbinder {
  private RedactActivity target;

  /**
   * One reference per view that got a click listener; unbind uses these to remove the listeners,
   * since by then the activity's own fields are already null.
   */
  private View textFlagView;
  private View imgVideoView;
  private View imgAutoView;
  private View imgPicView;
  private View imgFileView;
  private View imgEditView;
  private View imgSaveView;
  private View imgModifyView;
  private View imgDeleteView;
  private View picVideoView;
  private View picPicView;
  private View picAutoView;
  private View picFileView;

  @UiThread
  public RedactActivity_ViewBinding(RedactActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedactActivity_ViewBinding(final RedactActivity target, View source) {
    // The target is stored first so that unbind can find it; the anonymous listeners below capture
    // it directly through the final parameter.
    this.target = target;

    View view;
    // Plain lookups: the view must exist under this id and be a TextView, or binding stops with an
    // exception naming the field.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_edit_title, "field 'textTitle'", TextView.class);
    // The description string names both the field and the handler, so an error message says which
    // binding failed when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.text_edit_flag, "field 'textFlag' and method 'onViewClicked'");
    // The view found above is checked against the field's type here, in a separate step, because
    // the listener below is attached to it as a plain View.
    target.textFlag = Utils.castView(view, R.id.text_edit_flag, "field 'textFlag'", TextView.class);
    textFlagView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method; adding a new button means adding a branch
        // for its id in RedactActivity.onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // Background image and text input are bound without listeners; the activity reads and writes
    // them directly.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_edit_bg, "field 'imgBg'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_edit_video, "field 'imgVideo' and method 'onViewClicked'");
    target.imgVideo = Utils.castView(view, R.id.img_edit_video, "field 'imgVideo'", ImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_auto, "field 'imgAuto' and method 'onViewClicked'");
    target.imgAuto = Utils.castView(view, R.id.img_edit_auto, "field 'imgAuto'", ImageView.class);
    imgAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.img_edit_pic, "field 'imgPic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_file, "field 'imgFile' and method 'onViewClicked'");
    target.imgFile = Utils.castView(view, R.id.img_edit_file, "field 'imgFile'", ImageView.class);
    imgFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit_edit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the other toolbar icons; the save icon has no handler of its own and relies
    // on onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_edit_save, "field 'imgSave' and method 'onViewClicked'");
    target.imgSave = Utils.castView(view, R.id.img_edit_save, "field 'imgSave'", ImageView.class);
    imgSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These container layouts are only bound, so the activity can show or hide whole groups of
    // controls.
    target.lineRedact = Utils.findRequiredViewAsType(source, R.id.line_edit_redact, "field 'lineRedact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_edit_modify, "field 'imgModify' and method 'onViewClicked'");
    target.imgModify = Utils.castView(view, R.id.img_edit_modify, "field 'imgModify'", ImageView.class);
    imgModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_edit_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDelete = Utils.findRequiredViewAsType(source, R.id.line_edit_delete, "field 'lineDelete'", LinearLayout.class);
    // The four pic_ views, from here down, are the second set of media icons; each is wired to the
    // same handler as the toolbar icons above.
    view = Utils.findRequiredView(source, R.id.pic_edit_video, "field 'picVideo' and method 'onViewClicked'");
    target.picVideo = Utils.castView(view, R.id.pic_edit_video, "field 'picVideo'", ImageView.class);
    picVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each rel_ container wraps one of the media icons and is bound without a listener.
    target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_edit_video, "field 'relVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pic_edit_pic, "field 'picPic' and method 'onViewClicked'");
    target.picPic = Utils.castView(view, R.id.pic_edit_pic, "field 'picPic'", ImageView.class);
    picPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relPic = Utils.findRequiredViewAsType(source, R.id.rel_edit_pic, "field 'relPic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pic_edit_auto, "field 'picAuto' and method 'onViewClicked'");
    target.picAuto = Utils.castView(view, R.id.pic_edit_auto, "field 'picAuto'", ImageView.class);
    picAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relAuto = Utils.findRequiredViewAsType(source, R.id.rel_edit_auto, "field 'relAuto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pic_edit_file, "field 'picFile' and method 'onViewClicked'");
    target.picFile = Utils.castView(view, R.id.pic_edit_file, "field 'picFile'", ImageView.class);
    picFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relFile = Utils.findRequiredViewAsType(source, R.id.rel_edit_file, "field 'relFile'", RelativeLayout.class);
    // The last four bindings (media row, background strip and background list) take no clicks;
    // list item clicks, if any, belong to its adapter.
    target.lineMedia = Utils.findRequiredViewAsType(source, R.id.line_edit_media, "field 'lineMedia'", LinearLayout.class);
    target.lineBg = Utils.findRequiredViewAsType(source, R.id.line_bg, "field 'lineBg'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_bg, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail loudly instead of nulling fields
    // twice.
    this.target = null;

    // All twenty-five activity fields are nulled, so the activity must not touch these views after
    // unbind.
    target.textTitle = null;
    target.textFlag = null;
    target.imgBg = null;
    target.editContent = null;
    target.imgVideo = null;
    target.imgAuto = null;
    target.imgPic = null;
    target.imgFile = null;
    target.imgEdit = null;
    target.imgSave = null;
    target.lineRedact = null;
    target.imgModify = null;
    target.imgDelete = null;
    target.lineDelete = null;
    target.picVideo = null;
    target.relVideo = null;
    target.picPic = null;
    target.relPic = null;
    target.picAuto = null;
    target.relAuto = null;
    target.picFile = null;
    target.relFile = null;
    target.lineMedia = null;
    target.lineBg = null;
    target.recycle = null;

    // Removing each listener drops its captured reference to the activity; without this a view
    // that outlives the binding would keep the activity reachable.
    textFlagView.setOnClickListener(null);
    textFlagView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    imgAutoView.setOnClickListener(null);
    imgAutoView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    imgFileView.setOnClickListener(null);
    imgFileView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    imgSaveView.setOnClickListener(null);
    imgSaveView = null;
    imgModifyView.setOnClickListener(null);
    imgModifyView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    picVideoView.setOnClickListener(null);
    picVideoView = null;
    picPicView.setOnClickListener(null);
    picPicView = null;
    picAutoView.setOnClickListener(null);
    picAutoView = null;
    picFileView.setOnClickListener(null);
    picFileView = null;
  }
}
