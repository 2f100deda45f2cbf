/*
 * Downloads a file from a URL into a fixed folder on external storage and reports to a
 * DownloadListener. downloadFile derives the target path from the URL's last segment, reports at
 * once if that file already exists, otherwise creates it and enqueues a streaming GET. When the
 * response arrives, writeFile2Disk copies the body to disk on a new thread, so its onStart,
 * onProgress and onFinish calls run there. The fields filePath, mFile, mCall and mThread hold only
 * the latest download, so a second call on the same instance overwrites them.
 */
package com.talrodor.ade_bug.diary.net.base;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.httpCallBack.DownloadListener;
import com.talrodor.ade_bug.diary.net.httpUtils.FileUtils;
import com.talrodor.ade_bug.diary.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadUtil {
    /**
     * Computed once at class load. The segment appended later already starts with '/', so no
     * separator is added here.
     */
    private final static String PATH_CHALLENGE_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DownloadFile";
    private String filePath;
    private static final String TAG = "DownloadUtil";
    private Thread mThread;
    private File mFile;
    //上次回调的下载进度
    private int downLoadNum;
    private BaseApi mApi;
    private Call<ResponseBody> mCall;

    public DownloadUtil() {
        // mApi is still null when the constructor body runs, so each instance builds its own
        // service on HOST_BASE. Absolute download URLs replace that base through @Url.
        if (mApi == null) {
            mApi = ApiHelper.getInstance().buildRetrofit(Host.HOST_BASE).createService(BaseApi.class);
        }
    }

    public void downloadFile(String url, final DownloadListener downloadListener) {
        boolean success = FileUtils.createOrExistsDir(PATH_CHALLENGE_FILE);
        if (success) {
            //通过url获取文件名，Url截取
            int start = url.lastIndexOf('/');
            if (start != -1) {
                // The substring keeps the slash: for .../files/a.pdf the name is "/a.pdf", and
                // filePath becomes PATH_CHALLENGE_FILE + "/a.pdf". Any query string stays part of
                // the name.
                String name = url.substring(start);
                filePath = PATH_CHALLENGE_FILE + name;
            }
        }
        // filePath stays unset when the folder can't be made or the URL has no '/'; the method
        // then only logs and never calls the listener.
        if (TextUtils.isEmpty(filePath)) {
            Log.e(TAG, "downloadVideo: 存储路径为空了");
            return;
        }
        mFile = new File(filePath);
        // The anonymous callbacks capture this local, so they act on this call's file even if
        // mFile is reassigned later.
        final File file = mFile;
        // An existing file counts as already downloaded and is reported finished without any
        // request; a failed download removes its file, so it is fetched again. That callback runs
        // on the caller's thread.
        if (FileUtils.isFileExists(mFile)) {
            //文件已经存在，不再重新下载
            downloadListener.onFinish(filePath);
            Logger.e("filePath"," == "+filePath);
            return;
        }
        // The empty target file is created before any request, so failing here reports an error
        // without touching the network.
        if (!FileUtils.createOrExistsFile(mFile)) {
            downloadListener.onFailure("未找到文件！");
            return;
        }
        if (mApi == null) {
            Log.e(TAG, "downloadVideo: 下载接口为空了");
            return;
        }
        // @Streaming leaves the body unbuffered so it can be read in chunks. The call is kept in
        // mCall.
        mCall = mApi.downloadFile(url);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                // onResponse also fires for non-2xx statuses; there body() is null, and
                // writeFile2Disk reports that as a failure.
                mThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        writeFile2Disk(response, file, downloadListener);
                    }
                };
                mThread.start();
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Deletes the empty file made before the request, so the next call fetches again
                // instead of treating it as finished.
                file.delete();
                downloadListener.onFailure("网络错误！");
            }

        });
    }

    /**
     * Copies the body in 1 KB chunks after onStart. onFinish fires at 100 percent or, without a
     * known length, once the stream ends. Each failure deletes the file.
     */
    private void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener listener) {
        listener.onStart();
        // Reset for each download so the first progress report is measured from zero.
        downLoadNum = 0;
        if (null == response.body()) {
            file.delete();
            listener.onFailure("资源错误！");
            return;
        }
        long currentLength = 0;
        OutputStream os = null;
        InputStream is = response.body().byteStream();
        long totalLength = response.body().contentLength();

        try {
            os = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                // Percent of bytes so far: 512 of 2048 gives 25. An unknown length (-1) gives none.
                int pro = totalLength > 0 ? (int) (100 * currentLength / totalLength) : 0;
                // The check is strictly greater than one: from 0, steady one-point steps are
                // reported as 2, 4, 6 and so on.
                if ((pro - downLoadNum) > 1) {
                    listener.onProgress(pro);
                    downLoadNum = pro;
                }
                // Integer division gives 100 only once currentLength has reached totalLength, so
                // with a known length completion is reported from inside the loop.
                if (pro == 100) {
                    listener.onFinish(file.getPath());
                    Logger.e("filePath"," == "+file.getPath());
                }
            }
            // Without a length (a chunked or empty body) completion comes once the body has ended.
            if (totalLength <= 0) {
                listener.onFinish(file.getPath());
            }
        } catch (FileNotFoundException e) {
            // This catch sits before the IOException one, its superclass, so open failures get
            // their own message.
            file.delete();
            listener.onFailure("未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            file.delete();
            listener.onFailure("IO错误！");
            e.printStackTrace();
        } finally {
            // os is still null if FileOutputStream threw. The input stream is closed either way,
            // which ends the response body.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
