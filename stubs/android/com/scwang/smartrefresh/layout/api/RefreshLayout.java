// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small replacement
// written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

/** The refresh layout as its listener and header creators see it. */
public interface RefreshLayout {

    /** The first color is the header's background, the second its text color. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    boolean autoRefresh(int delayed);

    RefreshLayout finishRefresh(int delayed, boolean success);
}
