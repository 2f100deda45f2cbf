/*
 * Singleton that starts Alipay and WeChat payments. AliPay runs the blocking PayTask on a new
 * thread, reads resultStatus from the result map, and posts success or failure to the main thread.
 * There it calls whichever listener is set at that moment. WexPay copies the order fields into a
 * PayReq and hands it to the shared WeChat API object; the result comes back through WeChat's own
 * callback, not this class.
 */
package com.talrodor.ade_bug.diary.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * 支付宝、微信支付。支付宝结果在主线程回调IPayListener（回调时取当前设置的监听）。
 */
public class PayHelper {
    private static final String TAG = "PayHelper";
    private static PayHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by setIPayListener and read only inside the runnable posted to the main thread, so
     * setting it any time before the result arrives is enough.
     */
    private IPayListener mIPayListener;

    private PayHelper() {
    }

    public static synchronized PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void setIPayListener(IPayListener listener) {
        this.mIPayListener = listener;
    }

    /** 支付宝：PayTask要在子线程调用，resultStatus为9000表示支付成功 */
    public void AliPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Logger.e(TAG, "alipay result: " + result);
                    if (result != null) {
                        status = result.get("resultStatus");
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "alipay failed: " + e.getMessage());
                }
                // A null map, a thrown exception and any status other than "9000" all count as
                // failure.
                final boolean success = "9000".equals(status);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener set, the result is dropped rather than kept for later.
                        if (mIPayListener == null) {
                            return;
                        }
                        if (success) {
                            mIPayListener.onSuccess();
                        } else {
                            mIPayListener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    /** 微信：拼装PayReq交给微信 */
    public void WexPay(WEXModel.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // Short-circuits when mWxApi is null, so sendReq is not called and sent is false.
        boolean sent = MyApp.mWxApi != null && MyApp.mWxApi.sendReq(req);
        // 结果由微信回调给应用；未安装微信时sendReq返回false，这里只记日志
        Logger.e(TAG, "wechat pay sent: " + sent);
    }

    public interface IPayListener {
        void onSuccess();

        void onFail();
    }
}
