/*
 * A keypad popup that builds a time string such as "12:30" one key at a time and gives it to a
 * PopupWindowListener on confirm. ButterKnife binds the keys, and every press reaches
 * onViewClicked, which appends to or trims a shared StringBuffer and then calls display. Three
 * flags gate input: is6789 lets keys 6 to 9 through, isHalf lets the :30 and :00 keys through, and
 * isDone blocks further digit and half keys once one of those is pressed. display sets is6789 and
 * isHalf from the first typed character, and confirm is ignored until isDone is set.
 */
package com.talrodor.ade_bug.diary.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DateSetPop extends PopupWindow{

    private PopupWindowListener mOnClickListener;
    private Context mContext;

    /**
     * 是否允许输入6、7、8、9。
     */
    private boolean is6789 = true;
    /**
     * 是否允许输入半点、整点。
     */
    private boolean isHalf = false;
    /**
     * 操作完成。
     */
    private boolean isDone = false;
    /**
     * The entered text; keys append to it, delete trims its last character, and display shows it.
     */
    private StringBuffer sb;
    /**
     * Keys 6 to 9, recoloured together when the first digit changes whether they are allowed.
     */
    private List<TextView> tvList;
    /**
     * The :30 and :00 keys, recoloured once a first character exists.
     */
    private List<TextView> tvHalfList;
    private List<TextView> tvAllList;


    public DateSetPop(Context context) {
        super(context);
    }

    public DateSetPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateSetPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DateSetPop(View contentView) {
        super(contentView);
    }

    public DateSetPop(int width, int height) {
        super(width, height);
    }

    public DateSetPop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public DateSetPop(Context context, int width, int height, PopupWindowListener onClickListener) {
        super(context);

        mContext = context;
        mOnClickListener = onClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_date_set_pop, null);
        // Binding has to happen before initUI, which reads the bound key views.
        unbinder = ButterKnife.bind(this,view);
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
        sb = new StringBuffer();
        tvList = new ArrayList<>();
        tvHalfList = new ArrayList<>();
        tvAllList = new ArrayList<>();

        // These lists would hold nulls if initUI ran before ButterKnife.bind.
        tvList.add(textSetTv6);
        tvList.add(textSetTv7);
        tvList.add(textSetTv8);
        tvList.add(textSetTv9);

        tvHalfList.add(textSetTv30);
        tvHalfList.add(textSetTv00);
    }

    public void show(View parent){
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    Unbinder unbinder;

    @BindView(R.id.view_set_close)
    View viewSetClose;
    @BindView(R.id.text_set_display)
    TextView textSetDisplay;
    @BindView(R.id.img_set_delete)
    ImageView imgSetDelete;
    @BindView(R.id.img_set_done)
    ImageView imgSetDone;

    @BindView(R.id.text_set_tv1)
    TextView textSetTv1;
    @BindView(R.id.text_set_tv2)
    TextView textSetTv2;
    @BindView(R.id.text_set_tv3)
    TextView textSetTv3;
    @BindView(R.id.text_set_tv4)
    TextView textSetTv4;
    @BindView(R.id.text_set_tv5)
    TextView textSetTv5;
    @BindView(R.id.text_set_tv6)
    TextView textSetTv6;
    @BindView(R.id.text_set_tv7)
    TextView textSetTv7;
    @BindView(R.id.text_set_tv8)
    TextView textSetTv8;
    @BindView(R.id.text_set_tv9)
    TextView textSetTv9;
    @BindView(R.id.text_set_tv0)
    TextView textSetTv0;

    @BindView(R.id.text_set_tv30)
    TextView textSetTv30;
    @BindView(R.id.text_set_tv00)
    TextView textSetTv00;

    /**
     * Pressing 1, 2, :30 and then confirm gives "1", "12", "12:30", and confirm passes "12:30" to
     * the listener before dismissing.
     */
    @OnClick({R.id.text_set_tv1, R.id.text_set_tv2, R.id.text_set_tv3, R.id.text_set_tv4, R.id.text_set_tv5, R.id.text_set_tv6,
            R.id.text_set_tv7, R.id.text_set_tv8, R.id.text_set_tv9, R.id.text_set_tv0, R.id.text_set_tv30, R.id.text_set_tv00,
            R.id.img_set_delete, R.id.img_set_done, R.id.view_set_close})
    public void onViewClicked(View view) {
        // Every branch that does not return early falls through to display(), including close
        // after dismiss().
        switch (view.getId()) {
            case R.id.view_set_close:
                dismiss();
                break;
            case R.id.text_set_tv1:
                if (isDone) {return;}
                sb.append("1");
                break;
            case R.id.text_set_tv2:
                if (isDone) {return;}
                sb.append("2");
                break;
            case R.id.text_set_tv3:
                if (isDone) {return;}
                sb.append("3");
                break;
            case R.id.text_set_tv4:
                if (isDone) {return;}
                sb.append("4");
                break;
            case R.id.text_set_tv5:
                if (isDone) {return;}
                sb.append("5");
                break;
            case R.id.text_set_tv6:
                if (isDone) {return;}
                if (!is6789) {return;}
                sb.append("6");
                break;
            case R.id.text_set_tv7:
                if (isDone) {return;}
                if (!is6789) {return;}
                sb.append("7");
                break;
            case R.id.text_set_tv8:
                if (isDone) {return;}
                if (!is6789) {return;}
                sb.append("8");
                break;
            case R.id.text_set_tv9:
                if (isDone) {return;}
                if (!is6789) {return;}
                sb.append("9");
                break;
            case R.id.text_set_tv0:
                if (isDone) {return;}
                sb.append("0");
                break;
            case R.id.text_set_tv30:
                if (isDone) {return;}
                if (!isHalf) {return;}
                sb.append(":30");
                isDone = true;
                break;
            case R.id.text_set_tv00:
                if (isDone) {return;}
                if (!isHalf) {return;}
                sb.append(":00");
                isDone = true;
                break;
            case R.id.img_set_delete:
                // On an empty buffer delete returns at once, so display is not called.
                if (sb.length()<1){return;}
                sb.deleteCharAt(sb.length() - 1);
                break;
            case R.id.img_set_done:
                if (!isDone) {return;}
                if (mOnClickListener!=null){
                    // The listener gets the string before the popup is dismissed.
                    mOnClickListener.onItemClick(sb.toString());
                }
                dismiss();
                break;
        }
        display();
    }

    private void display() {
        // The key colours change only while the buffer holds exactly one character.
        textSetDisplay.setText(sb.toString());
        // An empty buffer, as after deleting every character, leaves the flags and key colours as
        // they were.
        if (sb.length()<1){return;}
        Logger.e("时间"," === "+sb.toString());
        if (sb.length() == 1) {
            // A first digit from 2 to 9 greys keys 6 to 9 and blocks them: after "2", key 6 is
            // ignored but "25" can still be typed.
            if (!"1".equals(sb.toString()) && !"0".equals(sb.toString())){
                for (int i = 0; i < tvList.size(); i++) {
                    tvList.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.color_text8));
                }
                is6789 = false;//false表示小于6.
            } else {
                // A first digit retyped as 1 or 0 takes keys 6 to 9 back, in key 1's colours.
                for (int i = 0; i < tvList.size(); i++) {
                    tvList.get(i).setTextColor(textSetTv1.getTextColors());
                }
                is6789 = true;
            }
            // Any first character, 0 to 9, switches the :30 and :00 keys on.
            for (int i = 0; i < tvHalfList.size(); i++) {
                tvHalfList.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.color_text3));
            }
            isHalf = true;
        }
    }

    /**
     * onItemClick receives the entered time string.
     */
    public interface PopupWindowListener{
        void onItemClick(String time);
    }

}
