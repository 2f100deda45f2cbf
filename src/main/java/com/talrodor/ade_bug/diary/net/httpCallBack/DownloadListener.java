/*
 * Download callbacks: start, percent progress, finish with local path, or failure message.
 */
package com.talrodor.ade_bug.diary.net.httpCallBack;

public interface DownloadListener {
    //开始下载
    void onStart();

    //完成下载
    void onFinish(String path);

    //下载进度
    void onProgress(int progress);

    //下载失败
    void onFailure(String error);
}
