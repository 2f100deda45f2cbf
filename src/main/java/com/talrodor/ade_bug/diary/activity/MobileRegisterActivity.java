/*
 * Phone-number sign-up screen. obtain() checks the number, starts a 60-second countdown on the
 * send button and posts the number to Host.OBTAIN_CODE; a failed request ends the countdown at
 * once. Saving checks number, code and both passwords, posts to Host.REGISTER_MOBILE, and on
 * success goes straight into login(), which posts to Host.LOGIN, caches user id, mobile and token
 * in MyApp's ACache and opens MainActivity. The progress dialog from register() stays up through
 * login() until one of the requests ends. Back and onClick both return to LoginActivity.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrodor.ade_bug.diary.MainActivity;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.UserInfo;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MD5Util;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.ZZutils;

import java.util.HashMap;

public class MobileRegisterActivity extends AdeBugActivity {

    /**
     * Fields filled by view binding; they are null before binding and after unbind.
     */
    @BindView(R.id.text_mobile_save)
    TextView textSave;
    @BindView(R.id.text_mobile_email)
    TextView textEmail;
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

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_mobile_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("手机注册");
        // Only builds the timer; it first runs when obtain() calls start(). onDestroy relies on
        // this having run.
        daoJiShi();
    }

    private CountDownTimer downTimer;
    private boolean countingDown;

    private void daoJiShi() {
        // 60000 ms total with a tick each 1000 ms. Example: 59400 ms left shows "59秒" because the
        // division truncates.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // countingDown turns true on a tick, not when start() is called.
                countingDown = true;
                textObtain.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // Reached when the minute runs out or when onFailed calls it directly.
                countingDown = false;
                textObtain.setText("重新发送");
            }
        };
    }

    /**
     * Checks run in order: empty number, invalid number, countdown still running; only then does
     * the timer start and the request go out.
     */
    private void obtain() {
        if ("".equals(textName.getText().toString().trim())) {
            toast("请输入您的手机号");
            return;
        }
        // isNotMobile returns true for a number to reject.
        if (ZZutils.getInstance().isNotMobile(textName.getText().toString())) {
            toast("请输入正确手机号");
            return;
        }
        // While the countdown runs, a tap does nothing and shows no message.
        if (countingDown) {
            return;
        }
        // Started before the request so the button shows seconds right away.
        downTimer.start();

        map = new HashMap<>();
        map.put("phone", textName.getText().toString().trim());
        http = new BaseHttp();
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                // Only a 200 code shows the server message; any other code is silent and the
                // countdown keeps running.
                if (baseData.getCode() == 200) {
                    toast(baseData.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable error) {
                // No code was sent, so the button may ask again at once.
                downTimer.cancel();
                // cancel() does not call onFinish, so it is called here to clear countingDown and
                // reset the label.
                downTimer.onFinish();
            }
        }, Host.OBTAIN_CODE, map);
    }

    @OnClick({R.id.text_mobile_save, R.id.text_mobile_email, R.id.text_mobile_obtain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_mobile_save:
                // Validation stops at the first failure with a toast; it does not send anything.
                if ("".equals(textName.getText().toString().trim())) {
                    toast("请输入您的手机号");
                    return;
                }

                if (ZZutils.getInstance().isNotMobile(textName.getText().toString())) {
                    toast("请输入正确手机号");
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
                // isNotPsw returns true for a password to reject; the field is then cleared so it
                // is typed again.
                if (ZZutils.getInstance().isNotPsw(textPsw.getText().toString().trim())) {
                    toast("字母、数字长度在6-12之间");
                    textPsw.setText("");
                    return;
                }
                if ("".equals(textPsw2.getText().toString().trim())) {
                    toast("请确认密码");
                    return;
                }
                // Compares the untrimmed texts; on a mismatch only the confirm field is cleared.
                if (!textPsw2.getText().toString().equals(textPsw.getText().toString())) {
                    toast("请保持密码一致");
                    textPsw2.setText("");
                    return;
                }
                register();
                break;
            case R.id.text_mobile_email:            // email注册
                skipActivityFinish(EmailRegisterActivity.class);
                break;
            case R.id.text_mobile_obtain:           // 发送验证码
                obtain();
                break;
        }
    }

    private BaseHttp http;
    private HashMap<String, String> map;
    private UserInfo info;

    /**
     * Both pwd and pwd1 are hashed from textPsw2, which equals textPsw after the check in
     * onViewClicked.
     */
    private void register() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("tel", textName.getText().toString());
        // （登录）密码
        map.put("pwd", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
        // 密码（和登录密码相同）
        map.put("pwd1", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
        // 验证码
        map.put("card", textCode.getText().toString());
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                // Any success reply leads to login() without checking its code; the dialog stays
                // open until login ends.
                login();
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.REGISTER_MOBILE, map);
    }

    /**
     * Called only after registration, reusing the shared http and map fields and hashing textPsw.
     */
    private void login() {
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("mobile", textName.getText().toString());
        map.put("pwd", MD5Util.getInstance().getPsw(textPsw.getText().toString()));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                toast(baseData.getMsg());
                info = GsonUtil.parseJsonWithGson(baseData, UserInfo.class);
                MyApp.getACache().put(ACConstant.USER_ID, info.getData().getUser_id());
                MyApp.getACache().put(ACConstant.USER_MOBILE, textName.getText().toString());
                MyApp.getACache().put(ACConstant.USER_TOKEN, info.getData().getToken());
                // Saves the same three cache entries as LoginActivity so a later login screen can
                // prefill the mobile.
                skipActivityFinish(MainActivity.class);
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.LOGIN, map);
    }

    @Override
    public void onClick(View v) {
        // Goes back to the login screen, as onBackPressed does.
        skipActivity(LoginActivity.class);
    }

    @Override
    public void onBackPressed() {
        skipActivity(LoginActivity.class);
    }

    @Override
    public void onDestroy() {
        // Stopping the timer before the activity is torn down keeps onTick from writing to
        // textObtain afterwards.
        downTimer.cancel();
        super.onDestroy();
    }

}
