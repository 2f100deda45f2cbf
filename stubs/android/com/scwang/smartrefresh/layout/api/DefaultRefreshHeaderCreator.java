// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small replacement
// written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header of every SmartRefreshLayout created after it is set. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
