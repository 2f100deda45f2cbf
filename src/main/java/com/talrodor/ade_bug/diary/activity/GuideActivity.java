/*
 * Shows the guide pages on first launch and otherwise goes straight to WelcomeActivity. onCreate
 * reads a flag from the app cache and requests runtime permissions in both cases. Then either
 * initLog leaves at once, or initView builds three image pages in a ViewPager.
 * GuidePageChangeListener keeps the three dots in step with the page; when the last page is
 * reached it schedules a delayed jump through ghandler that writes the flag and leaves. Only that
 * jump writes the flag, so leaving the guide early shows it again on the next launch.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yanzhenjie.permission.AndPermission;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.MyPagerAdapter;
import com.talrodor.ade_bug.diary.baseActivity.ActivityManagement;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次启动APP时显示三个轮播图
 */
public class GuideActivity extends AppCompatActivity {
    /**
     * Set when the cache holds the guide-shown marker; it decides which branch onCreate takes.
     */
    boolean isShow=false;
    private List<View> views;
    private ImageView dotOne;//指示点1
    private ImageView dotTow;//指示点2
    private ImageView dotThree;//指示点3
    /**
     * Indexed like the pages, so dots[i] is the dot for page i.
     */
    private ImageView[] dots;
    private ViewPager mViewPager;

    private MyPagerAdapter myPagerAdapter;
    private LinearLayout indicatorLayout;

    /**
     * Holds at most the one pending jump, which onDestroy and every page change clear.
     */
    private Handler ghandler= new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_guide);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //将Activity添加到一个管理集合中
        ActivityManagement.getInstance().addActivity(this);

        if("ShowGuide".equals(MyApp.getACache().getAsString(ACConstant.APP_SHOW_GUIDE))){
            isShow=true;
        }

        //权限申请
        initPermission();
        // Permissions are requested before this branch, so the request starts even when initLog
        // finishes the activity straight away.
        if(isShow){
            initLog();
        }else {
            initView();

        }
    }

    private void initLog(){
        // Used when the guide has already been seen; finishing takes this screen off the back
        // stack, so back from WelcomeActivity does not return here.
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void initView() {
        mViewPager = findViewById(R.id.guide_viewPager);
        indicatorLayout = findViewById(R.id.guide_linearlayout);
        //初始化指示点
        dotOne = findViewById(R.id.img_dot_one);
        dotTow = findViewById(R.id.img_dot_two);
        dotThree = findViewById(R.id.img_dot_three);

        LayoutInflater inflater = LayoutInflater.from(this);
        views = new ArrayList<>();
        View viewOne = inflater.inflate(R.layout.layout_page_one, null);
        ImageView imageOne = viewOne.findViewById(R.id.img_page_one);
        // Each page loads its drawable with the memory cache skipped and all disk cache states
        // allowed; the other two pages repeat these settings.
        Glide.with(this).load(R.drawable.img_diary_one)
                .skipMemoryCache(true)//跳过内存
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有状态
                .into(imageOne);
        views.add(viewOne);

        View viewTow = inflater.inflate(R.layout.layout_page_two, null);
        ImageView imageTwo = viewTow.findViewById(R.id.img_page_two);
        Glide.with(this).load(R.drawable.img_diary_two)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageTwo);
        views.add(viewTow);

        View viewThree = inflater.inflate(R.layout.layout_page_third, null);

        ImageView img_third = viewThree.findViewById(R.id.img_page_third);
        Glide.with(this).load(R.drawable.img_diary_three)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img_third);
        views.add(viewThree);

        myPagerAdapter = new MyPagerAdapter(this, views);
        // The array order must match the page order in views so that onPageSelected lights the
        // right dot.
        dots = new ImageView[]{dotOne, dotTow, dotThree};
        mViewPager.setAdapter(myPagerAdapter);
        // The listener reads dots and views, both filled above, so it is added last.
        mViewPager.addOnPageChangeListener(new GuidePageChangeListener());

    }
    /**
     * 申请所需权限
     */
    public void initPermission() {
        // The request is started without any result handling, so the guide neither waits for nor
        // reacts to the user's answer.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
                .start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a jump still pending, so it cannot start WelcomeActivity or write the flag after
        // this screen is destroyed.
        ghandler.removeCallbacksAndMessages(null);
    }
    /**
     * 实现ViewPager滑动切换页面的监听，页面改变时，改变指示点状态，如果是最后一个页面，就延时跳转到WelcomeActivity
     */
    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
        @Override
        public void onPageSelected(final int position) {
            // Only the selected dot turns blue and the rest turn gray; this runs only on page
            // changes, so until the first change the dots look as the layout sets them.
            for (int i = 0; i <dots.length ; i++) {
                if (position !=i){
                    dots[i].setBackgroundResource(R.drawable.bg_gray_dot);
                }else {
                    dots[position].setBackgroundResource(R.drawable.bg_blue_dot);
                }
            }
//            如果是最后一个页面，就延时跳转到WelcomeActivity
            // Leaving or reselecting a page drops a jump still waiting, so only one is ever made.
            ghandler.removeCallbacksAndMessages(null);
            // With three pages the last index is 2; selecting it arms the jump, which fires 1300
            // ms later unless another page is selected first.
            if (position == views.size()-1) {
                ghandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The flag is stored just before leaving, so the next launch takes the
                        // initLog path.
                        MyApp.getACache().put(ACConstant.APP_SHOW_GUIDE,"ShowGuide");
                        Intent intent = new Intent(GuideActivity.this, WelcomeActivity.class);
                        startActivity(intent);
                        GuideActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                        finish();
                    }
                }, 1300);
            }
        }

    }
}
