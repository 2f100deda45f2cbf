/*
 * An EditText that hides its own text and cursor and instead draws six bordered cells, with a dot
 * for each typed digit. init limits input to at most six digits and prepares two paints. onDraw
 * lays the cells across the padded width. onTextChanged redraws, and once exactly six characters
 * are present and a listener is set, it reports the entry against the compare password. Callers
 * set the compare password and the listener through the two setComparePassword overloads and clear
 * the entry with cleanPsd.
 */
package com.talrodor.ade_bug.diary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位数字PIN码输入框：画6个格子，每输入一位画一个圆点。
 * 输满6位时：没有对比密码 → inputFinished；有对比密码 → 一致onEqual，不一致onDifference。
 */
public class PayPsdInputView extends EditText {
    private static final int MAX_COUNT = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private final RectF rect = new RectF();
    private String mComparePassword;
    private onPasswordListener mListener;

    public PayPsdInputView(Context context) {
        super(context);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Shows a digit keyboard with the password variation. The LengthFilter caps the text at
        // six characters, for setText as well as typing.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        // Text and background are transparent, so only the cells and dots drawn in onDraw are
        // visible.
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is one dp wide.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until init has created the paints.
        if (borderPaint == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with a 300px content width, a 50px height and a 3px stroke, each cell is 50
        // wide and half is 1.5, so the first rect spans 1.5 to 48.5. The inset keeps neighbouring
        // borders from overlapping and keeps the outer edges from being clipped.
        float cell = width / MAX_COUNT;
        float half = borderPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < MAX_COUNT; i++) {
            rect.set(left + i * cell + half, top + half, left + (i + 1) * cell - half, top + height - half);
            canvas.drawRect(rect, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // The dot radius is a sixth of the smaller of the cell width and the height; for example,
        // 50 gives about 8.3px.
        float radius = Math.min(cell, height) / 6;
        for (int i = 0; i < count && i < MAX_COUNT; i++) {
            canvas.drawCircle(left + i * cell + cell / 2, top + height / 2, radius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // invalidate runs before the listener checks, so the dots update on every edit, including
        // deletions.
        invalidate();
        // 构造过程中父类也会调用这里，此时还没有监听
        if (text == null || text.length() != MAX_COUNT || mListener == null) {
            return;
        }
        String psd = text.toString();
        // A null or empty compare password means a first entry and calls inputFinished. Otherwise
        // a match calls onEqual, and a mismatch calls onDifference with the compare password first
        // and the typed one second.
        if (TextUtils.isEmpty(mComparePassword)) {
            mListener.inputFinished(psd);
        } else if (mComparePassword.equals(psd)) {
            mListener.onEqual(psd);
        } else {
            mListener.onDifference(mComparePassword, psd);
        }
    }

    /** 设置用来对比的密码（空串表示不对比） */
    public void setComparePassword(String comparePassword) {
        this.mComparePassword = comparePassword;
    }

    /** 设置输入完成的监听 */
    public void setComparePassword(onPasswordListener listener) {
        // This overload stores the listener. Without a listener, six digits trigger nothing.
        this.mListener = listener;
    }

    /** 清空已输入的密码 */
    public void cleanPsd() {
        // The empty text passes through onTextChanged, which redraws with no dots; because its
        // length is 0, nothing is reported.
        setText("");
    }

    public interface onPasswordListener {
        void inputFinished(String inputPsd);

        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);
    }
}
