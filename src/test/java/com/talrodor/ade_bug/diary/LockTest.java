/*
 * Robolectric tests of the lock settings screen and of the check when the app starts. The lock's
 * rules build on each other: a security e-mail before the privacy PIN, the PIN before the pseudo
 * PIN, and membership, the PIN and an enrolled finger before fingerprint. The tests read and seed
 * state through MyApp's cache keys PIN_SECRECY, PIN_PSEUDO and PIN_FINGERPRINT, set membership on
 * the test server, and set the fake fingerprint sensor with sensor(). PIN entry happens in the
 * application's latest popup window, which the helpers popup(), title() and pin() work with.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.talrodor.ade_bug.diary.activity.*;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import diaryserver.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

/** The diary lock: its settings screen and the check at start. */
@RunWith(HostRunner.class)
public class LockTest {

    @Test
    public void lockSetsEmailPinPseudoPinAndFingerprint() {
        String phone = signedIn();
        TestAccounts.setMember(server(), phone);
        // Hardware present with one enrolled finger, so the fingerprint switch can turn on.
        sensor(true, 1);
        SettingActivity s = launch(SettingActivity.class);
        click(s, R.id.line_setting_lock);
        LockActivity l = loaded(next(s, LockActivity.class));

        click(l, R.id.line_lock_email);
        View mail = popup().getContentView();
        ((EditText) mail.findViewById(R.id.edit_pop_content)).setText("not-an-address");
        mail.findViewById(R.id.text_pop_confirm).performClick();
        assertEquals("邮箱格式错误", toast());
        ((EditText) mail.findViewById(R.id.edit_pop_content)).setText("me@example.com");
        mail.findViewById(R.id.text_pop_confirm).performClick();
        // The address is saved through the server, so this waits for the row to show it.
        waitFor("e-mail set", () -> "me@example.com".equals(text(l, R.id.text_lock_email)));

        click(l, R.id.line_lock_yin);
        // The first PIN entry only moves the popup to its confirm step; the second, matching entry
        // closes the popup and stores the PIN.
        assertEquals("创建6位数隐私Pin码", title());
        pin("123456");
        assertEquals("确认6位数隐私Pin码", title());
        pin("123456");
        assertFalse(popup().isShowing());
        assertTrue(on(l, R.id.switch_lock_yin));
        assertEquals("123456", cached(ACConstant.PIN_SECRECY));

        click(l, R.id.line_lock_wei);
        pin("654321");
        pin("654321");
        assertTrue(on(l, R.id.switch_lock_wei));
        assertEquals("654321", cached(ACConstant.PIN_PSEUDO));

        click(l, R.id.line_lock_zhi);
        assertTrue(on(l, R.id.switch_lock_zhi));
        assertNotNull(cached(ACConstant.PIN_FINGERPRINT));
        // Turning fingerprint off asks for the PIN first.
        click(l, R.id.line_lock_zhi);
        assertEquals("验证PIN密码", title());
        pin("123456");
        assertFalse(on(l, R.id.switch_lock_zhi));
        assertNull(cached(ACConstant.PIN_FINGERPRINT));

        // Turning the PIN off also asks for it, as its title shows.
        click(l, R.id.line_lock_yin);
        assertEquals("取消6位数隐私Pin码", title());
        pin("123456");
        assertFalse(on(l, R.id.switch_lock_yin));
        assertNull(cached(ACConstant.PIN_SECRECY));
        assertFalse("the pseudo PIN goes with the PIN", on(l, R.id.switch_lock_wei));
        assertNull(cached(ACConstant.PIN_PSEUDO));
    }

    @Test
    public void pinIsAskedTwiceAgainOnMismatchAndOnlyTheRightPinTurnsItOff() {
        signedIn();
        // Sets the e-mail directly on the server to meet the PIN's rule without going through the
        // popup.
        post("User/email_set", "user_id", cached(ACConstant.USER_ID), "token", cached(ACConstant.USER_TOKEN), "email", "me@example.com");
        LockActivity l = loaded(launch(LockActivity.class));
        click(l, R.id.line_lock_yin);
        pin("111111");
        // A mismatch keeps the first PIN, stays on the confirm step and leaves the switch off; the
        // next matching entry completes the setup.
        pin("222222");
        assertEquals("请保持密码一致", toast());
        assertEquals("确认6位数隐私Pin码", title());
        assertFalse(on(l, R.id.switch_lock_yin));
        pin("111111");
        assertEquals("111111", cached(ACConstant.PIN_SECRECY));
        // No log message may contain either PIN that was typed.
        assertTrue("no PIN in the log", ShadowLog.getLogs().stream().noneMatch(e -> String.valueOf(e.msg).matches(".*(111111|222222).*")));

        click(l, R.id.line_lock_yin);
        pin("999999");
        assertTrue("a wrong PIN keeps the lock", popup().isShowing() && on(l, R.id.switch_lock_yin));
        pin("111111");
        assertFalse(on(l, R.id.switch_lock_yin));
    }

