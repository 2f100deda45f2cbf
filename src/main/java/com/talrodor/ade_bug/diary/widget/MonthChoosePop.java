/*
 * Popup that lists month entries in a vertical RecyclerView and places itself just above an anchor
 * view. The constructor measures the inflated layout without constraints and keeps its natural
 * size in popupWidth and popupHeight. show uses that size for placement, while the width and
 * height arguments size the window itself. initUI builds the adapter from the supplied list and
 * hands each tap to PopupWindowListener.
 */
package com.talrodor.ade_bug.diary.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.MonthChooseAdapter;
import com.talrodor.ade_bug.diary.model.DateChooseModel;

import java.util.List;

/**
 * Popup listing DateChooseModel entries. Tapping an entry dismisses the popup first, then reports
 * the entry's Chinese month and month number.
 */
public class MonthChoosePop extends PopupWindow {
    private Context mContext;
    private RecyclerView recycle;
    private MonthChooseAdapter adapter;
    private List<DateChooseModel> data;

    /**
     * This is the measured natural size of the content, used only by show to place the popup; it
     * can differ from the width and height passed to setWidth and setHeight.
     */
    private int popupWidth, popupHeight;
    private PopupWindowListener mOnClickListener;


    public MonthChoosePop(Context context) {
        super(context);
    }

    public MonthChoosePop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthChoosePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MonthChoosePop(View contentView) {
        super(contentView);
    }

    public MonthChoosePop(int width, int height) {
        super(width, height);
    }

    public MonthChoosePop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public MonthChoosePop(Context context, List<DateChooseModel> data, int width, int height, PopupWindowListener mOnClickListener) {
        super(context);
        this.mContext = context;
        this.data = data;
        this.mOnClickListener = mOnClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_month_choose_pop, null);
        // Measuring with UNSPECIFIED lets the content take its wrap size before it is attached, so
        // these values are known before the first show.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        setContentView(view);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.slide_bottom_style);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
    }

    private void initUI() {
        recycle = getContentView().findViewById(R.id.recycle_choose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new MonthChooseAdapter(data);
        recycle.setAdapter(adapter);
        adapter.setOnRecycleItemClick(new MonthChooseAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(String chineseMonth, int numberMonth) {
                // Dismiss runs before the callback, so the listener already sees the popup closed.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(chineseMonth, numberMonth);
                }
            }
        });
    }

    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centered horizontally above the anchor
        int xPos = location[0] + view.getWidth() / 2 - popupWidth / 2;
        // Example: anchor at (200, 800), 300 px wide, popupWidth 400 and popupHeight 500 give x =
        // 200 + 150 − 200 = 150 and y = 800 − 500 − 10 = 290. The popup's bottom sits 10 px above
        // the anchor, and an anchor near the top of the screen makes y negative.
        int yPos = location[1] - popupHeight - 10;
        // With NO_GRAVITY, xPos and yPos are taken as absolute offsets from the top-left corner.
        showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
    }

    public interface PopupWindowListener {
        void onItemClick(String chineseMonth, int numberMonth);
    }
}
