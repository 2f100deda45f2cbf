/*
 * Lets the user configure the diary lock: a safety email kept on the server, plus three local
 * switches for a PIN, fingerprint unlock and a pseudo PIN. initData fetches the lock record from
 * Host.SET_LOCK with the cached user id and token, and dataToView shows the email once it arrives.
 * Every click is ignored until that record has loaded. Each switch mirrors a key in the app cache,
 * where a present key means on, and initSwitch reads them once in init. The switches depend on
 * each other: the PIN needs a safety email, the pseudo PIN and fingerprint need the PIN, and
 * turning the PIN off clears both.
 */
package com.talrodor.ade_bug.diary.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nestia.biometriclib.BiometricPromptManager;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.DiaryLock;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.widget.AllPayPassPopup;
import com.talrodor.ade_bug.diary.widget.EmailPupopWindow;

import java.util.HashMap;

/**
 * 日记锁设置
 */

public class LockActivity extends AdeBugActivity {

    @BindView(R.id.line_lock_yin)
    LinearLayout lineYin;
    @BindView(R.id.switch_lock_yin)
    Switch switchYin;
    @BindView(R.id.text_lock_fpmsg)
    TextView textFPmsg;
    @BindView(R.id.line_lock_zhi)
    LinearLayout lineZhi;
    @BindView(R.id.switch_lock_zhi)
    Switch switchZhi;
    @BindView(R.id.line_lock_wei)
    LinearLayout lineWei;
    @BindView(R.id.switch_lock_wei)
    Switch switchWei;
    @BindView(R.id.line_lock_email)
    LinearLayout lineEmail;
    @BindView(R.id.text_lock_email)
    TextView textEmail;


    /**
     * Fingerprint helper from the biometric library; init uses it to decide whether the
     * fingerprint row is shown, and the fingerprint click asks it for enrolled fingerprints.
     */
    private BiometricPromptManager mManager;
    private AllPayPassPopup passPop;
    /**
     * Safety email shown in the row and handed to the email popup; it stays empty until the server
     * reports state 1 or a new address is saved.
     */
    private String email="";//安全邮箱
    private EmailPupopWindow emailPop;
    private HashMap<String, String> map;
    private BaseHttp http;
    /**
     * Server lock record, null until initData succeeds; onViewClicked returns at once while it is
     * null.
     */
    private DiaryLock lock;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the lock record each time the user comes back, e.g. from AdvancedActivity or the
        // system settings opened by the fingerprint click; the switches are not reread here.
        initData();

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("日记锁设置");

//        获取本机指纹管理对象
        initFingerprint();

        // The switches come from the local cache, so initSwitch does not wait for this request's
        // response.
        initData();

