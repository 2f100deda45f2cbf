/*
 * Shows the about text fetched from Host.SET_ABOUT and opens CommentActivity from the feedback
 * row. init finds the views and wires the click, then calls initData. initData posts the cached
 * user id and token through BaseHttp. On success the response is parsed into RuleData, and
 * dataToView renders its desc as HTML in textContent. The progress indicator is dismissed on both
 * success and failure; a failure changes nothing else, so the text view keeps what the layout
 * holds.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.RuleData;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.HashMap;

/**
 * desc   : 关于我们。显示 User/about 的介绍文字，"意见反馈"一行打开 CommentActivity。
 */
public class AboutUsActivity extends AdeBugActivity {

    private TextView textContent;
    private LinearLayout lineComment;
    private HashMap<String, String> map;
    private BaseHttp http;
    private RuleData ruleData;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于我们");
        textContent = findViewById(R.id.text_about_content);
        lineComment = findViewById(R.id.line_about_comment);
        lineComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipActivity(CommentActivity.class);
            }
        });
        initData();
    }

    private void initData() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                // Dismissed before parsing, so the indicator goes away even if parsing or
                // rendering throws.
                dismissProgress();
                // Stored in a field because dataToView reads it from there, so dataToView must
                // only run after this assignment.
                ruleData = GsonUtil.parseJsonWithGson(data, RuleData.class);
                dataToView();
            }

            @Override
            public void onFailed(Throwable obj) {
                dismissProgress();
            }
        }, Host.SET_ABOUT, map);
    }

    private void dataToView() {
        textContent.setText(Html.fromHtml(ruleData.getData().getDesc()));
    }
}
