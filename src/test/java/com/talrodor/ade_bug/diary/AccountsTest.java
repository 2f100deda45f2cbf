/*
 * Robolectric tests that drive the login, registration, password reset, agreement, WeChat, log-out
 * and exit screens through AppDriver against the local server. They check results through toasts,
 * started activities and values read back from ACache. Each test makes fresh accounts with phone()
 * or email() so runs don't collide. The helpers account, fill and logIn wrap the server calls and
 * form steps. Checks that depend on a server reply use waitFor, which keeps running the main
 * looper until a condition holds.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.support.v7.app.AlertDialog;

import com.talrodor.ade_bug.diary.activity.*;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MD5Util;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.ZZutils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Accounts as a user meets them: log in, register, reset, agreements, WeChat, log out, exit. */
@RunWith(HostRunner.class)
public class AccountsTest {
    /**
     * Counter appended to generated numbers, so two numbers made within the same microsecond still
     * differ.
     */
    private static int n;

    @Test
    public void logInByPhoneOrEmailCachesAndRefillsNumber() {
        String phone = account(phone(), "abc123");
        assertTrue(logIn(phone, "abc123"));
        assertEquals(phone, cached(ACConstant.USER_MOBILE));
        assertTrue(cached(ACConstant.USER_TOKEN) != null && cached(ACConstant.USER_ID) != null);
        // A freshly opened LoginActivity is expected to prefill the name field from the cached
        // mobile.
        assertEquals(phone, text(launch(LoginActivity.class), R.id.text_login_name));
        assertTrue(logIn(account(email(), "abc123"), "abc123"));
    }

