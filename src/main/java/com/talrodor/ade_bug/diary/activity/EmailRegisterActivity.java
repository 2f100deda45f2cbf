/*
 * Runs the email sign-up screen. A click on the save view checks the fields in order and, if all
 * pass, posts the registration. A click on the obtain view asks the server for a verification code
 * and starts a 60-second resend countdown, and the third view switches to the mobile sign-up
 * screen. init() builds the timer and obtain() starts it, while the countingDown flag, shared
 * between the timer callbacks and obtain(), blocks a second code request during the countdown.
 * Each request replaces the map and BaseHttp fields with fresh objects.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.talrodor.ade_bug.diary.utils.MD5Util;
import com.talrodor.ade_bug.diary.utils.ZZutils;

import java.util.HashMap;

public class EmailRegisterActivity extends AdeBugActivity {

    /**
     * Filled by EmailRegisterActivity_ViewBinding, which assigns these fields directly, so they
     * must not be private.
     */
    @BindView(R.id.text_email_email)
    EditText textEmail;
    @BindView(R.id.text_email_psw)
    EditText textPsw;
    @BindView(R.id.text_email_psw2)
    EditText textPsw2;
    @BindView(R.id.text_email_save)
    TextView textSave;
    @BindView(R.id.text_mobile_obtain)
    TextView textObtain;
    @BindView(R.id.text_mobile_code)
    EditText textCode;
    @BindView(R.id.text_email_mobile)
    TextView textMobile;
    private HashMap<String, String> map;
    private BaseHttp http;
    private CountDownTimer downTimer;
    /**
     * True from the timer's first tick until onFinish runs, either when the countdown ends or when
     * it is forced after a failed code request.
     */
    private boolean countingDown;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_email_register;
    }

    @OnClick({R.id.text_email_mobile, R.id.text_email_save, R.id.text_mobile_obtain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_email_mobile:
                skipActivityFinish(MobileRegisterActivity.class);
                break;
            case R.id.text_email_save:
                // Each check shows one toast and returns, so only the first failing rule is
                // reported and nothing is sent.
                if ("".equals(textEmail.getText().toString().trim())) {
                    toast("请输入您的邮箱");
                    return;
                }

                if (ZZutils.getInstance().isNotEmail(textEmail.getText().toString())) {
                    toast("邮箱格式错误");
                    return;
                }

                if ("".equals(textCode.getText().toString().trim())) {
                    toast("请输入验证码");
                    return;
                }

                if ("".equals(textPsw.getText().toString().trim())) {
                    toast("请输入您的新密码");
                    return;
                }


                if (ZZutils.getInstance().isNotPsw(textPsw.getText().toString().trim())) {
                    toast("字母、数字长度在6-12之间");
                    // Clearing the field makes the user retype the password, while the
                    // confirmation field is left as typed.
                    textPsw.setText("");
                    return;
                }

                if ("".equals(textPsw2.getText().toString().trim())) {
                    toast("请确认密码");
                    return;
                }


                // Compared untrimmed, so a trailing space in only one field fails the match; only
                // the confirmation is cleared.
                if (!textPsw2.getText().toString().equals(textPsw.getText().toString())) {
                    toast("请保持密码一致");
                    textPsw2.setText("");
                    return;
                }

                register();
                break;

            case R.id.text_mobile_obtain:
                obtain();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("邮箱注册");
        // Only creates the timer; it first runs when a code is requested.
        daoJiShi();
    }

    private void daoJiShi() {
        downTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                countingDown = true;
                // Integer division shows whole seconds, e.g. 59400 ms remaining displays 59.
                textObtain.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                countingDown = false;
                textObtain.setText("重新发送");

            }
        };
    }

    private void obtain() {
        if ("".equals(textEmail.getText().toString().trim())) {
            toast("请输入您的邮箱");
            return;
        }

        if (ZZutils.getInstance().isNotEmail(textEmail.getText().toString())) {
            toast("请输入正确的邮箱地址");
            return;
        }


        // A click during the countdown returns silently and sends no second request.
        if (countingDown) {
            return;
        }
        // The countdown starts before the request is sent; only a failed request stops it.
        downTimer.start();

        map = new HashMap<>();
        map.put("email", textEmail.getText().toString().trim());
        http = new BaseHttp();
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                // Codes other than 200 show nothing and leave the countdown running.
                if (data.getCode() == 200) {
                    toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // No code was sent, so the button may ask again at once.
                downTimer.cancel();
                // CountDownTimer.cancel() does not call onFinish, so it is called directly to
                // reset countingDown and the label.
                downTimer.onFinish();
            }
        }, Host.EMAIL_CODE, map);
    }

    private void register() {
        showProgress("注册中...");
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("email", textEmail.getText().toString());
        // Both password keys carry the MD5Util hash of the confirmation field, which the save
        // checks have already required to equal the first password field.
        map.put("pwd", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
        map.put("pwd1", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
        map.put("card", textCode.getText().toString());
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                // Any response that reaches onSuccess shows the server message and closes the
                // screen, whatever its code.
                dismissProgress();
                toast(data.getMsg());
                finish();
            }

            @Override
            public void onFailed(Throwable e) {
                dismissProgress();
            }
        }, Host.REGISTER_EMAIL, map);


    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from writing to textObtain after the activity is gone.
        downTimer.cancel();
        super.onDestroy();
    }
}
