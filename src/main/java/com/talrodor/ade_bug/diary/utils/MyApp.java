/*
 * Sets up app-wide services at startup and exposes them through static accessors. onCreate records
 * the context, opens the ACache store and registers with the WeChat API, then configures Fresco,
 * Umeng and the sharing platforms; getACache returns null until it has run. One main-thread
 * Handler forwards each message to whichever HandlerListener was last registered, so a message
 * posted to getmHandler() reaches the current listener. The class also holds the font scale at 1
 * and passes memory-pressure callbacks on to Glide.
 */
package com.talrodor.ade_bug.diary.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApp extends Application {
    /**
     * Holds one listener at a time; registering replaces the previous one, and the static field
     * keeps it referenced until it is replaced or set to null.
     */
    private static HandlerListener mListener;
    //创建唯一的静态handler对象
    public static Handler getmHandler() {
        return mHandler;
    }
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread no matter which thread
     * posts the message.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // No listener while no settings screen is open.
            if (mListener != null) {
                mListener.handleMessage(msg);
            }
        }
    };
    private static ACache mACache;
    public static void setOnHandlerListener(HandlerListener listener) {
        mListener = listener;
    }

    public interface HandlerListener {
        void handleMessage(Message msg);
    }

    public static HandlerListener getListener(){
        return mListener;
    }
    public static ACache getACache() {
        return mACache;
    }
    private static Context context;
    private static MyApp instance;
    /**
     * Assigned by registerToWX during onCreate and null before that.
     */
    public static IWXAPI mWxApi;
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        mACache = ACache.get(this);
        registerToWX();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this,config);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(ACConstant.WEIXIN_APP_ID , "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID" , "YOUR_QQ_APP_KEY");

    }

    private void registerToWX(){
        mWxApi = WXAPIFactory.createWXAPI(this,ACConstant.WEIXIN_APP_ID,false);
        mWxApi.registerApp(ACConstant.WEIXIN_APP_ID);
    }
    public static Context getInstance(){
        if (context==null){
            context = new MyApp();
        }
        return context;
    }
    public static synchronized MyApp getAppInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }
    /**
     * 如果系统选择的像大或者小字体，一律还原为标准字体
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // Overriding getResources lets every caller, including views inflated later, see fontScale
        // 1. For example, a system setting of 1.3 is undone so sp text sizes match dp. The
        // configuration object is changed in place.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, displayMetrics);
        }
        return resources;
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN means the app's UI has left the screen, so the whole Glide memory
        // cache is dropped; every level also goes to Glide's own trimMemory, which decides what
        // else to release.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Empties Glide's memory cache completely when the system reports low memory.
        Glide.get(this).clearMemory();
    }
}
