/*
 * Login screen: it checks the typed account and password, posts them to Host.LOGIN with the
 * password hashed through MD5Util, and on success saves user id, mobile and token in MyApp's
 * ACache before opening MainActivity. Clicks are dispatched by view id in onViewClicked to login,
 * the forget-password and register screens, the two agreement pages, or a WeChat authorization
 * request. init prefills the account with the last mobile saved after a login. Back must be
 * pressed twice within 1.5 seconds to exit the app.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talrodor.ade_bug.diary.MainActivity;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.ActivityManagement;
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

import java.util.HashMap;
import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends AdeBugActivity {

    /**
     * These fields are filled by LoginActivity_ViewBinding and are null before binding and after
     * unbind.
     */
    @BindView(R.id.img_login_bg)
    ImageView imgBg;                    // 背景图片
    @BindView(R.id.img_login_logo)
    ImageView imgLogo;                  // logo
    @BindView(R.id.text_login_name)
    EditText textName;                  // 手机号或邮箱
    @BindView(R.id.text_login_psw)
    EditText textPsw;                   // 密码
    @BindView(R.id.text_login_login)
    TextView textLogin;                 // 登录
    @BindView(R.id.text_login_forget)
    TextView textForget;                // 忘记密码
    @BindView(R.id.text_login_register)
    TextView textRegister;              // 注册
    @BindView(R.id.text_login_yin)
    TextView textYin;                   // 隐私政策
    @BindView(R.id.text_login_pact)
    TextView textPact;                  // 用户协议
    @BindView(R.id.img_login_qq)
    ImageView imgLoginQq;               // qq
    @BindView(R.id.img_login_wx)
    ImageView imgLoginWx;               // 微信
    @BindView(R.id.line_login_dsf)
    LinearLayout lineLoginDsf;          // 第三方登录

    /**
     * Created and registered anew on every WeChat tap; it is null until the first tap.
     */
    private IWXAPI mWxApi;              // 微信

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ActivityManagement.getInstance().finishExceptMyActivity(this);
        // The cached mobile is the one written by a successful login below, so a returning user
        // sees their last account.
        hideHeaderView();
        // 回显手机号
        if (MyApp.getACache().getAsString(ACConstant.USER_MOBILE) != null) {
            textName.setText(MyApp.getACache().getAsString(ACConstant.USER_MOBILE));
            // Putting the selection at the text's length places the cursor after the prefilled
            // value.
            textName.setSelection(MyApp.getACache().getAsString(ACConstant.USER_MOBILE).length());
        }
    }

    @OnClick({R.id.text_login_yin, R.id.text_login_pact, R.id.img_login_qq, R.id.img_login_wx, R.id.text_login_login, R.id.text_login_forget, R.id.text_login_register})
    public void onViewClicked(View view) {
        // The qq case matches but does nothing, so a tap there has no effect.
        switch (view.getId()) {
            case R.id.text_login_login:                         // 登录
                // Trimming here means input of only spaces counts as empty; login() itself sends
                // the untrimmed text.
                if ("".equals(textName.getText().toString().trim())) {
                    toast("请输入您的手机号或邮箱");
                    return;
                }
                if ("".equals(textPsw.getText().toString().trim())) {
                    toast("请输入您的密码");
                    return;
                }
                login();
                break;
            case R.id.text_login_forget:                        // 忘记密码
                skipActivityFinish(ForgetChooseActivity.class);
                break;
            case R.id.text_login_register:                      // 注册
                skipActivityFinish(MobileRegisterActivity.class);
                break;
            case R.id.img_login_qq:                             // qq
                break;
            case R.id.img_login_wx:                             // 微信登录
                // 通过appId得到IWXAPI这个对象
                mWxApi = WXAPIFactory.createWXAPI(this, ACConstant.WEIXIN_APP_ID, false);
                // 将该app注册到微信
                mWxApi.registerApp(ACConstant.WEIXIN_APP_ID);
                // The check runs after registerApp, using the static helper below rather than the
                // new mWxApi.
                if (!isWeChatAppInstalled(this)) {
                    toast("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // Requests user-info scope; the state string travels with the request and comes
                // back in WeChat's response.
                req.scope = "snsapi_userinfo";
                req.state = "huiming_wx_login";
                mWxApi.sendReq(req);
                break;
            case R.id.text_login_yin:                           // 隐私政策
                // PactActivity receives "1" from the privacy-policy link and "2" from the
                // user-agreement link.
                skipActivity(PactActivity.class, "1");
                break;
            case R.id.text_login_pact:                          // 用户协议
                skipActivity(PactActivity.class, "2");
                break;
        }
    }

    /**
     * These three fields are replaced on every login() call and only used inside it and its
     * callback.
     */
    private BaseHttp http;
    private HashMap<String, String> map;
    private UserInfo info;

    /**
     * Shows a progress dialog, then posts mobile and MD5-hashed pwd; both callbacks dismiss the
     * dialog.
     */
    private void login() {
        showProgress("登录中...");
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("mobile", textName.getText().toString());
        map.put("pwd", MD5Util.getInstance().getPsw(textPsw.getText().toString()));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                toast(baseData.getMsg());
                // The reply is parsed into UserInfo and its data supplies the id and token stored
                // next.
                info = GsonUtil.parseJsonWithGson(baseData, UserInfo.class);
                MyApp.getACache().put(ACConstant.USER_ID, info.getData().getUser_id());
                // Stores the text as typed, which init reads back to prefill the field next time.
                MyApp.getACache().put(ACConstant.USER_MOBILE, textName.getText().toString());
                MyApp.getACache().put(ACConstant.USER_TOKEN, info.getData().getToken());
                skipActivity(MainActivity.class);
            }

            @Override
            public void onFailed(Throwable error) {
                // A failed request only hides the dialog; no message is shown from here.
                dismissProgress();
            }
        }, Host.LOGIN, map);
    }

    /**
     * 双击返回
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // firstTime starts at 0, so the first press always shows the toast. Example: press at
        // 10000 ms toasts and sets firstTime; a press at 11200 (1200 later) exits; one at 12000
        // (2000 later) toasts again and resets the window.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 1500) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            ActivityManagement.getInstance().AppExit(MyApp.getInstance());
        }

    }

    /**
     * Returns true as soon as the shared MyApp.mWxApi reports WeChat installed; otherwise scans
     * the package list.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        if (MyApp.mWxApi.isWXAppInstalled()) {
            return true;
        }

        // Flags 0 asks for basic package info; the scan compares each package name
        // case-insensitively and returns false if none matches or the list is null.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
