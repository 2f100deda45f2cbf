/*
 * Shows the signed-in user's system notifications in a pull-to-refresh list. init sets the title,
 * makes every refresh call initData, and then starts a refresh on its own, so the first load takes
 * the same path as a manual pull. initData posts the cached user id and token to the notice
 * endpoint. On success the reply is parsed into a NoticeBean and dataToView puts its items into
 * the RecyclerView. Success and failure both close the refresh indicator.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.NoticeAdapter;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.NoticeBean;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.HashMap;

/**
 * desc   :  系统通知
 */
public class NoticeActivity extends AdeBugActivity {

    @BindView(R.id.recycle_notice)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The latest parsed reply; it is replaced on each successful refresh and read by dataToView.
     */
    private NoticeBean notice;
    private NoticeAdapter adapter;
    private HashMap<String,String> map;
    private BaseHttp http;

    @Override
    protected int setContentLayoutId() {
        return  R.layout.activity_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("系统通知");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Fires the refresh listener after a 100 ms delay, and that performs the first load.
        refreshLayout.autoRefresh(100);

    }


    private void initData(){
        http = new BaseHttp();
        map = new HashMap<>();
        // Credentials are read from the app-wide cache on every refresh, so a newer login is used
        // on the next pull.
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                // Closes the refresh header after 500 ms and marks it successful; the failure
                // branch does the same with false.
                refreshLayout.finishRefresh(500, true);
                notice = GsonUtil.parseJsonWithGson(data,NoticeBean.class);
                dataToView();
            }

            @Override
            public void onFailed(Throwable obj) {
                refreshLayout.finishRefresh(500, false);
            }
        },Host.SET_NOTICE, map);
    }

    private void dataToView(){
        // A new layout manager and adapter are set on every successful refresh, so the list shows
        // only the latest reply.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new NoticeAdapter(notice.getData());
        recycle.setAdapter(adapter);
    }
}