    @Test
    public void wrongPasswordShowsRefusalEmptyFieldSendsNothing() {
        String phone = account(phone(), "abc123");
        assertFalse(logIn(phone, "abc124"));
        assertEquals("账号或密码错误", toast());

        // Clearing the dialog record lets the later null check prove that no dialog opened, which
        // this test treats as nothing being sent.
        ShadowDialog.reset();
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.text_login_name, "");
        click(login, R.id.text_login_login);
        assertEquals("请输入您的手机号或邮箱", toast());
        type(login, R.id.text_login_name, phone);
        click(login, R.id.text_login_login);
        assertEquals("请输入您的密码", toast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerByPhoneLandsLoggedInOnHome() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.text_login_register);
        MobileRegisterActivity reg = next(login, MobileRegisterActivity.class);
        String phone = phone();
        fill(reg, R.id.text_mobile_name, phone, R.id.text_mobile_psw, R.id.text_mobile_psw2, "abc123");
        click(reg, R.id.text_mobile_save);
        // Registration opens home asynchronously. The test waits with peekNextStartedActivity,
        // which leaves the intent in place for next to read.
        waitFor("home", () -> shadowOf(reg).peekNextStartedActivity() != null);
        next(reg, MainActivity.class);
        assertEquals(phone, cached(ACConstant.USER_MOBILE));
        assertNotNull(cached(ACConstant.USER_TOKEN));
    }

    @Test
    public void registerByEmailFromPhoneForm() {
        MobileRegisterActivity phoneForm = launch(MobileRegisterActivity.class);
        click(phoneForm, R.id.text_mobile_email);
        EmailRegisterActivity reg = next(phoneForm, EmailRegisterActivity.class);
        String email = email();
        fill(reg, R.id.text_email_email, email, R.id.text_email_psw, R.id.text_email_psw2, "abc123");
        click(reg, R.id.text_email_save);
        // Email registration only finishes the form, so success is then confirmed by a real login.
        waitFor("registered", reg::isFinishing);
        assertEquals("注册成功", toast());
        assertTrue(logIn(email, "abc123"));
    }

    @Test
    public void resetPasswordByPhoneAndByEmail() {
        String phone = account(phone(), "abc123");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.text_login_forget);
        ForgetChooseActivity choose = next(login, ForgetChooseActivity.class);
        click(choose, R.id.line_choose_mobile);
        ForgetMobileActivity byPhone = next(choose, ForgetMobileActivity.class);
        fill(byPhone, R.id.text_mobile_name, phone, R.id.text_mobile_psw, R.id.text_mobile_psw2, "new456");
        click(byPhone, R.id.text_mobile_save);
        waitFor("reset", byPhone::isFinishing);
        assertEquals("密码修改成功", toast());
        // The old password must now be refused and the new one accepted.
        assertFalse(logIn(phone, "abc123"));
        assertTrue(logIn(phone, "new456"));

        String email = account(email(), "abc123");
        // The same choose screen is clicked again to start the email path.
        click(choose, R.id.line_choose_email);
        ForgetEmailActivity byMail = next(choose, ForgetEmailActivity.class);
        fill(byMail, R.id.text_email_email, email, R.id.text_email_psw, R.id.text_email_psw2, "new456");
        click(byMail, R.id.text_email_save);
        // Email reset goes back to LoginActivity instead of only finishing, so the test waits for
        // a started activity.
        waitFor("reset", () -> shadowOf(byMail).peekNextStartedActivity() != null);
        next(byMail, LoginActivity.class);
        assertFalse(logIn(email, "abc123"));
        assertTrue(logIn(email, "new456"));
    }

    @Test
    public void agreementsShowTheirArticleAndNoFlagSaysDataError() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.text_login_yin);
        PactActivity privacy = next(login, PactActivity.class);
        // The article text arrives asynchronously, so the test waits until html_text contains a
        // known phrase.
        waitFor("privacy", () -> text(privacy, R.id.html_text).contains("我们只保存"));
        assertEquals("《隐私政策》", text(privacy, R.id.text_title));
        click(login, R.id.text_login_pact);
        PactActivity terms = next(login, PactActivity.class);
        waitFor("terms", () -> text(terms, R.id.html_text).contains("欢迎使用日记"));
        assertEquals("《用户协议》", text(terms, R.id.text_title));

        ShadowDialog.reset();
        // Given an empty Intent, the screen must toast a data error, show no dialog and leave the
        // text empty.
        PactActivity none = launch(PactActivity.class, new Intent());
        assertEquals("数据异常", toast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());
        assertEquals("", text(none, R.id.html_text));
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.img_login_wx);
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void logOutClearsSessionAndNextStartGoesToLogin() {
        signedIn();
        // The PIN and font values are set first, so the test can see log out clear the PINs and
        // reset the typeface.
        MyApp.getACache().put(ACConstant.PIN_SECRECY, "123456");
        MyApp.getACache().put(ACConstant.PIN_FINGERPRINT, "1");
        MyApp.getACache().put(ACConstant.TYPEFACE, "fonts/kaiti.ttf");
        MainActivity home = launch(MainActivity.class);
        click(home, R.id.img_main_setting);
        SettingActivity setting = next(home, SettingActivity.class);
        click(setting, R.id.line_setting_logoff);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AlertDialog && d.isShowing());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the work started by the positive button run before the next screen is read.
        idle();
        next(setting, LoginActivity.class);
        for (String key : new String[] {ACConstant.USER_TOKEN, ACConstant.USER_ID, ACConstant.PIN_SECRECY,
                ACConstant.PIN_FINGERPRINT}) {
            assertNull(key, cached(key));
        }
        assertEquals("fonts/zhengchang.ttf", cached(ACConstant.TYPEFACE)); // back to the default font
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Delayed messages due within 1.5 s run. With no token cached, the welcome screen must
        // then start LoginActivity.
        pass(1500);
        next(welcome, LoginActivity.class);
    }

    @Test
    public void backTwiceQuicklyOnLoginOrHomeEndsTheApp() throws InterruptedException {
        LoginActivity login = launch(LoginActivity.class);
        login.onBackPressed();
        // Sleeps 1.6 s of real time so the second press counts as late. The assertion expects only
        // another warning, and the third, quick press ends the app.
        Thread.sleep(1600);
        login.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse("a late second press only warns again", ShadowProcess.wasKilled(Process.myPid()));
        login.onBackPressed();
        assertTrue(login.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));

        // The kill record is reset so the home-screen part starts from a process that has not been
        // killed.
        ShadowProcess.clearKilledProcesses();
        signedIn();
        MainActivity home = launch(MainActivity.class);
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onBackPressed();
        assertTrue(home.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void zzUtilsTrueWhenInputFails() {
        ZZutils z = ZZutils.getInstance();
        // "abc123" and the twelve-character "abcdef123456" sit at the two ends of the 6 to 12
        // password range.
        assertFalse(z.isNotMobile("13912345678") || z.isNotEmail("a.b@mail.example.cn") || z.isNotPsw("abc123")
                || z.isNotPsw("abcdef123456") || z.isNotURL("https://x.cn/a.png"));
        // "1391234567" has ten digits and "23912345678" starts with 2, so both fail; null also
        // fails without throwing.
        for (String bad : new String[] {"1391234567", "23912345678", null}) assertTrue(bad, z.isNotMobile(bad));
        for (String bad : new String[] {"a@b", "ab.example.cn", ""}) assertTrue(bad, z.isNotEmail(bad));
        for (String bad : new String[] {"abc12", "abcdef1234567", "abc12!"}) assertTrue(bad, z.isNotPsw(bad));
        for (String bad : new String[] {"/sdcard/a.png", ""}) assertTrue(bad, z.isNotURL(bad));
    }

    @Test
    public void registerFormRefusesBadInputAndCountdownBlocksSecondCode() {
        MobileRegisterActivity reg = launch(MobileRegisterActivity.class);
        String phone = phone();
        // substring(1) drops the leading 1 and leaves ten digits. The form refuses this without
        // sending an SMS, which the server outbox count confirms.
        type(reg, R.id.text_mobile_name, phone.substring(1));
        click(reg, R.id.text_mobile_obtain);
        assertEquals("请输入正确手机号", toast());
        assertEquals(0, sent(phone.substring(1)));

        type(reg, R.id.text_mobile_name, phone);
        click(reg, R.id.text_mobile_obtain);
        waitFor("code", () -> sent(phone) == 1);
        assertEquals("60秒", text(reg, R.id.text_mobile_obtain));
        // After 30 s the countdown is still running, so the click must send nothing and the outbox
        // still holds one message.
        pass(30000);
        click(reg, R.id.text_mobile_obtain);
        pass(100);
        assertEquals("blocked while counting down", 1, sent(phone));
        // Another 31 s takes the total past 60 s, so the button reads 重新发送 and accepts a new
        // request.
        pass(31000);
        assertEquals("重新发送", text(reg, R.id.text_mobile_obtain));
        // The toast record is cleared so the wait below sees a toast from the second request.
        org.robolectric.shadows.ShadowToast.reset();
        click(reg, R.id.text_mobile_obtain);
        waitFor("second code", () -> sent(phone) == 2 && toast() != null);

        type(reg, R.id.text_mobile_code, server().lastCode(phone));
        // A five-character password breaks the 6 to 12 rule, and the form clears the first field.
        type(reg, R.id.text_mobile_psw, "abc12");
        type(reg, R.id.text_mobile_psw2, "abc12");
        click(reg, R.id.text_mobile_save);
        assertEquals("字母、数字长度在6-12之间", toast());
        assertEquals("", text(reg, R.id.text_mobile_psw));
        type(reg, R.id.text_mobile_psw, "abc123");
        // Mismatched passwords clear only the second field.
        type(reg, R.id.text_mobile_psw2, "abc124");
        click(reg, R.id.text_mobile_save);
        assertEquals("请保持密码一致", toast());
        assertEquals("", text(reg, R.id.text_mobile_psw2));

        // The server's refusal (a wrong code) shows its text through AbsAPICallback.
        type(reg, R.id.text_mobile_code, "x");
        type(reg, R.id.text_mobile_psw2, "abc123");
        click(reg, R.id.text_mobile_save);
        waitFor("refusal", () -> "验证码错误".equals(toast()));
        assertNull(shadowOf(reg).getNextStartedActivity());
        // Assumes the request showed a dialog and requires it to be closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String cached(String key) {
        // Reads a key from the app's own ACache as a string; null when absent.
        return MyApp.getACache().getAsString(key);
    }

    private static String phone() {
        // Example: a time part of 482 and n = 7 give "13704820007", eleven digits starting with
        // 137, which pass isNotMobile.
        return String.format("137%04d%04d", (System.nanoTime() / 1000) % 10000, ++n);
    }

    private static String email() {
        return "u" + System.nanoTime() + "@mail.example.cn";
    }

    private static void fill(Activity a, int nameId, String login, int pswId, int psw2Id, String pwd) {
        type(a, nameId, login);
        // Clicks text_mobile_obtain and types into text_mobile_code even on email screens, so
        // those screens are expected to reuse these ids. The caller clicks save afterwards.
        click(a, R.id.text_mobile_obtain);
        waitFor("code", () -> "验证码已发送".equals(toast()));
        type(a, R.id.text_mobile_code, server().lastCode(login));
        type(a, pswId, pwd);
        type(a, psw2Id, pwd);
    }

    private static String account(String login, String pwd) {
        // Creates an account directly on the server: it requests a code, then registers with the
        // MD5Util-hashed password in pwd and pwd1 plus the code. An @ in the login selects the
        // email endpoints. post fails the test on any non-200 code, so a returned login is always
        // registered.
        boolean mail = login.contains("@");
        post(mail ? "Login/email_card" : "Login/card", mail ? "email" : "phone", login);
        String hashed = MD5Util.getInstance().getPsw(pwd);
        post(mail ? "Login/email" : "Login/tel", mail ? "email" : "tel", login, "pwd", hashed, "pwd1", hashed,
                "card", server().lastCode(login));
        return login;
    }

    /** Logs in through LoginActivity; true when home opened. */
    private static boolean logIn(String name, String pwd) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.text_login_name, name);
        type(login, R.id.text_login_psw, pwd);
        // Success and refusal both show a toast in these tests, so a rise in the toast count marks
        // the reply. idle then lets any activity start posted after it run.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.text_login_login);
        waitFor("login reply", () -> ShadowToast.shownToastCount() > toasts);
        idle();
        if (shadowOf(login).peekNextStartedActivity() == null) return false;
        next(login, MainActivity.class);
        return true;
    }

    private static int sent(String phone) {
        // The server writes one outbox file per SMS, named ending in -sms-<phone>.txt, so counting
        // these files counts the codes sent to that number. A missing folder makes listFiles
        // return null, which is read as 0.
        File[] f = server().outbox().toFile().listFiles((d, name) -> name.endsWith("-sms-" + phone + ".txt"));
        return f == null ? 0 : f.length;
    }
}
