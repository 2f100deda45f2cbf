package com.talrodor.ade_bug.diary.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.talrodor.ade_bug.diary.utils.Logger;

import java.util.HashMap;

/**
 * 取视频第一帧：在子线程读取，结果回到主线程。
 */
public class FirstFrame {
    private static final String TAG = "FirstFrame";

    public static void getNetVideoBitmap(final UpdetaUIListener listener, final String videoUrl) {
        // Bound to the main looper rather than the caller's thread, so the callback always reaches
        // the UI thread, whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (videoUrl != null && (videoUrl.startsWith("http://") || videoUrl.startsWith("https://"))) {
                        retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(videoUrl);
                    }
                    bitmap = retriever.getFrameAtTime();
                } catch (Exception e) {
                    Logger.e(TAG, "getFrameAtTime failed: " + e.getMessage());
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.updetaUI(result);
                        }
                    }
                });
            }
        }).start();
    }
}
