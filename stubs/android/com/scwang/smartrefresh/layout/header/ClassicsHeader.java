// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small replacement
// written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/** A plain header: the footer's line of text, naming the pull and refresh states. */
public class ClassicsHeader extends ClassicsFooter implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics()));
        title.setText("下拉可以刷新");
    }

    @Override
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        super.setSpinnerStyle(style);
        return this;
    }

    @Override
    public void onPulling(int offset, boolean ready) {
        title.setText(ready ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        title.setText("正在刷新...");
    }

    @Override
    public void onFinish(boolean success) {
        title.setText(success ? "刷新完成" : "刷新失败");
    }
}