        initSwitch();
    }

    private void initData() {
//        日记锁信息
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                // On failure lock keeps its previous value, so if the first load fails every row
                // stays inert.
                lock  = GsonUtil.parseJsonWithGson(baseData, DiaryLock.class);
                dataToView();
            }
            @Override
            public void onFailed(Throwable throwable) {
                dismissProgress();
            }
        }, Host.SET_LOCK, map);
    }

    private void dataToView() {
        // State 1 means an email is set; with any other state the row text and the email field
        // keep whatever they held before.
        if (lock.getData().getState() == 1) {
            textEmail.setText(lock.getData().getEmail());
            email=lock.getData().getEmail();
        }
    }

    private void initFingerprint() {
        //获取指纹解锁对象
        mManager = BiometricPromptManager.from(this);
        // Without fingerprint hardware the row is hidden and a message shown instead, so
        // line_lock_zhi cannot be clicked.
        if (mManager.isHardwareDetected()) {
//            支持指纹
            textFPmsg.setVisibility(View.GONE);
            lineZhi.setVisibility(View.VISIBLE);
        } else {
//            不支持指纹
            textFPmsg.setVisibility(View.VISIBLE);
            lineZhi.setVisibility(View.GONE);
        }
    }

    private void initSwitch() {
//        switch状态设置
        if (MyApp.getACache().getAsString(ACConstant.PIN_FINGERPRINT) == null) {
            switchZhi.setChecked(false);
        } else {
            switchZhi.setChecked(true);
        }
        if (MyApp.getACache().getAsString(ACConstant.PIN_SECRECY) == null) {
            switchYin.setChecked(false);
        } else {
            switchYin.setChecked(true);
        }
        if (MyApp.getACache().getAsString(ACConstant.PIN_PSEUDO) == null) {
            switchWei.setChecked(false);
        } else {
            switchWei.setChecked(true);
        }
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.line_lock_email,R.id.line_lock_wei, R.id.line_lock_yin, R.id.line_lock_zhi})
    public void onViewClicked(View view) {
        // Clicks before the lock record loads do nothing, because the PIN and fingerprint branches
        // read lock.getData().
        if (lock==null) {
            return;
        }
        switch (view.getId()) {
            case R.id.line_lock_email:
                emailPop = new EmailPupopWindow(LockActivity.this,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, email,
                        new EmailPupopWindow.PopupWindowListener() {
                    @Override
                    public void onItemClick(final String e) {
                        emailPop.dismiss();
                        Logger.e("Email", "   =====   " + e);
                        // The popup passes the entered address here after it closes; saving is
                        // left to saveEmail.
                        saveEmail(e);
                    }
                });
                emailPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                emailPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                emailPop.show(view);
                break;
            case R.id.line_lock_wei:
//                伪日记锁功能
                if (MyApp.getACache().getAsString(ACConstant.PIN_SECRECY) == null) {
                    toast("请先设置隐私密码");
                    return;
                }
                if (switchWei.isChecked()) {
                    MyApp.getACache().remove(ACConstant.PIN_PSEUDO);
                    switchWei.setChecked(false);
                } else {
                    // The switch turns on only when the popup returns a non-empty value; null or
                    // empty input leaves the popup open and stores nothing.
                    passPop = new AllPayPassPopup(LockActivity.this, 2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new AllPayPassPopup.IPopuWindowListener() {
                        @Override
                        public void dispose(String msg) {
                            if (msg == null || "".equals(msg)) {
                                return;
                            }
                            passPop.dismiss();
                            switchWei.setChecked(true);
                            MyApp.getACache().put(ACConstant.PIN_PSEUDO, msg);
                        }
                    });
                    passPop.show(view);
                }
                break;
            case R.id.line_lock_yin:
//                PIN解锁功能
                if (lock.getData().getState() == 0) {
                    toast("请先设置安全邮箱");
                    return;
                }
                if (!switchYin.isChecked()) {
                    passPop = new AllPayPassPopup(LockActivity.this, 1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new AllPayPassPopup.IPopuWindowListener() {
                        @Override
                        public void dispose(String msg) {
                            if (msg == null || "".equals(msg)) {
                                return;
                            }
                            passPop.dismiss();
                            switchYin.setChecked(true);
                            MyApp.getACache().put(ACConstant.PIN_SECRECY, msg);
                        }
                    });
                    passPop.show(view);
                } else {
                    // Turning the PIN off requires typing the current one; a wrong entry leaves
                    // the popup open and every switch as it was.
                    passPop = new AllPayPassPopup(LockActivity.this, 3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new AllPayPassPopup.IPopuWindowListener() {
                        @Override
                        public void dispose(String msg) {
                            if (msg == null || "".equals(msg)) {
                                return;
                            }
                            if (msg.equals(MyApp.getACache().getAsString(ACConstant.PIN_SECRECY))) {
                                passPop.dismiss();
                                switchYin.setChecked(false);
                                MyApp.getACache().remove(ACConstant.PIN_SECRECY);
                                // The fingerprint and the pseudo PIN both need the PIN.
                                switchZhi.setChecked(false);
                                MyApp.getACache().remove(ACConstant.PIN_FINGERPRINT);
                                switchWei.setChecked(false);
                                MyApp.getACache().remove(ACConstant.PIN_PSEUDO);
                            }
                        }
                    });
                    passPop.show(view);
                }
                break;
            case R.id.line_lock_zhi:
//                指纹解锁功能
                if (!switchZhi.isChecked()) {
                    // Status 0 sends the user to AdvancedActivity instead, and onRestart reloads
                    // the record when they come back.
                    if (lock.getData().getStatus()==0) {
                        skipActivity(AdvancedActivity.class);
                        return;
                    }
                    if (MyApp.getACache().getAsString(ACConstant.PIN_SECRECY) == null) {
                        toast("请先设置PIN密码");
                        return;
                    }
                    // With no fingerprint enrolled, the system settings open and the switch stays
                    // off; the cached marker is what turns fingerprint unlock on.
                    if (mManager.hasEnrolledFingerprints()) {
                        MyApp.getACache().put(ACConstant.PIN_FINGERPRINT, "Fingerprint");
                        switchZhi.setChecked(true);
                    } else {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                        toast("请先设置指纹");
                    }
                } else {
                    // Turning fingerprint off asks for the PIN and removes only the fingerprint
                    // key.
                    passPop = new AllPayPassPopup(LockActivity.this, 4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new AllPayPassPopup.IPopuWindowListener() {
                        @Override
                        public void dispose(String msg) {
                            if (msg == null || "".equals(msg)) {
                                return;
                            }
                            if (msg.equals(MyApp.getACache().getAsString(ACConstant.PIN_SECRECY))) {
                                passPop.dismiss();
                                switchZhi.setChecked(false);
                                MyApp.getACache().remove(ACConstant.PIN_FINGERPRINT);
                            }
                        }
                    });
                    passPop.show(view);
                }
                break;
        }
    }

    /**
     * The parameter shadows the email field, hence LockActivity.this.email below.
     */
    private void saveEmail(final String email) {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("email", email);
        http.postRequest(new HttpInterface() {
            // Success counts as saved whatever code comes back; state is set to 1 locally, so the
            // PIN can be turned on without reloading.
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                toast(baseData.getMsg());
                lock.getData().setState(1);
                LockActivity.this.email = email;
                textEmail.setText(email);
            }
            @Override
            public void onFailed(Throwable throwable) {
                dismissProgress();
            }
        }, Host.SET_EMAIL, map);
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_lock;
    }

}
