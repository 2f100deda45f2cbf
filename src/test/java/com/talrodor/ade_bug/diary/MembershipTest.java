/*
 * Drives the about and feedback screens, the membership plans and payment screens, and the export
 * screen under Robolectric through the AppDriver helpers. Each test signs in a fresh account
 * against the test back end first. The private helpers call the back end directly with the cached
 * credentials, wait for the settings screen's loading dialog to close, and work the export date
 * dialogs by walking their view trees. Outcomes are checked both in the UI, through toasts and
 * started activities, and on the server, through the member flag and the count of sent mails.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talrodor.ade_bug.diary.activity.AboutUsActivity;
import com.talrodor.ade_bug.diary.activity.AdvancedActivity;
import com.talrodor.ade_bug.diary.activity.CommentActivity;
import com.talrodor.ade_bug.diary.activity.ExportActivity;
import com.talrodor.ade_bug.diary.activity.PaymentActivity;
import com.talrodor.ade_bug.diary.activity.SettingActivity;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import diaryserver.TestAccounts;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** About and feedback, membership plans and payment, and the members' export. */
@RunWith(HostRunner.class)
public class MembershipTest {

    /**
     * Builds the name/value argument list that AppDriver.post takes, with the cached user_id and
     * token first and the caller's fields after. For example, auth("type_id", "1") gives user_id,
     * id, token, token value, type_id, 1. It reads the cache, so it is only meaningful after
     * signedIn has stored the credentials.
     */
    private static String[] auth(String... fields) {
        List<String> all = new ArrayList<>(List.of("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID),
                "token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN)));
        // Appending after the credentials keeps every name directly before its value.
        all.addAll(List.of(fields));
        return all.toArray(new String[0]);
    }

    /**
     * Launches settings and blocks until the latest dialog is gone. Callers click rows right after
     * this, so clicking before the profile request ends would race it.
     */
    private static SettingActivity settingLoaded() {
        SettingActivity setting = launch(SettingActivity.class);
        waitFor("profile", () -> !ShadowDialog.getLatestDialog().isShowing());
        return setting;
    }

    /** Opens the date picker from row, turns its year wheel by years, and confirms. */
    private static void pick(Activity a, int row, int years) {
        // The row's click opens the date dialog, which then becomes the latest dialog.
        click(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        // Collects every view in the dialog window, depth first, so the pickers and the buttons
        // can be found by type and text.
        List<View> views = new ArrayList<>();
        all(d.getWindow().getDecorView(), views);
        for (View v : views) {
            // Only the first NumberPicker in tree order is turned, because years is zeroed after
            // the turn. With years 0 nothing turns, and the dialog's starting date is confirmed.
            if (years != 0 && v instanceof NumberPicker) {
                NumberPicker year = (NumberPicker) v;
                int old = year.getValue();
                // setValue by itself does not notify the change listener, so the listener is
                // called by hand with the old and new values. Without that, the dialog would
                // confirm its previous date.
                year.setValue(old + years);
                shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + years);
                years = 0;
            }
        }
        // Clicks every TextView whose text is 确定, which is the dialog's confirm button.
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        // Runs the posted work so the chosen date is on screen before the caller asserts on it.
        idle();
    }

    /**
     * Pre-order recursion: v is added first, then each child's subtree in child order.
     */
    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Submits feedback three times, checking the toast and whether the screen closes each time.
     */
    @Test
    public void aboutTextShowsAndFeedbackIsSent() {
        signedIn();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.line_setting_about);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        waitFor("about text", () -> text(about, R.id.text_about_content).startsWith("日记是一款简洁的日记应用"));
        click(about, R.id.line_about_comment);
        CommentActivity comment = next(about, CommentActivity.class);
        click(comment, R.id.text_comment_submit);
        assertEquals("请留下您的宝贵建议", toast());
        // The nine characters are padded with spaces on both sides. The text is still refused as
        // under 10 characters, which shows the padding is not counted.
        type(comment, R.id.edit_comment_content, "   九个字的建议真短啊   ");
        click(comment, R.id.text_comment_submit);
        assertEquals("您的建议太简短了，请输入至少10字符", toast());
        assertFalse(comment.isFinishing());
        // Eleven characters, enough to pass the 10-character minimum.
        type(comment, R.id.edit_comment_content, "希望增加按月导出的功能");
        click(comment, R.id.text_comment_submit);
        waitFor("feedback sent", comment::isFinishing);
        assertEquals("提交成功", toast());
    }

    /**
     * With the back end offline, the plan screen shows a refusal and has no plans, so tapping a
     * price starts nothing. The back end is then restored, and the plans are loaded through the
     * settings row.
     */
    @Test
    public void planOpensPaymentAndBothPaymentsEndUnpaid() {
        signedIn();
        offline();
        AdvancedActivity unanswered = launch(AdvancedActivity.class);
        waitFor("refusal", () -> toast() != null);
        click(unanswered, R.id.text_adv_one);
        assertNull("no plans, nothing to pay", shadowOf(unanswered).getNextStartedActivity());
        server();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.line_setting_advanced);
        AdvancedActivity adv = next(setting, AdvancedActivity.class);
        // Waits until the third price text is filled before reading all three.
        waitFor("plans", () -> text(adv, R.id.text_adv_three).length() > 0);
        assertEquals("￥30元/月", text(adv, R.id.text_adv_one));
        assertEquals("￥80元/季", text(adv, R.id.text_adv_two));
        assertEquals("￥298元/年", text(adv, R.id.text_adv_three));
        click(adv, R.id.text_adv_two);
        PaymentActivity pay = next(adv, PaymentActivity.class);
        // The payment screen receives the chosen plan's period and amount: the second plan gives 季
        // and 80.
        assertEquals("季", text(pay, R.id.text_pay_time));
        assertEquals("80", text(pay, R.id.text_pay_money));

        click(pay, R.id.text_pay_payment);
        // The first payment option answers with the 支付失败 toast.
        waitFor("Alipay's answer", () -> "支付失败".equals(toast()));

        // Clears the log so that only the log lines from the second attempt are matched.
        ShadowLog.clear();
        click(pay, R.id.radio_pay_wx);
        click(pay, R.id.text_pay_payment);
        waitFor("WeChat request", () -> ShadowLog.getLogsForTag("PayHelper").stream()
                .anyMatch(l -> l.msg.equals("wechat pay sent: false")));
        // No app for the second option is installed in the test environment, so its request is
        // logged as not sent.
        assertFalse(MyApp.mWxApi.isWXAppInstalled());
        // After both attempts, the server still reports member as 0.
        assertEquals(0, post("User/member", auth()).getAsJsonObject("data").get("member").getAsInt());
    }

