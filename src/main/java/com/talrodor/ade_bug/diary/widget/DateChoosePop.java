/*
 * Shows DateChooseModel items in a vertical RecyclerView and reports the tapped item's text and
 * numeric date to a PopupWindowListener. The full constructor measures the inflated layout to
 * learn its natural size and sizes the window to the caller's width and height. It then calls
 * initUI, which attaches the adapter and its item-click callback. show places the popup above the
 * parent view, horizontally centred on it, using the measured size.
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
import com.talrodor.ade_bug.diary.adapter.DateChooseAdapter;
import com.talrodor.ade_bug.diary.model.DateChooseModel;

import java.util.List;

public class DateChoosePop extends PopupWindow{

    private Context mContext;
    private RecyclerView recycle;
    private DateChooseAdapter adapter;
    private List<DateChooseModel>data;
    private PopupWindowListener mOnClickListener;
    /**
     * The natural size of the layout, used only to compute the position in show; the window itself
     * gets the width and height passed in.
     */
    private int popupWidth;
    private int popupHeight;

    public DateChoosePop(Context context) {
        super(context);
    }

    public DateChoosePop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateChoosePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DateChoosePop(View contentView) {
        super(contentView);
    }

    public DateChoosePop(int width, int height) {
        super(width, height);
    }

    public DateChoosePop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Only this constructor builds the content and calls initUI; the list is handed to the adapter
     * as given.
     */
    public DateChoosePop(Context context, List<DateChooseModel>data, int width, int height, PopupWindowListener onClickListener) {
        super(context);
        mContext = context;
        this.data = data;
        mOnClickListener = onClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_data_choose_pop, null);

        // Measuring unconstrained gives the layout's content size before it is attached to any
        // window.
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
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new DateChooseAdapter(data);
        recycle.setAdapter(adapter);
        adapter.setOnRecycleItemClick(new DateChooseAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(String chineseDate, int numberDate) {
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closed.
                dismiss();
                if (mOnClickListener!=null){
                    mOnClickListener.onItemClick(chineseDate,numberDate);
                }
            }
        });
    }

    public void show(View parent){
        int [] loc=new int[2];
        parent.getLocationOnScreen(loc);
        // NO_GRAVITY makes the offsets plain screen coordinates: a parent at (100, 800) with width
        // 200, a 300×400 popup gives x = 100+100−150 = 50 and y = 800−400−10 = 390, so the popup
        // ends 10 px above the parent.
        showAtLocation(parent, Gravity.NO_GRAVITY,loc[0]+parent.getWidth()/2-popupWidth/2,loc[1]-popupHeight-10);
    }

    public interface PopupWindowListener{
        void onItemClick(String chineseDate, int numberDate);
    }
}
