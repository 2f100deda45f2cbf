/*
 * Shows a centred PIN-entry popup built around a PayPsdInputView and passes the finished PIN to an
 * IPopuWindowListener. The full constructor inflates the layout, sets up the window and calls
 * initUI. initUI picks the title from the standard code and registers one password listener on the
 * input view. For standards 1 and 2 the first finished entry becomes the comparison value and must
 * be typed again, and an entry reported through onEqual goes to dispose. For other standards a
 * finished entry goes straight to dispose. show displays the window and, 100 ms later, asks the
 * input method to open the keyboard for the input view.
 */
package com.talrodor.ade_bug.diary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;

public class AllPayPassPopup extends PopupWindow{

    /**
     * May be null; each callback checks it before calling dispose.
     */
    private IPopuWindowListener mOnClickListener;
    private Activity mContext;
    private LinearLayout close;
    private TextView title;
    /**
     * Shared by every callback below, which switch its comparison value between empty and the
     * first entry to move between the entry and confirmation steps.
     */
    private PayPsdInputView ppv;


    public AllPayPassPopup(Context context) {
        super(context);
    }

    public AllPayPassPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllPayPassPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AllPayPassPopup(View contentView) {
        super(contentView);
    }

    public AllPayPassPopup(int width, int height) {
        super(width, height);
    }

    public AllPayPassPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * @param context     传入调用PopWindow的Activity的Context
     * @param standard    传入标志，1：创建隐私Pin码，2：创建伪Pin码，3：取消隐私Pin码，4：验证Pin码
     * @param width       宽
     * @param height      高
     * @param onClickListener 回调
     */
    public AllPayPassPopup(Activity context, final int standard, int width, int height, IPopuWindowListener onClickListener) {
        // Only this constructor sets a content view and calls initUI; with the other constructors
        // ppv stays null, so show's delayed keyboard request does nothing.
        super(context);

        mContext = context;
        mOnClickListener = onClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_all_pay_password, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        // Focusable so the input view inside the popup can take keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.pop_bottom_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        initUI(standard);
    }

    private void initUI(final int standard) {
        close = getContentView().findViewById(R.id.line_pay_pass_close);
        title = getContentView().findViewById(R.id.text_pass_title);
        ppv = getContentView().findViewById(R.id.all_pass_view);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Any standard other than 1 to 4 leaves the layout's own title text in place.
        if (standard == 1) {
            title.setText("创建6位数隐私Pin码");
        } else if (standard == 2) {
            title.setText("创建6位数伪Pin码");
        } else if (standard == 3) {
            title.setText("取消6位数隐私Pin码");
        } else if (standard == 4) {
            title.setText("验证PIN密码");
        }

        ppv.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onEqual(String psd) {
                // Resetting the comparison value to empty puts the view back into first-entry
                // mode, so a popup left open starts a fresh create-and-confirm round.
                ppv.setComparePassword("");
                ppv.cleanPsd();
                if (mOnClickListener!=null){
                    mOnClickListener.dispose(psd);
                }
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {
                Logger.e("Pin码","  ==不一致==  ");
                Toast.makeText(mContext,"请保持密码一致",Toast.LENGTH_SHORT).show();
                ppv.cleanPsd();
            }

            @Override
            public void inputFinished(final String psd) {
                // Standards 1 and 2 take two steps: for standard 1, a first entry "123456" changes
                // the title to the confirm text, becomes the comparison value and is cleared from
                // the view.
                if (standard<=2){
                    if (standard == 1) {
                        title.setText("确认6位数隐私Pin码");
                    } else if (standard == 2) {
                        title.setText("确认6位数伪Pin码");
                    }
                    ppv.setComparePassword(psd);
                    ppv.cleanPsd();
                    Logger.e("Pin码","  ==第一次==  ");
                }else{
                    // With no listener this branch does nothing, and the entry stays in the view.
                    if (mOnClickListener != null) {
                        mOnClickListener.dispose(psd);
                        ppv.cleanPsd();
                    }
                }
            }
        });

    }

    public void show(View parent){
        int[] loc = new int[2];
        parent.getLocationOnScreen(loc);
        showAtLocation(parent, Gravity.CENTER,0,0);
        // Posted with a delay so that the keyboard request comes after showAtLocation has put the
        // window on screen.
        MyApp.getmHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ppv != null){
                    InputMethodManager inputManager = (InputMethodManager)ppv.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(ppv, 0);
                }
            }
        }, 100);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and up the height becomes the screen height minus the anchor's visible bottom
        // edge, replacing the constructor height: 1920 px minus a bottom of 400 gives 1520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * dispose receives the entered PIN string.
     */
    public interface IPopuWindowListener{
        void dispose(String psd);
    }

}
