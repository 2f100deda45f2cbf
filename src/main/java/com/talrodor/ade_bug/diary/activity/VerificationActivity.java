/*
 * Gates entry to MainActivity behind either a stored PIN or a fingerprint prompt. init reads the
 * cache to decide which of the two rows is usable, records the result in isZhi and isPsw, and
 * greys out any unusable row. onViewClicked ignores clicks on a disabled row. Otherwise a typed
 * PIN equal to the cached PIN_SECRECY string, or a biometric success, leads to
 * skipActivity(MainActivity). A fingerprint lockout switches isZhi off for the rest of this
 * screen's life, and two back presses within 1.5 seconds end the whole process.
 */
package com.talrodor.ade_bug.diary.activity;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nestia.biometriclib.BiometricPromptManager;
import com.talrodor.ade_bug.diary.MainActivity;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.ActivityManagement;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.widget.AllPayPassPopup;

public class VerificationActivity extends AdeBugActivity {


    @BindView(R.id.text_choose_zhi)
    TextView textZhi;
    @BindView(R.id.text_choose_psw)
    TextView textPsw;
    /**
     * init assigns both flags, so these defaults only matter before init has run.
     */
    private boolean isZhi = true;
    private boolean isPsw = true;
    @BindView(R.id.line_choose_psw)
    LinearLayout lineChoosePsw;
    @BindView(R.id.line_choose_zhi)
    LinearLayout lineChooseZhi;
    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 means the first
     * press only toasts, since the current time minus 0 is far above 1500.
     */
    private long firstTime = 0;
    /**
     * Kept in a field so the popup's own listener can dismiss it after a match; each click
     * replaces it with a new popup.
     */
    private AllPayPassPopup passPop;
    private BiometricPromptManager mManager;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideBackView();
        setTitle("验证");
        mManager = BiometricPromptManager.from(this);
        // The fingerprint row is usable only when the device reports the prompt as enabled and a
        // PIN_FINGERPRINT entry exists. If either is missing, the row is greyed and isZhi is set
        // to false.
        if(!mManager.isBiometricPromptEnable()||MyApp.getACache().getAsString(ACConstant.PIN_FINGERPRINT)==null){
            //指纹不可用
            textZhi.setBackgroundResource(R.color.color_241);
            isZhi = false;
        }else{
            textZhi.setBackgroundResource(R.color.color_Blue);
            isZhi = true;
        }
        // The PIN row depends only on a stored PIN_SECRECY value, independently of the fingerprint
        // check.
        if(MyApp.getACache().getAsString(ACConstant.PIN_SECRECY)==null){
            textPsw.setBackgroundResource(R.color.color_241);
            isPsw = false;
        }else{
            textPsw.setBackgroundResource(R.color.color_Blue);
            isPsw = true;
        }
    }
    @OnClick({R.id.line_choose_psw, R.id.line_choose_zhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_choose_psw:
                // 密码
                if(!isPsw)return;
                // A fresh popup is built per click. Its listener ignores null or empty input. An
                // exact match with the cached PIN dismisses it and moves to MainActivity. A
                // mismatch only toasts, leaving the popup open for another try.
                passPop = new AllPayPassPopup(VerificationActivity.this,4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new AllPayPassPopup.IPopuWindowListener() {
                    @Override
                    public void dispose(String s) {
                        if(s!=null&&!"".equals(s)){
                            if(s.equals(MyApp.getACache().getAsString(ACConstant.PIN_SECRECY))){
                                passPop.dismiss();
                                skipActivity(MainActivity.class);
                            }else{
                                toast("PIN密码验证错误");
                            }

                        }

                    }
                });
                passPop.show(view);
                break;
            case R.id.line_choose_zhi:
                // 指纹
                if(!isZhi)return;
                // Device support is checked again at click time; if it now reports false, the
                // click does nothing.
                if(mManager.isBiometricPromptEnable()){
                    mManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                        // The password fallback repeats the PIN-row logic, but anchors the popup
                        // to textZhi because the clicked view is not in scope here.
                        @Override
                        public void onUsePassword() {
                            // 启动密码弹窗
                            passPop = new AllPayPassPopup(VerificationActivity.this,4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new AllPayPassPopup.IPopuWindowListener() {
                                @Override
                                public void dispose(String s) {
                                    if(s!=null&&!"".equals(s)){
                                        if(s.equals(MyApp.getACache().getAsString(ACConstant.PIN_SECRECY))){
                                            passPop.dismiss();
                                            skipActivity(MainActivity.class);
                                        }else{
                                            toast("PIN密码验证错误");
                                        }

                                    }

                                }
                            });
                            passPop.show(textZhi);
                        }

                        // A biometric success moves to MainActivity without asking for the PIN.
                        @Override
                        public void onSucceeded() {
                            // 验证成功
                            skipActivity(MainActivity.class);

                        }

                        @Override
                        public void onFailed() {
                            // 验证失败，可再验证
                        }

                        @Override
                        public void onError(int code, String reason) {
                            Logger.e("指纹","code    "+code+"           reason          "+reason);
                            // Only the lockout error disables the fingerprint row, and only for the
                            // life of this screen. Other codes are just logged.
                            if(code==FingerprintManager.FINGERPRINT_ERROR_LOCKOUT){
                                isZhi = false;
                                textZhi.setBackgroundResource(R.color.color_241);
                                toast(reason);
                            }

                        }

                        @Override
                        public void onCancel() {
                            // 手动取消验证
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 双击退出应用
        long secondTime = System.currentTimeMillis();
        // Example: presses at 10000 and 11200 ms differ by 1200, which is at most 1500, so the app
        // exits. Presses at 10000 and 12000 differ by 2000, so the toast shows again and firstTime
        // becomes 12000.
        if (secondTime - firstTime > 1500) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            // Exit order: close this screen, close every activity tracked by ActivityManagement,
            // then end the process.
            finish();
            ActivityManagement.getInstance().finishAllActivity();
            System.exit(0);
        }

    }
    @Override
    public void finish() {
        // The slide transition also runs on the double-back exit path, because onBackPressed calls
        // finish.
        super.finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }
}
