/*
 * Manages a daily reminder alarm: a switch turns it on or off, and a picker sets its time. The
 * on/off flag and the "HH:mm" time are both kept in the app cache, so they survive restarts, and
 * the hour and minute fields hold the parsed time. Turning the switch on schedules a repeating
 * AlarmManager broadcast to AlarmReceiver; turning it off cancels it. Picking a new time cancels,
 * reparses and reschedules in that order.
 */
package com.talrodor.ade_bug.diary.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.AlarmReceiver;
import com.talrodor.ade_bug.diary.utils.ChineseDateUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 提醒
 */
public class RemindActivity extends AdeBugActivity {
    @BindView(R.id.text_remind_switch)
    Switch mSwitch;
    @BindView(R.id.text_remind_remind)
    TextView texRemind;
    @BindView(R.id.text_remind_times)
    TextView textTimes;
    private TimePickerView pvOptions;
    private Calendar mCalendar;
    /**
     * 1 means the reminder is on, 0 off; mirrors the cached APP_IS_REMIND value.
     */
    private int isRemind = 0;
    /**
     * Defaults match the "21:00" written to the cache when no time is stored yet.
     */
    private int hour = 21, minute = 0;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("提醒");
        if (MyApp.getACache().getAsString(ACConstant.APP_ALARM_TIME) != null) {
            // Parses the cached time into hour and minute before it is shown, so startRemind uses
            // the saved time.
            StringToNumber(MyApp.getACache().getAsString(ACConstant.APP_ALARM_TIME));
            textTimes.setText(MyApp.getACache().getAsString(ACConstant.APP_ALARM_TIME));
        } else {
            MyApp.getACache().put(ACConstant.APP_ALARM_TIME, "21:00");
            textTimes.setText("21:00");
        }
        initSwitch();
    }

    /**
     * 初始化Switch
     */
    private void initSwitch() {
        String savedRemind = MyApp.getACache().getAsString(ACConstant.APP_IS_REMIND);
        // A missing or empty cached flag leaves isRemind at 0, so the switch starts off.
        if (savedRemind != null && !"".equals(savedRemind))
            isRemind = Integer.parseInt(savedRemind);
        if (isRemind == 0) {
            mSwitch.setChecked(false);
            texRemind.setTextColor(ContextCompat.getColor(this, R.color.color_text8));
            textTimes.setTextColor(ContextCompat.getColor(this, R.color.color_text8));
        } else {
            mSwitch.setChecked(true);
            texRemind.setTextColor(ContextCompat.getColor(this, R.color.color_text3));
            textTimes.setTextColor(ContextCompat.getColor(this, R.color.color_text3));
        }
        // The listener is attached after setChecked, so restoring the saved state does not fire it
        // and opening the screen neither schedules nor cancels an alarm.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isRemind = 1;
                    MyApp.getACache().put(ACConstant.APP_IS_REMIND, String.valueOf(isRemind));
                    texRemind.setTextColor(ContextCompat.getColor(RemindActivity.this, R.color.color_text3));
                    textTimes.setTextColor(ContextCompat.getColor(RemindActivity.this, R.color.color_text3));
                    startRemind();
                } else {
                    isRemind = 0;
                    MyApp.getACache().put(ACConstant.APP_IS_REMIND, String.valueOf(isRemind));
                    texRemind.setTextColor(ContextCompat.getColor(RemindActivity.this, R.color.color_text8));
                    textTimes.setTextColor(ContextCompat.getColor(RemindActivity.this, R.color.color_text8));
                    stopRemind();
                    toast("关闭了提醒");
                }
            }
        });
    }

    /**
     * 点击选择时间
     */
    @OnClick(R.id.line_remind_time)
    public void onViewClicked() {
        // The time row is inert while reminders are off; the time can be changed only when the
        // switch is on.
        if (isRemind == 0) {
            return;
        }
        //时间选择器
        pvOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked time goes through ChineseDateUtil as a millisecond string;
                // StringToNumber needs the result to split on ':' into two integers.
                String timeStr = ChineseDateUtil.getInstance().dateToHourMinute(String.valueOf(date.getTime()));
                textTimes.setText(timeStr);
                // Cancel, reparse, then reschedule: startRemind reads hour and minute, so the
                // parse must come before it.
                stopRemind();
                StringToNumber(timeStr);
                startRemind();
                MyApp.getACache().put(ACConstant.APP_ALARM_TIME, timeStr);
                Logger.e("date","   "+date.getTime());
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})//分别是：年月日时分秒
                .setCancelText("取消")//取消按钮名字
                .setSubmitText("确定")//确定按钮等字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xfff0ebeb)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setTextColorCenter(0xff1d2089)
                .setLineSpacingMultiplier(2.6f)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOptions.show();
    }

    /**
     * 开启提醒
     */
    private void startRemind() {
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        long nowTime = System.currentTimeMillis();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // The zone is set after the instant, so the fields set next are read as GMT+8 wall-clock
        // time, whatever the device's zone.
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        long selectTime = mCalendar.getTimeInMillis();
        Logger.e("selectTime","   "+selectTime);
        // 如果当前时间大于设置的时间，那么就从第二天的设定时间开始
        if (nowTime > selectTime) {
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 0 and an intent to the same receiver: stopRemind builds an identical
        // PendingIntent, which is what lets its cancel match this alarm.
        PendingIntent pendIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        //设置闹钟
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Fires first at the computed time, then every DAY_IN_MILLIS (86,400,000 ms), waking the
        // device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), DateUtils.DAY_IN_MILLIS, pendIntent);
    }

    /**
     * 取消提醒
     */
    private void stopRemind() {
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancels the alarm that startRemind set with the same PendingIntent.
        alarmManager.cancel(pendIntent);
    }

    /**
     * 转数字
     */
    private void StringToNumber(String time) {
        // An empty string keeps the current hour and minute.
        if ("".equals(time))
            return;
        String[] t = time.split(":");
        // "07:30" splits into ["07", "30"], giving hour 7 and minute 30.
        hour = Integer.parseInt(t[0]);
        minute = Integer.parseInt(t[1]);
    }
}
