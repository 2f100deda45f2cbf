// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small replacement
// written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A header view that shows the refresh state. */
public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Pulled by offset pixels; ready says whether releasing now starts a refresh. */
    void onPulling(int offset, boolean ready);

    void onRefreshing();

    void onFinish(boolean success);
}
