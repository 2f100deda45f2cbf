/*
 * RxJava subscriber that passes API results on to an HttpInterface. Each onNext value goes through
 * onDone, which casts it to BaseData and hands it to onSuccess. Each error is unwrapped, shown as
 * a toast chosen by its type, logged, and handed to onFailed. Subclasses can override onDone to
 * change how successes are handled.
 */
package com.talrodor.ade_bug.diary.net.httpCallBack;

import android.net.ParseException;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.httpUtils.ResultException;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

public class AbsAPICallback<T> extends Subscriber<T> {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Must be non-null, because onError and onDone both call it without a check.
     */
    private HttpInterface httpInterface;

    public AbsAPICallback(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Throwable throwable = e;
        // This walks the cause chain, leaving e as the throwable that directly wraps the root
        // cause, or the original when there is no cause. For a RuntimeException wrapping an
        // HttpException wrapping an IOException, e ends as the HttpException, and the type checks
        // below test that.
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }
        if (e instanceof HttpException) {
//            网络错误
            // Toasts use the application instance, so no Activity is needed to show them.
            Toast.makeText(MyApp.getInstance(), "网络错误，请重试", Toast.LENGTH_SHORT).show();

            Logger.e("HtTP错误", "----------> "  + e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
//            网络超时
            Toast.makeText(MyApp.getInstance(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
            Logger.e("网络错误", "----------> "  + e.getMessage());

        } else if (e instanceof ResultException) {
//            服务器返回的错误
            ResultException resultException = (ResultException) e;
            // Only server code 404 shows the server's own message; every other code shows generic
            // text.
            if (resultException.getErrCode() == 404) {
                Toast.makeText(MyApp.getInstance(), resultException.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApp.getInstance(), "服务错误，请重试", Toast.LENGTH_SHORT).show();
            }
            Logger.e("服务错误", "----------> "  + resultException.getErrCode() + " *** " + resultException.getMessage());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
//            解析错误
            Toast.makeText(MyApp.getInstance(), "数据异常，请重试", Toast.LENGTH_SHORT).show();
            Logger.e("解析错误", "----------> "  + e.getMessage());
        } else if (e instanceof ConnectException){
//            连接失败
            Toast.makeText(MyApp.getInstance(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
            Logger.e("网络异常", "----------> "  + e.getMessage());
        } else {
//            未知错误
            Toast.makeText(MyApp.getInstance(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
            Logger.e("未知错误", "----------> 这是什么鬼 "  + e.getMessage());
        }

        // The listener receives e as unwrapped above, not the throwable passed in.
        httpInterface.onFailed(e);
        // This plain call runs the empty onCompleted body; it doesn't unsubscribe.
        onCompleted();
    }

    /**
     * The cast needs T to be BaseData or a subclass; any other type throws ClassCastException
     * here.
     */
    protected void onDone(T t) {
        httpInterface.onSuccess((BaseData) t);
    }

    @Override
    public void onNext(T t) {
        onDone(t);
    }
}
