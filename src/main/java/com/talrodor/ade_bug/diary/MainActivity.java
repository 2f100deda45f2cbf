/*
 * Runs the diary home screen, which shows a banner, a picture, year and month labels, and a list
 * of the days in the chosen month. On init it sets the labels to the current year and month, then
 * sends the home request and the diary-type request. The home response fills the banner and the
 * picture, caches them, and builds the day list. Choosing a year or a month in the popups updates
 * yearNum and monthNum and reloads that month's days. Taps on days, the edit icon and the category
 * popup store a type id under FLAG_ID in the app cache and open the editing or record screens;
 * taps that need home data or types return early until that data has arrived.
 */
package com.talrodor.ade_bug.diary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talrodor.ade_bug.diary.activity.EditActivity;
import com.talrodor.ade_bug.diary.activity.RecordActivity;
import com.talrodor.ade_bug.diary.activity.RedactActivity;
import com.talrodor.ade_bug.diary.activity.SearchActivity;
import com.talrodor.ade_bug.diary.activity.SettingActivity;
import com.talrodor.ade_bug.diary.activity.WebShopActivity;
import com.talrodor.ade_bug.diary.adapter.DayChooseAdapter;
import com.talrodor.ade_bug.diary.baseActivity.ActivityManagement;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.DataOfMonth;
import com.talrodor.ade_bug.diary.bean.DiaryBean;
import com.talrodor.ade_bug.diary.bean.DiaryFlagData;
import com.talrodor.ade_bug.diary.bean.HomeData;
import com.talrodor.ade_bug.diary.model.DateChooseModel;
import com.talrodor.ade_bug.diary.model.MainBanner;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ChineseDateUtil;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.ZZutils;
import com.talrodor.ade_bug.diary.widget.DateChoosePop;
import com.talrodor.ade_bug.diary.widget.MainLeftPop;
import com.talrodor.ade_bug.diary.widget.MonthChoosePop;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AdeBugActivity {

    @BindView(R.id.line_main_search)
    LinearLayout lineMainSearch;
    @BindView(R.id.recycle_main)
    RecyclerView recycle;
    @BindView(R.id.text_main_year)
    TextView textMainYear;
    @BindView(R.id.text_main_month)
    TextView textMainMonth;
    @BindView(R.id.img_main_edit)
    ImageView imgMainEdit;
    @BindView(R.id.img_main_record)
    ImageView imgMainRecord;
    @BindView(R.id.img_main_setting)
    ImageView imgMainSetting;
    @BindView(R.id.img_main_cate)
    ImageView imgCate;
    @BindView(R.id.banner_main)
    Banner banner;
    @BindView(R.id.img_main_pic)
    ImageView imgPic;
    @BindView(R.id.line_main)
    View line;

    //双击退出
    private long firstTime = 0;

    private BaseHttp http;
    /**
     * hdata holds the home response and stays null until the first success; the edit icon and the
     * banner click listener read from it.
     */
    private HomeData hdata;
    private HashMap<String, String> map;
    private List<String> imgList;
    private DiaryFlagData ddata;
    private List<DateChooseModel> yearList;
    private List<DateChooseModel> monthList;
    /**
     * yearNum and monthNum are the period shown in the labels; month requests and the dates of new
     * entries made from the list both use them.
     */
    private int yearNum;
    private int monthNum;
    /**
     * mdata is the last month response; only its diary list is used, copied into dayList.
     */
    private DataOfMonth mdata;
    /**
     * dayList feeds the adapter and is replaced by either the home response or a month response,
     * whichever arrives last.
     */
    private List<DiaryBean> dayList;
    /**
     * adapter is null until initRecycle first runs; initDataOfMonth checks it to choose between
     * building a list and notifying the existing one.
     */
    private DayChooseAdapter adapter;
    /**
     * The three popups are rebuilt on every tap, so each one sees the current yearList, monthList
     * or ddata.
     */
    private MainLeftPop leftPop;
    private DateChoosePop datePop;
    private MonthChoosePop monthPop;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen refetches the types and reloads the month held in yearNum and
        // monthNum; once the adapter exists, the new days go through notiyChange instead of a new
        // adapter.
        initFlag();
        initDataOfMonth(yearNum,monthNum);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ActivityManagement.getInstance()
                .finishExceptMyActivity(MainActivity.this);
        hideHeaderView();
        // initYearMonth must run before any month request, because initDataOfMonth and the year
        // and month popups read yearNum, monthNum, yearList and monthList.
        initYearMonth();
        // The home request and the type request run independently, so their answers may arrive in
        // either order; each tap handler checks for the data it needs.
        initData();
        initFlag();
    }

    private void initYearMonth() {
        yearNum = ChineseDateUtil.getInstance().getYearNum();
        monthNum = ChineseDateUtil.getInstance().getMonthNum();

        yearList = ChineseDateUtil.getInstance().getYears();
        // After the reverse, the last element is the first entry getYears returned, and that is
        // the one put in the year label. Both lists must be non-empty, since each label reads its
        // list's last element.
        Collections.reverse(yearList);
        textMainYear.setText(yearList.get(yearList.size() - 1).getChineseDate());

        // monthList depends on yearNum, so it is rebuilt whenever the year changes.
        monthList = ChineseDateUtil.getInstance().getMonths(yearNum);
        textMainMonth.setText(monthList.get(monthList.size() - 1).getChineseDate());


    }

    /**
     * Fetches the diary types into ddata and caches them under FLAG_MODEL. A failure is ignored,
     * so ddata keeps its previous value, or null before the first success; until then the taps
     * that need a tag do nothing.
     */
    private void initFlag() {
        /* 首页用户日记类型数据*/
        http = new BaseHttp();
        // Each request creates a new BaseHttp and parameter map and overwrites the shared http and
        // map fields, so the map handed to one request is not reused by the next.
        map = new HashMap<>();
        // user_id and token are read from the app cache on every call, so a changed login is
        // picked up on the next refresh.
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));

        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                ddata = GsonUtil.parseJsonWithGson(baseData, DiaryFlagData.class);
                MyApp.getACache().put(ACConstant.FLAG_MODEL, ddata);
            }

            @Override
            public void onFailed(Throwable error) {

            }
        }, Host.DIARY_FLAG, map);
    }

    private void initData() {

        // The progress indicator is dismissed in both callbacks, so a failed request does not
        // leave it showing.
        showProgress();
        // imgList is reset before the request because dataToView appends every banner image to it.
        imgList = new ArrayList<>();
        /* 首页当前天数*/
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));

        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                // hdata is assigned only on success; after a failure it keeps its old value, null
                // before the first success.
                hdata = GsonUtil.parseJsonWithGson(baseData, HomeData.class);
                dataToView();
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.DIARY_INDEX, map);
    }

    /**
     * Reloads the diary days for one month and hands them to the adapter, or builds the list when
     * Index/cha has not yet answered.
     */
    private void initDataOfMonth(int year, int month) {

        showProgress();
        imgList = new ArrayList<>();
        /* 获取年月日记*/
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("year", String.valueOf(year));
        // The month goes out one higher than monthNum: a monthNum of 2 is sent as "3".
        map.put("month", String.valueOf(month + 1));

        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                mdata = GsonUtil.parseJsonWithGson(baseData, DataOfMonth.class);
                // dayList is replaced with this month's diary, so later notiyChange calls and day
                // taps see the new month.
                dayList = mdata.getData().getDiary();
                if (adapter == null) {
                    initRecycle();
                } else {
                    adapter.notiyChange(dayList);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.DIARY_MONTH, map);
    }

    private void dataToView() {
        // imgList is filled in banner order, so image i comes from banner entry i; the click
        // listener relies on this to find a link by position.
        for (int i = 0; i < hdata.getData().getBanner().size(); i++) {
            imgList.add(hdata.getData().getBanner().get(i).getImg());
        }
        MainBanner mainBanner = new MainBanner();
        mainBanner.setImgList(imgList);
        // The banner image list and the main picture are cached under MAIN_BANNER and MAIN_PIC.
        MyApp.getACache().put(ACConstant.MAIN_BANNER, mainBanner);
        settingBanner();
        MyApp.getACache().put(ACConstant.MAIN_PIC, hdata.getData().getMap());

        Glide.with(this).load(hdata.getData().getMap()).into(imgPic);

        // Calling initRecycle here always creates a new adapter from the home data's days,
        // replacing any adapter built earlier by a month response.
        dayList = hdata.getData().getDiary();
        initRecycle();

    }

    /**
     * The adapter is created only here, after the first successful Index/cha or Index/month
     * response.
     */
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new DayChooseAdapter(dayList);
        recycle.setAdapter(adapter);
        adapter.setOnRecycleItemClick(new DayChooseAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(int day, int state, String id) {
                Logger.e("日记时间", "  年" + yearNum + "  月" + monthNum + "  日" + day);

                // Day 0 with state 0 opens the existing entry by id. Every other item opens a
                // new entry under the first diary type.
                if (day == 0 && state == 0) {
                    skipActivity(RedactActivity.class,id);
                }
                else {
                    // No diary types yet (Index/type has not answered), so there is no tag for a
                    // new entry.
                    if (ddata == null) {
                        return;
                    }
                    MyApp.getACache().put(ACConstant.FLAG_ID, ddata.getData().getType().get(0).getId());
                    // The date goes as "yearNum:monthNum:day". For example 5, 3 and 12 give
                    // "5:3:12".
                    skipActivity(EditActivity.class, yearNum + ":" + monthNum + ":" + day, ddata.getData().getType().get(0).getName());
                }

            }
        });
        // The stored TYPEFACE value is applied after the new adapter is attached to the list.
        onTypefaceChange(MyApp.getACache().getAsString(ACConstant.TYPEFACE));
    }

    //banner图加载
    private void settingBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgList);
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        // Pages change automatically with a delay of 3000 once start is called.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes hdata's banner list, which lines up with imgList. A link opens
                // WebShopActivity only when isNotURL returns false; any other tap does nothing.
                if (!ZZutils.getInstance().isNotURL(hdata.getData().getBanner().get(position).getLink())) {
                    skipActivity(WebShopActivity.class, hdata.getData().getBanner().get(position).getLink());
                }
            }
        });
    }

    @OnClick({R.id.line_main_search, R.id.text_main_year, R.id.text_main_month, R.id.img_main_edit,
            R.id.img_main_record, R.id.img_main_setting, R.id.img_main_cate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_main_search:
                skipActivity(SearchActivity.class);
                break;
            case R.id.text_main_year:
                datePop = new DateChoosePop(this, yearList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new DateChoosePop.PopupWindowListener() {
                    @Override
                    public void onItemClick(String text, int year) {
                        textMainYear.setText(text);
                        yearNum = year;

                        //防止今年的超出时间日的问题，并重新加载月份
                        if ((year == ChineseDateUtil.getInstance().getYearNum())
                                && (monthNum > ChineseDateUtil.getInstance().getMonthNum())) {
                            // Example: if getMonthNum gives 3 and a past year was showing month 7,
                            // choosing the current year sets monthNum to 3 and the label to the
                            // last of this year's months.
                            monthNum = ChineseDateUtil.getInstance().getMonthNum();
                            monthList = ChineseDateUtil.getInstance().getMonths(yearNum);
                            textMainMonth.setText(monthList.get(monthList.size() - 1).getChineseDate());
                            if (adapter != null) {
                                adapter.notiyChange(dayList);
                            }
                        }
                        // monthList is rebuilt on every year choice so the month popup offers the
                        // chosen year's months; then the chosen year and month are fetched.
                        monthList = ChineseDateUtil.getInstance().getMonths(yearNum);
                        initDataOfMonth(yearNum, monthNum);
                    }
                });
                datePop.show(view);
                break;
            case R.id.text_main_month:
                monthPop = new MonthChoosePop(this, monthList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new MonthChoosePop.PopupWindowListener() {
                    @Override
                    public void onItemClick(String text, int month) {
                        textMainMonth.setText(text);
                        // The popup's month value is stored as is, and the list for yearNum and
                        // monthNum is reloaded.
                        monthNum = month;
                        initDataOfMonth(yearNum, monthNum);
                    }
                });
                monthPop.show(view);
                break;
            case R.id.img_main_record: //年记
                // The record screen opens with this fixed text, and FLAG_ID is set to "0"; the
                // category popup stores a real type id instead.
                skipActivity(RecordActivity.class, "历程");
                MyApp.getACache().put(ACConstant.FLAG_ID, "0");
                break;
            case R.id.img_main_cate: //分类
                // The category popup is built from ddata, so nothing opens until the types have
                // arrived.
                if (ddata == null) {
                    return;
                }
                leftPop = new MainLeftPop(this, ddata, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new MainLeftPop.PopupWindowListener() {
                    @Override
                    public void onItemClick(String text, String id) {
                        // A choice closes the popup, opens the record screen titled with the
                        // type's text, and stores that type's id as FLAG_ID.
                        leftPop.dismiss();
                        skipActivity(RecordActivity.class, text);
                        MyApp.getACache().put(ACConstant.FLAG_ID, id);
                    }
                });
                leftPop.show(view);

                break;
            case R.id.img_main_setting:
                skipActivity(SettingActivity.class);
                break;
            case R.id.img_main_edit://编辑当日
                if (hdata==null){
                    return;
                }
                // The last entry of the home diary list decides the action: state 1 opens that
                // entry by diary_id in RedactActivity, and any other state starts a new entry
                // under the first type. The list must be non-empty here.
                if (hdata.getData().getDiary().get(hdata.getData().getDiary().size() - 1).getState() == 1) {
                    skipActivity(RedactActivity.class,hdata.getData().getDiary().get(hdata.getData().getDiary().size() - 1).getDiary_id());
                } else {
                    if (ddata == null) {
                        return;
                    }
                    MyApp.getACache().put(ACConstant.FLAG_ID, ddata.getData().getType().get(0).getId());
                    // The date comes from ChineseDateUtil, not from yearNum and monthNum, so the
                    // edit icon always targets today, whatever month is on screen.
                    int year = ChineseDateUtil.getInstance().getYearNum();
                    int month = ChineseDateUtil.getInstance().getMonthNum();
                    int day = ChineseDateUtil.getInstance().getDayNum();
                    skipActivity(EditActivity.class, year + ":" + month + ":" + day, ddata.getData().getType().get(0).getName());
                }

                break;
        }
    }

    @Override
    protected int setContentLayoutId() {
        // activity_main must contain every id looked up in MainActivity_ViewBinding, since each
        // lookup there is required.
        return R.layout.activity_main;
    }

    /**
     * Adapts Glide to the banner's ImageLoader. FIT_XY stretches each picture to the view,
     * skipMemoryCache keeps banner pictures out of Glide's memory cache, and DiskCacheStrategy.ALL
     * keeps them on disk.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and records that time. A second press at
        // 11000 is 1000 apart, not over 1500, so the app exits. A press at 12000 instead would
        // show the toast again. Because firstTime starts at 0, the first press always shows the
        // toast.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - firstTime) > 1500) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = currentTime;
        } else {
            //清空application的集合退出
            ActivityManagement.getInstance()
                    .AppExit(MyApp.getInstance());
        }
    }

}
