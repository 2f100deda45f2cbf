/*
 * Shows a diary history screen: a rotating banner of cached images, a header picture and a
 * vertical list of past entries fetched from the server. init picks the endpoint and header image
 * from the cached flag id, starts the banner, then calls initData. onRestart calls initData again,
 * so the list is fetched anew whenever the screen returns from another activity. initData posts
 * the request and passes the parsed reply to dataToView, which builds the list; tapping a row
 * opens RedactActivity with that row's id.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.DiaryHistoryAdapter;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.DiaryHistoryData;
import com.talrodor.ade_bug.diary.model.MainBanner;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.HashMap;

public class RecordActivity extends AdeBugActivity {
    @BindView(R.id.banner_history)
    Banner banner;
    @BindView(R.id.img_history_pic)
    ImageView imgPic;
    @BindView(R.id.recycle_history)
    RecyclerView recycle;
    /**
     * diary_link is the endpoint initData posts to; init sets it before the first request, and
     * later requests reuse it.
     */
    private String diary_link, title;
    /**
     * Parsed server reply from the latest successful request; dataToView reads its entry list.
     */
    private DiaryHistoryData hData;
    private DiaryHistoryAdapter adapter;
    private BaseHttp http;
    /**
     * Request parameters; initData builds a new map for each request, so values read from the
     * cache are current each time.
     */
    private HashMap<String, String> map;
    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetch so edits made in a screen opened from this list show up on return.
        initData();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The "Flag" extra becomes the screen title; without an intent the title stays null.
            title = intent.getStringExtra("Flag");
        }
        setTitle(title);
        // Default endpoint, kept when no flag id is cached at all; in that case no header image is
        // loaded either.
        diary_link = Host.DIARY_HISTORY;
        settingBanner();
        if(MyApp.getACache().getAsString(ACConstant.FLAG_ID)!=null){
            // A cached flag id other than "0" selects the per-flag history endpoint and the flag's
            // own picture; "0" selects the general history and the main picture.
            if (!"0".equals(MyApp.getACache().getAsString(ACConstant.FLAG_ID))) {
                diary_link = Host.DIARY_FLAG_HISTORY;
                Glide.with(this).load(MyApp.getACache().getAsString(ACConstant.FLAG_IMG)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgPic);
            } else {
                diary_link = Host.DIARY_HISTORY;
                Glide.with(this).load(MyApp.getACache().getAsString(ACConstant.MAIN_PIC)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgPic);
            }
        }

        initData();
    }

    /**
     * 设置Banner
     */
    private void settingBanner() {
        // The banner images come from an object cached earlier under MAIN_BANNER, not from this
        // screen's request.
        MainBanner banners = (MainBanner) MyApp.getACache().getAsObject(ACConstant.MAIN_BANNER);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(banners.getImgList());
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
    }
    /**
     * 加载数据
     */
    private void initData() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        // User id and token are read from the cache and sent with every history request.
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        // The id parameter is added whenever the cached flag id is anything other than "0",
        // including when it is absent, in which case its value is null.
        if (!"0".equals(MyApp.getACache().getAsString(ACConstant.FLAG_ID))) {
            map.put("id", MyApp.getACache().getAsString(ACConstant.FLAG_ID));
        }
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                // The progress indicator is hidden before parsing on both success and failure; a
                // failure leaves the previous list on screen.
                hData = GsonUtil.parseJsonWithGson(baseData, DiaryHistoryData.class);
                dataToView();
            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissProgress();
            }
        }, diary_link, map);
    }


    /**
     * 将数据转为View
     */
    private void dataToView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // A new layout manager and adapter are created on every reply, replacing the previous list
        // rather than updating it.
        adapter = new DiaryHistoryAdapter(this, hData.getData());
        recycle.setAdapter(adapter);
        adapter.setOnRecycleItemClick(new DiaryHistoryAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(String id) {
                // The clicked row's diary id is passed to RedactActivity.
                skipActivity(RedactActivity.class, id);
                Logger.e("diary_id", id);
            }
        });
    }

    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches each banner image to fill the slide; Glide skips its memory cache
            // and keeps the image on disk.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }
}
