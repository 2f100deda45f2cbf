/*
 * Shows a shop web page inside an in-app WebView. init configures the WebView first. It then loads
 * the intent's "Flag" extra if that is an http or https address; otherwise it posts the cached
 * user id and token to Host.SET_SHOP and loads the URL in the response's data. The back key walks
 * the WebView history first and falls through to normal handling only when no earlier page
 * remains.
 */
package com.talrodor.ade_bug.diary.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.ShopUrl;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.HashMap;

public class WebShopActivity extends AdeBugActivity {

    @BindView(R.id.web_shop)
    WebView webShop;
    private HashMap<String, String> map;
    private BaseHttp http;
    /**
     * Set only by a successful shop request.
     */
    private ShopUrl shopUrl;
    private String shop_url;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_web_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("光谱之家商城");
        initWeb();
        Intent intent = getIntent();
        if(intent!=null){
            // With no intent, shop_url stays null and the server request path is taken.
            shop_url = intent.getStringExtra("Flag");
        }
        if(shop_url!=null&&!"".equals(shop_url)&&isWebUrl(shop_url)){
            webShop.loadUrl(shop_url);
        }else{
            initData();
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initData() {
        http = new BaseHttp();
        map = new HashMap<>();
        // HashMap accepts null values, so a missing cache entry is sent as null rather than
        // omitted.
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                // The page loads whatever URL the parsed data holds. onFailed does nothing, so on
                // an error no page is loaded.
                shopUrl = GsonUtil.parseJsonWithGson(data,ShopUrl.class);
                webShop.loadUrl(shopUrl.getData());
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        },Host.SET_SHOP,map);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        WebSettings websetting = webShop.getSettings();
        websetting.setJavaScriptEnabled(true); //设置webView支持javascript脚本运行
        websetting.setDomStorageEnabled(true);
        websetting.setDatabaseEnabled(true);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        websetting.setAppCachePath(appCachePath);
        websetting.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends page loads to the network instead of the HTTP cache.
        websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 开启本地文件是读取权限（file:///android_asset）
         */
        websetting.setAllowFileAccess(true);
        websetting.setLoadWithOverviewMode(true);

        /**
         * 去掉缩放控件
         */
        websetting.setBuiltInZoomControls(false);
        websetting.setSupportZoom(false);
        websetting.setDisplayZoomControls(false);
        /**
         * 应用WebViewClient，在程序内部的WebView中显示网页，而不跳出系统浏览器。
         */
        webShop.setWebViewClient(new WebViewClient());

        // Only ACTION_DOWN is handled, so one key press steps back once rather than once for down
        // and again for up. Returning false with no history lets the activity handle back as
        // usual.
        webShop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (webShop.canGoBack()) {
                        //返回键退回
                        webShop.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