    /**
     * Exports as a member and checks that the mail covers the chosen days.
     */
    @Test
    public void memberExportsChosenDaysByMail() {
        String phone = signedIn();
        TestAccounts.setMember(server(), phone);
        LocalDate today = LocalDate.now();
        // Stores a today-dated entry with type_id 1. The mail lists this entry under [工作].
        post("Index/insert", auth("type_id", "1", "year", "" + today.getYear(), "month", "" + today.getMonthValue(),
                "date", "" + today.getDayOfMonth(), "week", "一", "cont", "今天写下的日记"));
        SettingActivity setting = settingLoaded();
        click(setting, R.id.line_setting_export);
        ExportActivity export = next(setting, ExportActivity.class);
        type(export, R.id.edit_export_email, "me@example.com");
        // Both pickers are confirmed unturned. The start picker begins on the first of the month
        // (for example 2024年03月01日), and the end picker begins on today, as the mail header
        // checked below shows.
        pick(export, R.id.line_export_start, 0);
        pick(export, R.id.line_export_end, 0);
        assertEquals(String.format("%d年%02d月01日", today.getYear(), today.getMonthValue()), text(export, R.id.text_export_start));
        // The mail count before submitting marks the index at which the new mail will appear.
        int sent = server().mails().size();
        click(export, R.id.text_export_submit);
        waitFor("export mail", () -> server().mails().size() > sent);
        String mail = server().mails().get(sent);
        assertTrue(mail, mail.startsWith("日记导出 " + today.withDayOfMonth(1) + " 至 " + today));
        assertTrue(mail, mail.contains("[工作]\n今天写下的日记"));
        waitFor("reply", () -> "导出成功，请查收邮件".equals(toast()));
    }

    /**
     * Checks the export screen's local validation order, then the server's refusal for a
     * non-member.
     */
    @Test
    public void exportChecksEachFieldAndTheServerKeepsNonMembersOut() {
        signedIn();
        SettingActivity setting = settingLoaded();
        click(setting, R.id.line_setting_export);
        // For a non-member, the export row leads to the plans screen instead of the export screen.
        next(setting, AdvancedActivity.class);

        // Launching the export screen directly skips that gate, so the server's refusal is what is
        // tested next.
        ExportActivity export = launch(ExportActivity.class);
        int sent = server().mails().size();
        // Each pair is the typed email and the toast expected for it, listed in the order the
        // screen checks its fields.
        String[][] steps = {{"", "请填写导出的邮箱"}, {"me@example", "邮箱格式错误"}, {"me@example.com", "请选择开始时间"}};
        for (String[] s : steps) {
            type(export, R.id.edit_export_email, s[0]);
            click(export, R.id.text_export_submit);
            // The typed email is used as the failure message, so a failing assertion names its
            // step.
            assertEquals(s[0], s[1], toast());
        }
        pick(export, R.id.line_export_start, 0);
        click(export, R.id.text_export_submit);
        assertEquals("请选择结束时间", toast());
        // An end date one year before the start date triggers the ordering error.
        pick(export, R.id.line_export_end, -1);
        click(export, R.id.text_export_submit);
        assertEquals("结束时间不能小于开始时间", toast());
        // An unturned end date passes every local check. The server then refuses the non-member,
        // and the mail count stays unchanged.
        pick(export, R.id.line_export_end, 0);
        click(export, R.id.text_export_submit);
        waitFor("refusal", () -> "请先开通会员".equals(toast()));
        assertEquals(sent, server().mails().size());
    }
}
