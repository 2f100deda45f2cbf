/*
 * Callback that FirstFrame runs on the main thread with the grabbed frame.
 */
package com.talrodor.ade_bug.diary.media;

import android.graphics.Bitmap;

/**
 * 视频首帧取到后的回调（bitmap取不到时为null）。
 */
public interface UpdetaUIListener {
    void updetaUI(Bitmap bitmap);
}
