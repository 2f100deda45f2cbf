/*
 * Shows one of two rule texts, chosen by the "Flag" intent extra, as HTML fetched from the server.
 * init reads the extra and stops with a "data error" toast if it is missing or empty; otherwise it
 * sets the title and calls initData. initData posts the extra as the id to the rule endpoint. On
 * success the reply is parsed into RuleData, and its description is rendered with images loaded
 * over HTTP.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.RuleData;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.GsonUtil;

import java.util.HashMap;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * desc   : 隐私、用户协议
 */
public class PactActivity extends AdeBugActivity {

    @BindView(R.id.html_text)
    HtmlTextView textCont;

    private HashMap<String, String> map;
    private BaseHttp http;
    private RuleData ruleData;
    /**
     * The "Flag" extra, which is also the id sent to the server.
     */
    private String type;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_pact;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // With no intent, type stays null, and the emptiness check below treats that as bad data.
        if (null != intent) {
            type = intent.getStringExtra("Flag");
        }
        if (TextUtils.isEmpty(type)) {
            toast("数据异常");
            return;
        }
        // "2" gets the user agreement title and every other non-empty value gets the privacy
        // policy title; the id sent to the server is still the raw value.
        if ("2".equals(type)) {
            setTitle("《用户协议》");
        } else {
            setTitle("《隐私政策》");
        }
        initData();
    }

    private void initData() {
        // The progress dialog is dismissed in both callbacks, so it closes whichever way the
        // request ends.
        showProgress();
        map = new HashMap<String, String>();
        map.put("id", type);
        http = new BaseHttp();
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                ruleData = GsonUtil.parseJsonWithGson(data, RuleData.class);
                dataToView();
            }

            @Override
            public void onFailed(Throwable obj) {
                dismissProgress();
            }
        }, Host.APP_RULE, map);
    }

    private void dataToView() {
        // HtmlHttpImageGetter fetches img sources for the text view, so pictures inside the rule
        // text appear once they have downloaded.
        textCont.setHtml(ruleData.getData().getDesc(),
                new HtmlHttpImageGetter(textCont));
    }
}
