/*
 * A dialog with no title that shows the dialog_load_progress layout on a transparent window
 * background and does not close on outside touches; setText replaces its message line.
 */
package com.talrodor.ade_bug.diary.baseActivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.talrodor.ade_bug.diary.R;

/**
 * 加载中对话框：转圈加一行文字。
 */
public class LoadProgressDialog extends Dialog {
    private TextView textMessage;

    public LoadProgressDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView, which is why the constructor
        // keeps this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load_progress);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        textMessage = findViewById(R.id.text_load_progress);
    }

    public void setText(String text) {
        textMessage.setText(text);
    }
}
