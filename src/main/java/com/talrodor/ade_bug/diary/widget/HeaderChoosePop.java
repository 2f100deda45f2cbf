/*
 * Bottom-anchored choice popup with two close rows, a gallery row and a camera row. The full
 * constructor inflates the layout, sizes the window, makes it focusable and dismissable by an
 * outside touch, then wires the rows. The gallery row reports 1 and the camera row reports 2
 * through PopupWindowListener. Only the close rows dismiss the popup, so the listener must call
 * dismiss after a pick if the popup should close. show centres the popup, while the showAsDropDown
 * overrides on Android N and later cap its height to the space under the anchor before delegating
 * to the superclass.
 */
package com.talrodor.ade_bug.diary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talrodor.ade_bug.diary.R;

public class HeaderChoosePop extends PopupWindow {
    private Context mContext;
    private PopupWindowListener mOnClickListener;
    private LinearLayout close, closes, camera, dcim;

    public HeaderChoosePop(Context context) {
        super(context);
    }

    public HeaderChoosePop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderChoosePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HeaderChoosePop(View contentView) {
        super(contentView);
    }

    public HeaderChoosePop(int width, int height) {
        super(width, height);
    }

    public HeaderChoosePop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Only this constructor inflates the layout, stores the listener and runs initUI; the other
     * constructors just call the superclass and never set up the rows.
     */
    public HeaderChoosePop(Context context, int width, int height, PopupWindowListener mOnClickListener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = mOnClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header_choose_pop, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.pop_bottom_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so outside-touch dismissal takes effect; older platform
        // versions ignore outside touches on a popup that has none.
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
    }

    private void initUI() {
        // All four ids must exist in layout_header_choose_pop, or findViewById returns null and
        // the setOnClickListener calls below throw.
        close = getContentView().findViewById(R.id.line_media_choose_close);
        closes = getContentView().findViewById(R.id.line_media_choose_closes);
        camera = getContentView().findViewById(R.id.line_media_choose_camera);
        dcim = getContentView().findViewById(R.id.line_media_choose_dcim);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        closes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dcim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap on this row does nothing, and the popup stays open.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(1);
                }
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(2);
                }
            }
        });
    }

    /**
     * The anchor only supplies the window to attach to; Gravity.CENTER with zero offsets centres
     * the popup in that window wherever the anchor sits.
     */
    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Limit the height to the space below the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The visible rect is in screen coordinates, so on a 1920 px tall display an anchor
            // whose bottom is at 400 gives a height of 1520, the strip below the anchor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // This is the same height cap as the one-argument overload, computed from the anchor alone
        // before the superclass applies xoff and yoff.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Type 1 means the gallery row and type 2 means the camera row.
     */
    public interface PopupWindowListener {
        void onItemClick(int type);
    }
}