    @Test
    public void lockRulesComeInOrder() {
        String phone = signedIn();
        sensor(true, 1);
        LockActivity l = loaded(launch(LockActivity.class));
        click(l, R.id.line_lock_yin);
        assertEquals("PIN needs the e-mail", "请先设置安全邮箱", toast());
        click(l, R.id.line_lock_wei);
        assertEquals("pseudo PIN needs the PIN", "请先设置隐私密码", toast());
        click(l, R.id.line_lock_zhi);
        // The membership rule is checked before the PIN rule: a non-member is sent to
        // AdvancedActivity even though no PIN is set.
        assertEquals("fingerprint is for members, asked before the PIN", AdvancedActivity.class.getName(), started(l));

        TestAccounts.setMember(server(), phone);
        // A fresh screen is needed because membership is read when the screen loads.
        l = loaded(launch(LockActivity.class));
        click(l, R.id.line_lock_zhi);
        assertEquals("请先设置PIN密码", toast());
        // The PIN is put straight into the cache, so only the finger rule is left to fail.
        MyApp.getACache().put(ACConstant.PIN_SECRECY, "123456");
        sensor(true, 0);
        click(l, R.id.line_lock_zhi);
        assertEquals("请先设置指纹", toast());
        // With no enrolled finger, the screen also opens the system settings.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(l).getNextStartedActivity().getAction());
        assertFalse(on(l, R.id.switch_lock_zhi));

        sensor(false, 0);
        // With no sensor, a fresh screen shows a message and hides the fingerprint row.
        l = loaded(launch(LockActivity.class));
        assertEquals(View.VISIBLE, l.findViewById(R.id.text_lock_fpmsg).getVisibility());
        assertEquals(View.GONE, l.findViewById(R.id.line_lock_zhi).getVisibility());
    }

    @Test
    public void startAsksForThePinOrAFinger() {
        signedIn();
        // A cached PIN makes the start go through VerificationActivity.
        MyApp.getACache().put(ACConstant.PIN_SECRECY, "123456");
        VerificationActivity v = verification();
        click(v, R.id.line_choose_zhi);
        assertNull("no finger set: the fingerprint row does nothing", ShadowDialog.getLatestDialog());
        click(v, R.id.line_choose_psw);
        pin("000000");
        assertEquals("PIN密码验证错误", toast());
        assertNull(shadowOf(v).getNextStartedActivity());
        pin("123456");
        next(v, MainActivity.class);

        MyApp.getACache().put(ACConstant.PIN_FINGERPRINT, "Fingerprint");
        ShadowFingerprintManager finger = sensor(true, 1);
        VerificationActivity v2 = verification();
        click(v2, R.id.line_choose_zhi);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // A failed scan leaves the prompt open and starts nothing; only a successful scan closes
        // it and opens the home screen.
        finger.authenticationFails();
        idle();
        assertNull(shadowOf(v2).getNextStartedActivity());
        finger.authenticationSucceeds();
        idle();
        assertFalse(prompt.isShowing());
        next(v2, MainActivity.class);
    }

    private static VerificationActivity verification() {
        WelcomeActivity w = launch(WelcomeActivity.class);
        // Expects the welcome screen to have moved on to verification once pass(1500) returns.
        pass(1500);
        return next(w, VerificationActivity.class);
    }

    private static ShadowFingerprintManager sensor(boolean present, int fingers) {
        // Gets Robolectric's shadow of the fingerprint service. setDefaultFingerprints(n) sets how
        // many fingers count as enrolled, and the returned shadow is used to fake scan results.
        ShadowFingerprintManager f = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        f.setIsHardwareDetected(present);
        f.setDefaultFingerprints(fingers);
        return f;
    }

    /** The screen once User/lock_set has answered (its progress dialog closes). */
    private static LockActivity loaded(LockActivity l) {
        // Assumes the screen has shown a dialog; a null latest dialog would fail here.
        waitFor("lock settings", () -> !ShadowDialog.getLatestDialog().isShowing());
        return l;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String title() {
        return ((TextView) popup().getContentView().findViewById(R.id.text_pass_title)).getText().toString();
    }

    /** Types the digits one by one into the PIN popup. */
    private static void pin(String digits) {
        EditText box = popup().getContentView().findViewById(R.id.all_pass_view);
        // One character at a time, like typing, so the PIN view reacts to each digit; idle() then
        // runs what a complete PIN triggers.
        for (char c : digits.toCharArray()) box.append(String.valueOf(c));
        idle();
    }

    private static boolean on(LockActivity l, int id) {
        return ((Switch) l.findViewById(id)).isChecked();
    }

    private static String cached(String key) {
        return MyApp.getACache().getAsString(key);
    }

    private static String started(LockActivity l) {
        // Consumes the recorded intent, and throws if no activity was started.
        return shadowOf(l).getNextStartedActivity().getComponent().getClassName();
    }
}
