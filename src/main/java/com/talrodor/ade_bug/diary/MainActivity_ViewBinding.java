/*
 * Wires MainActivity's fields and clicks. The constructor finds each bound view in a source view,
 * casts it into the matching field, and gives seven of them a listener that forwards to
 * onViewClicked; recycle, imgPic, banner and line are only looked up. The clickable views are also
 * kept in the view fields so that unbind can remove their listeners. unbind clears the target's
 * fields and those listeners, and calling it a second time throws.
 */
package com.talrodor.ade_bug.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230981;

  private View view2131231206;

  private View view2131231205;

  private View view2131230911;

  private View view2131230912;

  private View view2131230909;

  private View view2131230908;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's whole window through its decor view, so it
    // must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.line_main_search, "field 'lineMainSearch' and method 'onViewClicked'");
    target.lineMainSearch = Utils.castView(view, R.id.line_main_search, "field 'lineMainSearch'", LinearLayout.class);
    // The view is kept so that unbind can remove this listener later.
    view2131230981 = view;
    // Every click goes to onViewClicked, which switches on the view id; the debouncing listener
    // swallows rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept here.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_main, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_main_year, "field 'textMainYear' and method 'onViewClicked'");
    target.textMainYear = Utils.castView(view, R.id.text_main_year, "field 'textMainYear'", TextView.class);
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_main_month, "field 'textMainMonth' and method 'onViewClicked'");
    target.textMainMonth = Utils.castView(view, R.id.text_main_month, "field 'textMainMonth'", TextView.class);
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_edit, "field 'imgMainEdit' and method 'onViewClicked'");
    target.imgMainEdit = Utils.castView(view, R.id.img_main_edit, "field 'imgMainEdit'", ImageView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_record, "field 'imgMainRecord' and method 'onViewClicked'");
    target.imgMainRecord = Utils.castView(view, R.id.img_main_record, "field 'imgMainRecord'", ImageView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_setting, "field 'imgMainSetting' and method 'onViewClicked'");
    target.imgMainSetting = Utils.castView(view, R.id.img_main_setting, "field 'imgMainSetting'", ImageView.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_cate, "field 'imgCate' and method 'onViewClicked'");
    target.imgCate = Utils.castView(view, R.id.img_main_cate, "field 'imgCate'", ImageView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_main_pic, "field 'imgPic'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'banner'", Banner.class);
    target.line = Utils.findRequiredView(source, R.id.line_main, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing this.target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.lineMainSearch = null;
    target.recycle = null;
    target.textMainYear = null;
    target.textMainMonth = null;
    target.imgMainEdit = null;
    target.imgMainRecord = null;
    target.imgMainSetting = null;
    target.imgCate = null;
    target.imgPic = null;
    target.banner = null;
    target.line = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
