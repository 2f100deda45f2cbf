// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small replacement
// written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A footer view (load-more is never turned on by the app, so it stays hidden). */
public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);
}
