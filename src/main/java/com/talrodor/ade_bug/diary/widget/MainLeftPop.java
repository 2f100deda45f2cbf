/*
 * Left-sliding popup that shows a total count and a list of diary categories taken from a
 * DiaryFlagData. The constructor binds the annotated view fields to the inflated view with
 * ButterKnife, and initUI fills them, so binding must come first. A category tap is forwarded by
 * id and name to PopupWindowListener without closing the popup, and only the close row dismisses
 * it.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.MainLeftAdapter;
import com.talrodor.ade_bug.diary.bean.DiaryFlagData;

public class MainLeftPop extends PopupWindow {
    @BindView(R.id.text_main_left_num)
    TextView textNum;

    @BindView(R.id.recycle_main_left)
    RecyclerView recycle;

    @BindView(R.id.line_main_left_close)
    LinearLayout lineClose;

    /**
     * Calling unbind nulls the three view fields and detaches the close-row listener; a second
     * call throws IllegalStateException.
     */
    Unbinder unbinder;

    private Context mContext;
    private PopupWindowListener mOnClickListener;
    private MainLeftAdapter adapter;

    private DiaryFlagData data;

    public MainLeftPop(Context context) {
        super(context);
    }

    public MainLeftPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainLeftPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainLeftPop(View contentView) {
        super(contentView);
    }

    public MainLeftPop(int width, int height) {
        super(width, height);
    }

    public MainLeftPop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * data and its getData() must be non-null, because initUI reads them at once.
     */
    public MainLeftPop(Context context, DiaryFlagData data, int width, int height, PopupWindowListener mOnClickListener) {
        super(context);
        this.mContext = context;
        this.data = data;
        this.mOnClickListener = mOnClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_left_pop, null);
        // Bind must run before initUI, since textNum, recycle and lineClose stay null until then.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.pop_left_style);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
    }

    private void initUI() {
        textNum.setText(data.getData().getAll_num());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);

        // The adapter gets the category list from data and reports each tapped row back as an id
        // and name pair.
        adapter = new MainLeftAdapter(data.getData().getType());
        recycle.setAdapter(adapter);
        adapter.setOnRecycleItemClick(new MainLeftAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(String id, String name) {
                // The popup stays open after a pick, so closing it is left to the caller.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(id, name);
                }
            }
        });
    }

    /**
     * The popup is centred in the anchor's window with zero offsets.
     */
    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * This is reached through the debounced listener set up by the binding class.
     */
    @OnClick(R.id.line_main_left_close)
    public void onViewClicked() {
        dismiss();
    }

    public interface PopupWindowListener {
        void onItemClick(String id, String name);
    }
}
