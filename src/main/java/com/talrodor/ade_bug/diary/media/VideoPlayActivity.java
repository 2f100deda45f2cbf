/*
 * Plays the Uri passed as the parcelable extra "video" in a VideoView with standard media
 * controls. Playback starts only once the player reports it is prepared. Errors show a toast and
 * are marked handled. With no Uri it shows a toast and returns before any listener is set, so the
 * view stays idle.
 */
package com.talrodor.ade_bug.diary.media;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;

/**
 * desc   : 播放视频，Uri 由 extra "video" 传入。
 */
public class VideoPlayActivity extends AdeBugActivity {

    private VideoView videoView;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("视频播放");
        videoView = findViewById(R.id.video_play);
        Uri uri = getIntent().getParcelableExtra("video");
        if (uri == null) {
            toast("视频地址错误");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                toast("视频无法播放");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call a completion listener.
                return true;
            }
        });
        videoView.setVideoURI(uri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the media player before the activity is torn down; the null check covers
            // the view not being found.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
