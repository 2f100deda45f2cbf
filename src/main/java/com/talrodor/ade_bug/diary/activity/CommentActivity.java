/*
 * Collects written feedback and posts it, with the cached user id and token, to Host.SET_COMMENT.
 * A tap on submit runs the input checks, and only input that passes them reaches comment(). On
 * success the server's message is shown as a toast and the screen closes.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.HashMap;

public class CommentActivity extends AdeBugActivity {
    @BindView(R.id.edit_comment_content)
    EditText editContent;
    @BindView(R.id.text_comment_submit)
    TextView textSubmit;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_comment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle("评价");
    }

    @OnClick(R.id.text_comment_submit)
    public void onViewClicked() {
        // Both checks use trimmed text: blank input gets one prompt, and input under 10 characters
        // gets another. For example, "  good  " trims to 4 characters and is rejected.
        if ("".equals(editContent.getText().toString().trim())) {
            toast("请留下您的宝贵建议");
            return;
        } else if (editContent.getText().toString().trim().length() < 10) {
            toast("您的建议太简短了，请输入至少10字符");
            return;
        } else {
            comment();
        }
    }

    private BaseHttp http;
    private HashMap<String, String> map;

    private void comment() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        // The untrimmed text is sent, so any surrounding spaces reach the server even though the
        // length check ignored them.
        map.put("cont", editContent.getText().toString());
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                toast(baseData.getMsg());
                // The screen closes only on success; on failure the typed text stays in place and
                // only the progress indicator is hidden.
                finish();
            }

            @Override
            public void onFailed(Throwable th) {
                dismissProgress();
            }
        }, Host.SET_COMMENT, map);
    }
}
