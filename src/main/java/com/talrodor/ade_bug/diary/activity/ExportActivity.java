/*
 * Lets the user ask the server to email their diary entries for a date range. Tapping either date
 * row opens a year-month-day picker; the chosen day is written to a label and stored as a
 * millisecond timestamp in startTime or endTime. Tapping submit validates the email and both
 * times, then posts them together with the cached user id and token. Both times stay 0 until a day
 * is picked, and that is how submit detects a missing choice.
 */
package com.talrodor.ade_bug.diary.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ChineseDateUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.ZZutils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 导出日记
 */
public class ExportActivity extends AdeBugActivity {
    @BindView(R.id.edit_export_email)
    EditText editEmail;
    @BindView(R.id.text_export_start)
    TextView textStart;
    @BindView(R.id.line_export_start)
    LinearLayout lineExportStart;
    @BindView(R.id.text_export_end)
    TextView textEnd;
    @BindView(R.id.line_export_end)
    LinearLayout lineExportEnd;
    @BindView(R.id.text_export_submit)
    TextView textSubmit;
    /**
     * Epoch milliseconds of the picked start and end days. A value of 0 means not yet chosen, so
     * submit refuses anything below 1.
     */
    private long startTime = 0;
    private long endTime = 0;
    private BaseHttp http;
    private HashMap<String, String> map;
    //时间选择器
    private TimePickerView pvOptions;
    /**
     * Each picker is rebuilt on every tap of its date row, so the field holds only the most recent
     * picker.
     */
    private TimePickerView pvOption2;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_export;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("导出日记");
    }

    @OnClick({R.id.line_export_start, R.id.line_export_end, R.id.text_export_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_export_start:
                setStart();
                break;
            case R.id.line_export_end:
                setEnd();
                break;
            // The checks run in this order and stop at the first failure with a toast: blank
            // email, bad email format as judged by ZZutils, missing start, missing end, start
            // after end. Equal times pass, so the same day may be picked for both.
            case R.id.text_export_submit:
                if ("".equals(editEmail.getText().toString().trim())) {
                    toast("请填写导出的邮箱");
                    return;
                }
                if(ZZutils.getInstance().isNotEmail(editEmail.getText().toString().trim())){
                    toast("邮箱格式错误");
                    return;
                }
                if (startTime < 1) {
                    toast("请选择开始时间");
                    return;
                }
                if (endTime < 1) {
                    toast("请选择结束时间");
                    return;
                }
                if (startTime > endTime) {
                    toast("结束时间不能小于开始时间");
                    return;
                }
                export();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress indicator first and dismisses it in both the success and failure
     * callbacks. A new BaseHttp and a new parameter map are created on every call.
     */
    private void export() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        // The credentials come from the app cache, not from this screen. k_time and e_time are
        // sent as decimal millisecond strings, so a picked time of 1500000000000 is sent as
        // "1500000000000".
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("email", editEmail.getText().toString().trim());
        map.put("k_time", String.valueOf(startTime));
        map.put("e_time", String.valueOf(endTime));
        http.postRequest(new HttpInterface() {
            // On success the server's own message is shown as it is. On failure only the progress
            // indicator is hidden, and the user sees no message.
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                toast(data.getMsg());
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.SET_EXPORT, map);

    }

    /**
     * 开始、结束时间的控制
     */
    private void setEnd() {
        // Opens the end-day picker. Selectable days run from January 1 nine years before the
        // current year up to today, so a current year Y gives Y-9 as the earliest year. The wheels
        // start on today.
        Logger.e("结束时间", "           点击了");
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(ChineseDateUtil.getInstance().getYearNum() - 9, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(ChineseDateUtil.getInstance().getYearNum(),
                ChineseDateUtil.getInstance().getMonthNum(), ChineseDateUtil.getInstance().getDayNum());//当前时间
        //时间选择器
        pvOption2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked Date's millisecond value is passed as a string to dateToYearMonthDay
                // to build the label. The same value is kept in endTime for submit.
                String s = ChineseDateUtil.getInstance().dateToYearMonthDay(String.valueOf(date.getTime()));
                textEnd.setText(s);
                endTime = date.getTime();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xFFF0EBEB)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTextColorCenter(0xFF1D2089)
                .setLineSpacingMultiplier(2.6f)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDate(endDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOption2.show();

    }

    /**
     * Opens the start-day picker with the same range as the end picker. It starts on the first day
     * of the current month instead of today.
     */
    private void setStart() {
        Logger.e("开始时间", "           点击了");
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(ChineseDateUtil.getInstance().getYearNum(),
                ChineseDateUtil.getInstance().getMonthNum(), 1);//本月1日
        //时间选择器
        Calendar earliestDate = Calendar.getInstance();
        earliestDate.set(ChineseDateUtil.getInstance().getYearNum() - 9, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(ChineseDateUtil.getInstance().getYearNum(),
                ChineseDateUtil.getInstance().getMonthNum(), ChineseDateUtil.getInstance().getDayNum());//当前时间
        //时间选择器
        pvOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String s = ChineseDateUtil.getInstance().dateToYearMonthDay(String.valueOf(date.getTime()));
                textStart.setText(s);
                // Nothing here compares this value with endTime. Their order is checked only on
                // submit.
                startTime = date.getTime();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xFFF0EBEB)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTextColorCenter(0xFF1D2089)
                .setLineSpacingMultiplier(2.6f)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDate(startDate)// 如果不设置的话，默认是系统时间
                .setRangDate(earliestDate, endDate)//起始终止年月日设定
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOptions.show();
    }
}
