/*
 * Drives the settings screen. On creation it loads the user profile from User/user to show the
 * avatar, nickname and membership badge, sets row visibility by login state, shows the reminder
 * time, and registers an app-wide handler that reloads the profile when a FLASH_HEADER message
 * arrives. On returning to the screen it re-reads the alarm time and refetches the profile to
 * refresh only the badge. Tapping a row opens another screen, with export gated on membership.
 * Log-off asks for confirmation before clearing cached credentials and preferences.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.SettingData;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GlideCircleTransform;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SettingActivity extends AdeBugActivity {
 @BindView(R.id.img_setting_header)
 ImageView imgHeader;
 @BindView(R.id.text_setting_name)
 TextView textName;
 @BindView(R.id.img_setting_vip)
 ImageView imgVip;
 @BindView(R.id.text_set_times)
 TextView textTime;
 @BindView(R.id.line_set_id)
 LinearLayout lineId;
 @BindView(R.id.text_setting_log)
 TextView textLog;
 @BindView(R.id.text_setting_sta)
 TextView textSta;
 @BindView(R.id.line_setting_about)
 LinearLayout lineSettingAbout;
 @BindView(R.id.line_setting_export)
 LinearLayout lineSettingExport;
 @BindView(R.id.line_setting_shop)
 LinearLayout lineSettingShop;
 @BindView(R.id.line_setting_remind)
 LinearLayout lineSettingRemind;
 @BindView(R.id.line_setting_advanced)
 LinearLayout lineSettingAdvanced;
 @BindView(R.id.line_setting_notice)
 LinearLayout lineSettingNotice;
 @BindView(R.id.line_setting_center)
 LinearLayout lineSettingCenter;
 @BindView(R.id.line_setting_lock)
 LinearLayout lineSettingLock;
 @BindView(R.id.line_setting_logoff)
 LinearLayout lineSettingLogoff;
 @BindView(R.id.line_setting_font)
 LinearLayout lineSettingFont;

 /**
  * sData stays null until the first successful response; the export row checks for this before
  * reading it.
  */
 private BaseHttp http;
 private HashMap<String, String> map;
 private SettingData sData;

 @Override
 protected int setContentLayoutId() {
  return R.layout.activity_setting;
 }

 /**
  * Runs when the activity comes back from being stopped, for instance after a screen opened from
  * here finishes. The alarm label changes only if a time is cached; otherwise the current text
  * stays.
  */
 @Override
 protected void onRestart() {
  super.onRestart();
  if (MyApp.getACache().getAsString(ACConstant.APP_ALARM_TIME) != null) {
   textTime.setText(MyApp.getACache().getAsString(ACConstant.APP_ALARM_TIME));
  }
  initData2();
 }

 /**
  * A silent refresh: unlike initData, it shows no progress indicator and ignores failures.
  */
 private void initData2() {
  http = new BaseHttp();
  map = new HashMap<>();
  map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
  map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
  http.postRequest(new HttpInterface() {
   @Override
   public void onSuccess(BaseData baseData) {
    sData = GsonUtil.parseJsonWithGson(baseData, SettingData.class);
    updateData();
   }

   @Override
   public void onFailed(Throwable throwable) {
   }
  }, "User/user", map);
 }

 private void updateData() {
  // If the badge field has already been cleared, the update is skipped.
  if (imgVip != null) {
   // A member value of 1 selects the VIP icon; any other value, including 0, gets the alternate
   // icon.
   if (sData.getData().getMember() == 1) {
    imgVip.setBackgroundResource(R.mipmap.icon_set_vip);
   } else {
    imgVip.setBackgroundResource(R.mipmap.icon_set_vip2);
   }
  }
 }

 @Override
 protected void init(Bundle savedInstanceState) {
  setTitle("设置");
  initData();
  // Each FLASH_HEADER message triggers a full reload with the progress indicator; other message
  // codes are ignored.
  MyApp.setOnHandlerListener(new MyApp.HandlerListener() {
   @Override
   public void handleMessage(Message message) {
    if (message.what == ACConstant.FLASH_HEADER) {
     initData();
    }
   }
  });
  // A missing token is treated as logged out: the id row is hidden and the status text is shown
  // instead.
  if (MyApp.getACache().getAsString(ACConstant.USER_TOKEN) == null) {
   lineId.setVisibility(View.GONE);
   textSta.setVisibility(View.VISIBLE);
  } else {
   lineId.setVisibility(View.VISIBLE);
   textSta.setVisibility(View.GONE);
  }
  if (MyApp.getACache().getAsString(ACConstant.APP_ALARM_TIME) != null) {
   textTime.setText(MyApp.getACache().getAsString(ACConstant.APP_ALARM_TIME));
  } else {
   // This default is shown when no alarm time is cached.
   textTime.setText("21:00");
  }
 }

 /**
  * The progress indicator is dismissed on both outcomes, so after a failure the previous header
  * and name stay as they were.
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
    dismissProgress();
    sData = GsonUtil.parseJsonWithGson(baseData, SettingData.class);
    dataToView();
   }

   @Override
   public void onFailed(Throwable throwable) {
    dismissProgress();
   }
  }, "User/user", map);
 }

 private void dataToView() {
  // The header image is cropped into a circle; if loading fails, the edit icon is shown in its
  // place.
  Glide.with(this)
      .load(sData.getData().getHeader_pic())
      .bitmapTransform(new GlideCircleTransform(this))
      .error(R.mipmap.icon_main_edit)
      .into(imgHeader);
  textName.setText(sData.getData().getNi_name());
  // This is the same badge rule as in updateData.
  if (sData.getData().getMember() == 1) {
   imgVip.setBackgroundResource(R.mipmap.icon_set_vip);
  } else {
   imgVip.setBackgroundResource(R.mipmap.icon_set_vip2);
  }
 }

 @OnClick({R.id.line_setting_about, R.id.line_setting_font,
     R.id.line_setting_advanced, R.id.line_setting_notice, R.id.line_setting_center,
     R.id.line_setting_lock, R.id.line_setting_export, R.id.line_setting_logoff,
     R.id.line_setting_shop, R.id.line_setting_remind})
 public void onViewClicked(View view) {
  // Each case maps one row id to an action; ids not listed here do nothing.
  switch (view.getId()) {
   case R.id.line_setting_remind:
    skipActivity(RemindActivity.class);
    break;
   case R.id.line_setting_about:
    skipActivity(AboutUsActivity.class);
    break;
   case R.id.line_setting_advanced:
    skipActivity(AdvancedActivity.class);
    break;
   case R.id.line_setting_export:
    // Before the profile has loaded, tapping export does nothing.
    if (sData == null) {
     return;
    }
    // Non-members (member 0) are sent to the advanced screen instead; any other value, such as 1,
    // opens export.
    if (sData.getData().getMember() == 0) {
     skipActivity(AdvancedActivity.class);
    } else {
     skipActivity(ExportActivity.class);
    }
    break;

   case R.id.line_setting_font:
    skipActivity(FontsActivity.class);
    break;

   case R.id.line_setting_center:
    skipActivity(UserCenterActivity.class);
    break;

   case R.id.line_setting_notice:
    skipActivity(NoticeActivity.class);
    break;
   case R.id.line_setting_lock:
    skipActivity(LockActivity.class);
    break;

   case R.id.line_setting_logoff:
    showDia();
    break;

   case R.id.line_setting_shop:
    skipActivity(WebShopActivity.class);
    break;
  }
 }

 private void showDia() {
  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  builder.setTitle("确认退出");
  builder.setMessage("是否确认退出");
  builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
    // Removes the token, user id, both PIN settings and the chosen typeface, then opens the login
    // screen.
    MyApp.getACache().remove(ACConstant.USER_TOKEN);
    MyApp.getACache().remove(ACConstant.USER_ID);
    MyApp.getACache().remove(ACConstant.PIN_FINGERPRINT);
    MyApp.getACache().remove(ACConstant.PIN_SECRECY);
    MyApp.getACache().remove(ACConstant.TYPEFACE);
    skipActivity(LoginActivity.class);
   }
  });
  builder.setNegativeButton("取消", null);
  builder.setCancelable(true);
  AlertDialog dialog = builder.create();
  dialog.show();
  // Recolors the message text by using reflection to reach AlertDialog's private mAlert controller
  // and its mMessageView field. It runs after show() so that the dialog's views exist. If either
  // field is not found, the exception is printed and the default color remains.
  try {
   Field mAlert = AlertDialog.class.getDeclaredField("mAlert");//获取mAlert字段
   mAlert.setAccessible(true);  //设置可访问
   Object mAlertController = mAlert.get(dialog);//获取AlertController
   Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");//获取字段
   mMessage.setAccessible(true);  //设置可访问
   TextView mMessageView = (TextView) mMessage.get(mAlertController);//获取mMessage的值
   mMessageView.setTextColor(ContextCompat.getColor(this, R.color.color_text8));//更改颜色
  } catch (IllegalAccessException | NoSuchFieldException e) {
   e.printStackTrace();
  }
 }

 @Override
 protected void onDestroy() {
  // The app-wide listener holds this screen; it goes with it.
  MyApp.setOnHandlerListener(null);
  super.onDestroy();
 }
}
