/*
 * Binds SearchActivity's four annotated views from a root view and connects clicks on the cancel
 * label to onViewClicked through a debounced listener. The single-argument constructor uses the
 * window's decor view as the root. Every lookup throws if its id is absent or the view has a
 * different type. unbind nulls the fields and detaches the listener, and it may be called only
 * once.
 */
package com.talrodor.ade_bug.diary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrodor.ade_bug.diary.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131231232;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_search_content, "field 'editContent'", EditText.class);
    target.lineMainSearch = Utils.findRequiredViewAsType(source, R.id.line_main_search, "field 'lineMainSearch'", LinearLayout.class);
    // The cancel label is both a bound field and a click source, so it is fetched once untyped,
    // then cast for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_search_cancel, "field 'textCancel' and method 'onViewClicked'");
    target.textCancel = Utils.castView(view, R.id.text_search_cancel, "field 'textCancel'", TextView.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind reaches this throw because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.lineMainSearch = null;
    target.textCancel = null;
    target.recycle = null;

    view2131231232.setOnClickListener(null);
    view2131231232 = null;
  }
}
