/*
 * Resets a forgotten password by email in two steps. obtain() checks the address and posts it to
 * Host.EMAIL_CODE to request a code. Meanwhile a 60-second CountDownTimer blocks repeat sends
 * through the countingDown flag and shows the remaining seconds on the send button; it is created
 * once in init and also used by onDestroy. The save click checks the address, the code and both
 * passwords in order, then resetPsw() posts the hashed password and the code to Host.FORGET_EMAIL
 * and moves to LoginActivity on success. map and http are replaced on every request.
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

public class ForgetEmailActivity extends AdeBugActivity {

  @BindView(R.id.text_email_email)
  EditText textEmail;     //邮箱输入
  @BindView(R.id.text_email_psw)
  EditText textPsw;      //新密码
  @BindView(R.id.text_email_psw2)
  EditText textPsw2;      //再次确认
  @BindView(R.id.text_email_save)
  TextView textSave;      //修改
  @BindView(R.id.text_mobile_obtain)
  TextView textObtain;   //获取邮箱验证码
  @BindView(R.id.text_mobile_code)
  EditText textCode;     //输入邮箱获取的验证码

  private HashMap<String, String> map;
  private BaseHttp http;
  private CountDownTimer downTimer;
  /**
   * Set only by the timer callbacks: true from the first tick, false after onFinish, which
   * onFailed also calls directly.
   */
  private boolean countingDown;


  @Override

  protected int setContentLayoutId() {
    return R.layout.activity_forget_email;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    setTitle("邮箱重置密码");
    daoJiShi();
  }

 /*
 * 倒计时效果
 * */

  private void daoJiShi() {
    // Created here but not started; obtain() starts it. With 60000 ms and 1000 ms ticks, a tick at
    // 59987 ms left shows 59秒, because the division drops the remainder.
    downTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        countingDown = true;
        textObtain.setText((millisUntilFinished / 1000) + "秒");
      }

      @Override
      public void onFinish() {
        countingDown = false;
        textObtain.setText("重新发送");
      }
    };
  }

  /*
  * 发送邮箱请求
  * */
  private void obtain() {
    if ("".equals(textEmail.getText().toString().trim())) {
      toast("请输入您的邮箱");
      return;
    }
    if (ZZutils.getInstance().isNotEmail(textEmail.getText().toString())) {
      toast("请输入正确的邮箱地址");
      return;
    }
    // Checked after validation, so an invalid address still gets its toast while the timer runs.
    if (countingDown) {
      return;
    }
    //启动倒计时
    downTimer.start();
    // The timer starts before the request; only a failed request stops it.
    map = new HashMap<>();
    map.put("email", textEmail.getText().toString().trim());
    http = new BaseHttp();
    http.postRequest(new HttpInterface() {
      @Override
      public void onSuccess(BaseData baseData) {
        // Only code 200 reaches here; AbsAPICallback shows a refusal or failure.
        if (baseData.getCode() == 200) {
          toast(baseData.getMsg());
        }
      }

      @Override
      public void onFailed(Throwable throwable) {
        // No code was sent, so the button may ask again at once.
        downTimer.cancel();
        // cancel() does not call onFinish, so it is called directly to reset countingDown and the
        // button text.
        downTimer.onFinish();
      }
    }, Host.EMAIL_CODE, map);
  }

  /*
  * 具体功能和输入框判断
  * */

  @OnClick({ R.id.text_email_save, R.id.text_mobile_obtain })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.text_email_save:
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
        // The format check uses the trimmed text, but the equality check below compares untrimmed
        // text. Trailing spaces in only one box therefore count as a mismatch.
        if (ZZutils.getInstance().isNotPsw(textPsw.getText().toString().trim())) {
          toast("字母、数字长度在6-12之间");
          textPsw.setText("");
          return;
        }
        if ("".equals(textPsw2.getText().toString().trim())) {
          toast("请确认密码");
          return;
        }
        if (!textPsw2.getText().toString().equals(textPsw.getText().toString())) {
          toast("请保持密码一致");
          textPsw2.setText("");
          return;
        }
        // Reached only when every check has passed, in this order: address present and valid, code
        // present, password present and well formed, confirmation present and equal.
        resetPsw();
        break;
      case R.id.text_mobile_obtain:
        obtain();
        break;
    }
  }

  /*
  * 重置密码请求
  * */

  private void resetPsw() {
    // The progress dialog is dismissed in both callbacks. onSuccess, which only code 200 reaches,
    // goes to LoginActivity.
    showProgress("正在重置");
    http = new BaseHttp();
    map = new HashMap<>();
    map.put("email", textEmail.getText().toString());
    // pwd and pwd1 are both hashed from the confirmation box, which matches the first box once the
    // earlier check has passed.
    map.put("pwd", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
    map.put("pwd1", MD5Util.getInstance().getPsw(textPsw2.getText().toString()));
    map.put("card", textCode.getText().toString());
    http.postRequest(new HttpInterface() {
      @Override
      public void onSuccess(BaseData baseData) {
        dismissProgress();
        toast(baseData.getMsg());
        skipActivity(LoginActivity.class);
      }

      @Override
      public void onFailed(Throwable throwable) {
        dismissProgress();
      }
    }, Host.FORGET_EMAIL, map);
  }


  /**
   * Cancelling stops ticks that would otherwise keep writing to textObtain after the screen is
   * gone.
   */
  @Override
  public void onDestroy() {
    //停止倒计时
    downTimer.cancel();
    super.onDestroy();
  }
}
