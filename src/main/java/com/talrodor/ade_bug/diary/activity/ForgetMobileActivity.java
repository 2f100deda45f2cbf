/*
 * Lets a user reset a forgotten password by phone. A tap on the obtain view validates the number,
 * starts a 60-second countdown and posts the phone to Host.OBTAIN_CODE. A tap on the save view
 * validates every field, then posts the number, hashed password and code to Host.FORGET_MOBILE.
 * One countdown timer is built in init and shared by obtain, its failure callback and onDestroy;
 * the countingDown flag it keeps blocks new requests while a code is still fresh. Back and onClick
 * both lead to LoginActivity, and a finished reset request closes the screen.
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

public class ForgetMobileActivity extends AdeBugActivity {

    @BindView(R.id.text_mobile_name)
    EditText textName;
    @BindView(R.id.text_mobile_code)
    EditText textCode;
    @BindView(R.id.text_mobile_obtain)
    TextView textObtain;
    @BindView(R.id.text_mobile_psw)
    EditText textPsw;
    @BindView(R.id.text_mobile_psw2)
    EditText textPsw2;
    @BindView(R.id.text_mobile_save)
    TextView textSave;
    /**
     * True from the timer's first tick until it finishes or the request fails; while it is true,
     * obtain returns without sending.
     */
    private boolean countingDown;
    private BaseHttp http;
    private HashMap<String,String> map;
    /**
     * Built once in init; obtain, the failure callback and onDestroy all act on this same
     * instance.
     */
    private CountDownTimer downTimer;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("手机重置密码");

        // The timer must exist before the first click, because obtain starts it and onDestroy
        // cancels it.
        daoJiShi();
    }

    private void daoJiShi() {
//        倒计时
        downTimer = new CountDownTimer(60 * 1000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                countingDown = true;
                // Integer division floors the remaining time, e.g. 59,400 ms shows as 59秒.
                textObtain.setText(millisUntilFinished/1000 + "秒");
            }
            @Override
            public void onFinish() {
                countingDown = false;
                textObtain.setText("重新发送");
            }
        };
    }

    private void obtain() {
        // Checks run in order and the first failure toasts and stops; the empty check trims the
        // text, but isNotMobile gets it untrimmed.
        if ("".equals(textName.getText().toString().trim())) {
            toast("请输入您的手机号");
            return;
        } else if (ZZutils.getInstance().isNotMobile(textName.getText().toString())) {
            toast("请输入正确手机号");
            return;
        }
        // A repeat tap during the countdown is ignored without a toast.
        if (countingDown) {
            return;
        }
        // The countdown starts before the request goes out, so the view shows seconds while the
        // request is in flight.
        downTimer.start();
        map = new HashMap<>();
        // The phone is sent trimmed under the key phone, while resetPsw sends it untrimmed under
        // tel.
        map.put("phone", textName.getText().toString().trim());
        http = new BaseHttp();
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                // Only code 200 shows the server message; with any other code the countdown keeps
                // running.
                if (data.getCode() == 200) {
                    toast(data.getMsg());
                }
            }
            @Override
            public void onFailed(Throwable throwable) {
                // No code was sent, so the button may ask again at once.
                downTimer.cancel();
                // Calling onFinish directly clears countingDown and restores the retry text at
                // once, because cancel on its own never reaches onFinish.
                downTimer.onFinish();
            }
        }, Host.OBTAIN_CODE,map);
    }
    @OnClick({R.id.text_mobile_obtain, R.id.text_mobile_save})
    public void onViewClicked(View view) {
        // Both bound views route here; the save branch must pass every check before resetPsw runs.
        switch (view.getId()) {
            case R.id.text_mobile_obtain:
                obtain();
                break;
            case R.id.text_mobile_save:
                if ("".equals(textName.getText().toString().trim())) {
                    toast("请输入您的手机号");
                    return;
                } else if (ZZutils.getInstance().isNotMobile(textName.getText().toString())) {
                    toast("请输入正确手机号");
                    return;
                } else if ("".equals(textCode.getText().toString().trim())) {
                    toast("请输入验证码");
                    return;
                }else if ("".equals(textPsw.getText().toString().trim())) {
                    toast("请输入您的新密码");
                    return;
                }else if (ZZutils.getInstance().isNotPsw(textPsw.getText().toString().trim())) {
                    // A password that fails the ZZutils rule is cleared, so it has to be typed
                    // again.
                    toast("字母、数字长度在6-12之间");
                    textPsw.setText("");
                    return;
                } else if ("".equals(textPsw2.getText().toString().trim())) {
                    toast("请确认密码");
                    return;
                } else if (!textPsw2.getText().toString().equals(textPsw.getText().toString())) {
                    toast("请保持密码一致");
                    textPsw2.setText("");
                    return;
                }
                resetPsw();
                break;
        }
    }

    private void resetPsw() {
        showProgress("正在重置");
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("tel", textName.getText().toString());
        // Both password keys carry the confirmation field passed through MD5Util.getPsw; by this
        // point it equals textPsw.
        map.put("pwd", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
        map.put("pwd1", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
        map.put("card", textCode.getText().toString());
        // Unlike obtain, success here toasts and finishes whatever code the server returns; a
        // failure only hides the progress, so the user can retry.
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                toast(data.getMsg());
                finish();
            }
            @Override
            public void onFailed(Throwable throwable) {
                dismissProgress();
            }
        }, Host.FORGET_MOBILE, map);
    }

    @Override
    public void onClick(View v) {
        // Goes to LoginActivity through skipActivity, the same as the back key.
        skipActivity(LoginActivity.class);
    }

    @Override
    public void onBackPressed() {
        skipActivity(LoginActivity.class);
    }
    @Override
    public void onDestroy() {
        // Stops later ticks from writing into textObtain after the screen is gone.
        downTimer.cancel();
        super.onDestroy();
    }
    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_forget_mobile;
    }
}
