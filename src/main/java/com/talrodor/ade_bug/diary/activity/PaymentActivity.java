/*
 * Lets the user pay for a membership plan read from the app cache, by Alipay or WeChat Pay. init
 * shows the cached plan's type and price, plus a coloured note about payments that succeed without
 * opening membership. onViewClicked keeps the three payment radio buttons exclusive by hand and
 * records the choice in defaultType. The pay button then posts the user id, token, price and plan
 * id to the pay endpoint with a type code. The server's reply goes to the shared PayHelper, which
 * starts the chosen payment.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.AdvancedData;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.payment.PayHelper;
import com.talrodor.ade_bug.diary.payment.WEXModel;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.HashMap;

/**
 * desc   : 支付
 */
public class PaymentActivity extends AdeBugActivity {

    @BindView(R.id.text_pay_time)
    TextView textTime;
    @BindView(R.id.text_pay_money)
    TextView textMoney;
    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.radio_pay_alipy)
    RadioButton radioAlipy;
    @BindView(R.id.radio_pay_wx)
    RadioButton radioWx;
    @BindView(R.id.radio_pay_bank)
    RadioButton radioBank;
    @BindView(R.id.text_pay_payment)
    TextView textPayment;

    /**
     * The chosen payment method: 0 Alipay, 1 WeChat, 2 bank card. It starts at 0, so paying
     * without touching a radio button uses Alipay.
     */
    private int defaultType = 0;
    /**
     * The plan object cached under PAYMENT_MODEL; init reads its type and money at once, so it
     * must be in the cache before this activity starts.
     */
    private AdvancedData.DataBean model;
    private WEXModel wexModel;
    private HashMap<String,String> map;
    private BaseHttp http;

    @Override
    protected int setContentLayoutId() {
        return  R.layout.activity_payment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("支付");
        // Grey and blue font tags pick out the key parts of the note: if payment succeeds but
        // membership does not open, use the advanced member page's already-purchased option or log
        // in again, and otherwise contact support.
        textDesc.setText(Html.fromHtml("<font color='#888888'>*如遇</font>" +
                "<font color='#0917DA'>支付成功未开通会员</font>" +
                "<font color='#888888'>的情况，请</font>" +
                "<font color='#0917DA'>点击高级会员页面——" +
                "已经购买或重新登陆账户</font></font>" +
                "<font color='#888888'>即可，如无法解决，请联系客服处理</font>"));

        model = (AdvancedData.DataBean)MyApp.getACache().getAsObject(ACConstant.PAYMENT_MODEL);
        textTime.setText(model.getType());
        textMoney.setText(model.getMoney());
    }


    @OnClick({R.id.radio_pay_alipy, R.id.radio_pay_bank,
            R.id.radio_pay_wx, R.id.text_pay_payment})
    public void onViewClicked(View view) {
        // Each radio branch unchecks the other two, so only the tapped button stays checked.
        switch (view.getId()) {
            case R.id.radio_pay_alipy:
                defaultType = 0;
                radioWx.setChecked(false);
                radioBank.setChecked(false);
                break;
            case R.id.radio_pay_wx:
                defaultType = 1;
                radioAlipy.setChecked(false);
                radioBank.setChecked(false);
                break;
            case R.id.radio_pay_bank:
                defaultType = 2;
                radioAlipy.setChecked(false);
                radioWx.setChecked(false);
                break;
            // Only types 0 and 1 start a payment; with type 2 selected, the pay button does
            // nothing.
            case R.id.text_pay_payment:
                //tag: 0阿里支付,1微信支付,2银联支付
                if (defaultType == 0) {
                    //阿里支付
                    initAlipay();
                } else if (defaultType == 1) {
                    //微信支付
                    initWxPay();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows progress, posts the order with type "2", and hands the parsed reply's data to
     * PayHelper.WexPay.
     */
    private void initWxPay(){
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("money",model.getMoney());
        map.put("id",model.getId());
        // Both methods post to the same "pay/pay" path and differ only in this field: the server
        // code is 1 for Alipay and 2 for WeChat, one higher than the matching defaultType.
        map.put("type","2");
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                wexModel = GsonUtil.parseJsonWithGson(data,WEXModel.class);
                // A reply without data gives an "information error" toast instead of starting
                // WeChat Pay.
                if (wexModel.getData() != null){
                    PayHelper.getInstance().WexPay(wexModel.getData());
                }else {
                    toast("信息错误！");
                }
            }

            @Override
            public void onFailed(Throwable obj) {
                dismissProgress();
            }
        }, "pay/pay",map);
    }


    /**
     * Shows progress, posts the order with type "1", and passes the reply to PayHelper.AliPay.
     */
    private void initAlipay(){
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("money",model.getMoney());
        map.put("id",model.getId());
        map.put("type","1");
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                // The whole data field, turned into a string, is passed to AliPay as the order
                // information.
                PayHelper.getInstance().AliPay(PaymentActivity.this,String.valueOf(data.getData()));
                // The "payment succeeded" and "payment failed" toasts come from this listener on
                // the shared PayHelper instance.
                PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                    @Override
                    public void onSuccess() {
                        toast("支付成功");
                    }

                    @Override
                    public void onFail() {
                        toast("支付失败");
                    }
                });
            }

            @Override
            public void onFailed(Throwable obj) {
                dismissProgress();
            }
        }, "pay/pay",map);
    }
}
