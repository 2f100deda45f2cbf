/*
 * Applies a font from the app's assets by walking a view tree depth-first, from a given view or
 * from an activity's content root. Every TextView found gets a Typeface loaded from the asset path
 * and keeps its current style, such as bold or italic. Views that are neither TextViews nor
 * ViewGroups are left unchanged, and a null view or empty path returns at once.
 */
package com.talrodor.ade_bug.diary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TypefaceUtil {
    /**
     * 传入view和字体路径 修改为对应字体
     */
    public static void replaceFont(@NonNull View view, String fontPath) {
        if (view == null || TextUtils.isEmpty(fontPath)) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Keeps the existing style so bold text stays bold; a TextView with no typeface set
            // falls back to NORMAL.
            int tySt = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
            textView.setTypeface(createTypeface(view.getContext(), fontPath), tySt);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                replaceFont(viewGroup.getChildAt(i), fontPath);
            }
        }
    }

    /**
     * 传入activity和字体路径 修改为对应字体
     */
    public static void replaceFont(@NonNull Activity activity, String fontPath) {
        replaceFont(getRootView(activity), fontPath);
    }

    public static Typeface createTypeface(Context mContext, String fontPath) {
        return Typeface.createFromAsset(mContext.getAssets(), fontPath);
    }

    public static View getRootView(Activity activity){
        // Returns the first child of android.R.id.content, the layout set with setContentView.
        // Before a layout is set there is no child, and the null result makes replaceFont return
        // without changes.
        return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
