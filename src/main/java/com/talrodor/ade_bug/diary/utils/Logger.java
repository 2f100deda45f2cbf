/*
 * Wraps android.util.Log behind one static flag, so that every level from verbose to error can be
 * silenced at once by setting LOG_ENABLE to false; while it is true, each call passes straight
 * through.
 */
package com.talrodor.ade_bug.diary.utils;

import android.util.Log;

public class Logger{


    /**
     * 调试开关：true 调试        false 正式
     */
    private static final boolean LOG_ENABLE = true;//调试

    public static void i(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.e(TAG, msg);
        }
    }
}
