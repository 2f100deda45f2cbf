/*
 * Shows three paid plans fetched from the "User/charge" endpoint and, when one is tapped, stores
 * that plan in the app cache and opens PaymentActivity. init sets the title, loads the background
 * image and starts the request with the cached user id and token. The success callback parses the
 * reply into adata and then fills the three labels. The click handler reads the same adata, so the
 * request must have succeeded before a tap can do anything.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.AdvancedData;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.io.Serializable;
import java.util.HashMap;

public class AdvancedActivity extends AdeBugActivity {
    @BindView(R.id.img_adv_bg)
    ImageView imgAdvBg;
    @BindView(R.id.text_adv_one)
    TextView textAdvOne;
    @BindView(R.id.text_adv_two)
    TextView textAdvTwo;
    @BindView(R.id.text_adv_three)
    TextView textAdvThree;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_advanced;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle("高级账户");
        Glide.with(this).load(R.mipmap.img_lock_bg).into(imgAdvBg);
        initData();
    }

    private BaseHttp http;
    private HashMap<String, String> map;
    private AdvancedData adata;

    /**
     * The progress indicator shown here is hidden in both callbacks, so it never stays up after
     * the request ends either way.
     */
    private void initData() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                // The reply is parsed before dataToView runs, because dataToView reads adata; it
                // also needs at least three plan entries, since it indexes entries 0, 1 and 2
                // directly.
                adata = GsonUtil.parseJsonWithGson(baseData, AdvancedData.class);
                dismissProgress();
                dataToView();
            }

            @Override
            public void onFailed(Throwable th) {
                // Failure only hides the progress, so adata stays null and taps on the plans
                // return early.
                dismissProgress();
            }
        }, "User/charge", map);
    }

    /**
     * Each label reads "￥" + money + "元/" + type; a plan with money 30 and type 月 shows "￥30元/月".
     * Label one, two and three show entries 0, 1 and 2, the same order the click handler uses.
     */
    private void dataToView() {
        //加载数据到view
        textAdvOne.setText("￥" + adata.getData().get(0).getMoney() + "元" + "/" + adata.getData().get(0).getType());
        textAdvTwo.setText("￥" + adata.getData().get(1).getMoney() + "元" + "/" + adata.getData().get(1).getType());
        textAdvThree.setText("￥" + adata.getData().get(2).getMoney() + "元" + "/" + adata.getData().get(2).getType());
    }

    @OnClick({R.id.text_adv_one, R.id.text_adv_two, R.id.text_adv_three})
    public void onViewClicked(View view) {
        // Until User/charge has answered there is no plan to pay for.
        if (adata == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.text_adv_one:
                // The tapped plan is cast to Serializable and cached under PAYMENT_MODEL before
                // the switch to PaymentActivity, so that screen can read the choice from the
                // cache. The cast needs the list's element type to implement Serializable.
                MyApp.getACache().put(ACConstant.PAYMENT_MODEL, (Serializable) adata.getData().get(0));
                skipActivity(PaymentActivity.class);
                break;
            case R.id.text_adv_two:
                MyApp.getACache().put(ACConstant.PAYMENT_MODEL, (Serializable) adata.getData().get(1));
                skipActivity(PaymentActivity.class);
                break;
            case R.id.text_adv_three:
                MyApp.getACache().put(ACConstant.PAYMENT_MODEL, (Serializable) adata.getData().get(2));
                skipActivity(PaymentActivity.class);
                break;
        }
    }
}
