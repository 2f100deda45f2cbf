/*
 * A focusable popup for entering an e-mail address, inflated from layout_email_pop and bound
 * through ButterKnife. Only the five-argument constructor builds it: it binds the views, sets
 * size, focus and outside-touch behaviour, and then initUI prefills the address and wires the
 * controls. Confirm checks the trimmed text twice, first for blank and then with
 * ZZutils.isNotEmail. Only when both checks pass does it hide the keyboard and hand the text to
 * the PopupWindowListener. Cancel and the close area hide the keyboard and dismiss the popup,
 * which can be shown centred or as a drop-down below an anchor.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.utils.ZZutils;

/**
 * 编辑邮箱
 */

public class EmailPupopWindow extends PopupWindow {
    Unbinder unbinder;
    @BindView(R.id.text_pop_title)
    TextView textTitle;
    @BindView(R.id.edit_pop_content)
    EditText editContent;
    @BindView(R.id.text_pop_cancel)
    TextView textCancel;
    @BindView(R.id.text_pop_confirm)
    TextView textConfirm;
    @BindView(R.id.line_pop_window)
    LinearLayout lineWindow;
    @BindView(R.id.line_pop_close)
    RelativeLayout lineClose;
    private Context mContext;
    /**
     * May be null; confirm then still validates the text and hides the keyboard, but reports the
     * result to no one.
     */
    private PopupWindowListener mOnClickListener;

    /**
     * These constructors leave the layout uninflated, the fields unbound and mContext null. Only
     * the five-argument constructor prepares a usable popup.
     */
    public EmailPupopWindow(Context context) {
        super(context);
    }

    public EmailPupopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailPupopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmailPupopWindow(View contentView) {
        super(contentView);
    }

    public EmailPupopWindow(int width, int height) {
        super(width, height);
    }

    public EmailPupopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Takes no title, so textTitle keeps whatever text the layout gives it.
     */
    public EmailPupopWindow(Context context, int width, int height, String content, PopupWindowListener pupopWindowListener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = pupopWindowListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_email_pop, null);
        // Binding comes before initUI because initUI reads the bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.edit_pop_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // The background is needed for the outside-touch setting above to dismiss the popup on
        // taps outside it.
        setBackgroundDrawable(new BitmapDrawable());
        initUI(content);
    }

    private void initUI(String content) {
        // A null content leaves the field as inflated. An empty content is set but the cursor is
        // not moved; any other content puts the cursor after its last character.
        if (content != null) {
            editContent.setText(content);
            if (!"".equals(content)) {
                editContent.setSelection(content.length());
            }
        }
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKey();
                dismiss();
            }
        });
        lineClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKey();
                dismiss();
            }
        });
        // Setting even a null listener marks lineWindow clickable, so taps inside it are swallowed
        // instead of reaching views underneath.
        lineWindow.setOnClickListener(null);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, each showing its own
                // toast and leaving the popup open. For example, "   " fails the blank check, and
                // a non-blank string that isNotEmail flags fails the second check. Only text that
                // passes both reaches the listener.
                if ("".equals(editContent.getText().toString().trim())) {
                    Toast.makeText(mContext, "邮箱地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (ZZutils.getInstance().isNotEmail(editContent.getText().toString().trim())) {
                    Toast.makeText(mContext, "邮箱格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popup is not dismissed on success; closing it is left to the listener.
                hideKey();
                if (mOnClickListener != null)
                    mOnClickListener.onItemClick(editContent.getText().toString().trim());
            }
        });
    }

    private void hideKey() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps open a keyboard that was opened with SHOW_FORCED. editContent's
        // window token selects the window.
        imm.hideSoftInputFromWindow(editContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示window
     *
     * @param parent
     */
    public void show(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Centres the popup within parent's window without offset.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 在父布局下方显示window
     *
     * @param parent
     */
    @Override
    public void showAsDropDown(View parent) {
        // From API 24 the height becomes the screen height minus the anchor's visible bottom; for
        // example, 2000 minus 450 gives 1550. That height stays set for later shows. Older
        // versions keep the constructor's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }

    /**
     * 在父布局下方显示window
     *
     * @param parent
     * @param xoff
     * @param yoff
     */
    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        // Applies the same height rule; the offsets only shift the popup's position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent, xoff, yoff);
    }

    /**
     * Called with the trimmed address after both checks pass.
     */
    public interface PopupWindowListener {
        void onItemClick(String data);
    }
}
