/*
 * Shows the cached diary tag types in a three-column grid. When a tag is tapped, its id and name
 * are stored in the app cache and the screen closes. The choice is handed back through the cache
 * under FLAG_ID and FLAG_NAME, not as an activity result.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.FlagAdapter;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.DiaryFlagData;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

/**
 * 日记标签界面
 */
public class FlagActivity extends AdeBugActivity {
    @BindView(R.id.recycle_flag)
    RecyclerView recycle;
    private DiaryFlagData flagData;
    private FlagAdapter adapter;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_flag;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("标签");
        initData();
    }

    private void initData() {
        // The tag list is not fetched here. It has to be in the cache under FLAG_MODEL already
        // when this screen opens.
        flagData = (DiaryFlagData) MyApp.getACache().getAsObject(ACConstant.FLAG_MODEL);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(mLayoutManager);
        adapter = new FlagAdapter(this, flagData.getData().getType());
        recycle.setAdapter(adapter);
        adapter.setOnRecycleItemClick(new FlagAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(String id, String name) {
                MyApp.getACache().put(ACConstant.FLAG_ID, id);
                MyApp.getACache().put(ACConstant.FLAG_NAME, name);
                finish();
            }
        });
    }
}
