// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small replacement
// written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.constant;

/** Where the header sits while pulled: behind the content, or moving down with it. */
public enum SpinnerStyle {
    Translate, FixedBehind
}
