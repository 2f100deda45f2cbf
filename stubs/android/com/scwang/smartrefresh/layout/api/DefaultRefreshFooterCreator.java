// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small replacement
// written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every SmartRefreshLayout created after it is set. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
