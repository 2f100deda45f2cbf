/*
 * Exercises the settings screen, the user centre, the daily reminder and the time keypad under
 * Robolectric with native graphics, so drawn pixels can be inspected. Tests drive the screens
 * through AppDriver. They check views, toasts, scheduled alarms and notifications, and they read
 * server state through AppDriver.post. The default time zone is set to Asia/Shanghai before each
 * test and restored after it, because the alarm checks read times through Calendar in the default
 * zone. Private helpers walk dialog view trees, turn NumberPickers, press keypad keys, draw image
 * views into bitmaps, and write test pictures.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.talrodor.ade_bug.diary.activity.*;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.widget.DateSetPop;

import diaryserver.TestAccounts;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Settings, user centre, reminder and the time keypad, as a signed-in user meets them. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private final TimeZone zone = TimeZone.getDefault();

    /** A device in China: the reminder reads its time as GMT+8. */
    @Before public void chinaTime() { TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); }

    /**
     * TimeZone.setDefault is JVM-wide, so without this reset the Shanghai zone would leak into the
     * Calendar arithmetic of later tests.
     */
    @After public void restoreTime() { TimeZone.setDefault(zone); }

    @Test
    public void settingsShowsProfileAndEachRowOpensItsScreen() {
        String phone = signedIn();
        SettingActivity s = launch(SettingActivity.class);
        waitFor("profile", () -> text(s, R.id.text_setting_name).equals(phone));
        assertEquals(R.mipmap.icon_set_vip2, badge(s));
        assertEquals("21:00", text(s, R.id.text_set_times));
        // Paired by index with screens below. For a non-member, the export row, like the advanced
        // row, opens AdvancedActivity.
        int[] rows = {R.id.line_setting_center, R.id.line_setting_lock, R.id.line_setting_remind, R.id.line_setting_font,
                R.id.line_setting_advanced, R.id.line_setting_shop, R.id.line_setting_notice, R.id.line_setting_about,
                R.id.line_setting_export};
        Class<?>[] screens = {UserCenterActivity.class, LockActivity.class, RemindActivity.class, FontsActivity.class,
                AdvancedActivity.class, WebShopActivity.class, NoticeActivity.class, AboutUsActivity.class,
                AdvancedActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void membersGetTheBadgeAndExport() {
        String phone = signedIn();
        TestAccounts.setMember(server(), phone);
        SettingActivity s = launch(SettingActivity.class);
        // The badge changes to icon_set_vip once the member's profile arrives from the server.
        waitFor("profile", () -> badge(s) == R.mipmap.icon_set_vip);
        click(s, R.id.line_setting_export);
        next(s, ExportActivity.class);
        click(s, R.id.line_setting_center);
        UserCenterActivity uc = next(s, UserCenterActivity.class);
        waitFor("user centre", () -> text(uc, R.id.text_center_vip).length() > 0);
        // The membership text only has to differ from 尚未开通. The exact expiry text is not checked.
        assertNotEquals("尚未开通", text(uc, R.id.text_center_vip));
    }

    @Test
    public void userCentreChangesNameAndAvatarFromGalleryOrCamera() throws Exception {
        signedIn();
        // Grants camera and storage permissions up front, so the avatar flow runs as if the user
        // had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Registers MediaScanner under the media authority, so calls made to the media store reach
        // it.
        Robolectric.buildContentProvider(MediaScanner.class).create("media");
        // The controller is kept so the test can destroy the settings screen at the end.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = settings.get();
        waitFor("profile", () -> text(s, R.id.text_setting_name).length() > 0);
        click(s, R.id.line_setting_center);
        UserCenterActivity uc = next(s, UserCenterActivity.class);
        waitFor("user centre", () -> text(uc, R.id.text_center_name).length() > 0);

        click(uc, R.id.line_center_name);
        // The name popup is the latest PopupWindow. A blank entry of two spaces is refused with a
        // toast.
        View edit = popup();
        ((TextView) edit.findViewById(R.id.edit_pop_content)).setText("  ");
        edit.findViewById(R.id.text_pop_confirm).performClick();
        assertEquals("输入内容不能为空", toast());
        ((TextView) edit.findViewById(R.id.edit_pop_content)).setText("小明");
        edit.findViewById(R.id.text_pop_confirm).performClick();
        // The new name shows on the settings screen as well as in the user centre.
        waitFor("new name on settings", () -> text(s, R.id.text_setting_name).equals("小明"));
        assertEquals("小明", text(uc, R.id.text_center_name));

        click(uc, R.id.line_center_header);
        popup().findViewById(R.id.line_media_choose_dcim).performClick();
        // The gallery request is answered with a file Uri of a 300×200 picture.
        Intent pick = shadowOf(uc).getNextStartedActivityForResult().intent;
        File picture = picture(new File(uc.getCacheDir(), "gallery.png"), 300, 200);
        shadowOf(uc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Both avatars must draw as discs: transparent corners and a red centre.
        waitFor("round avatar here and on settings", () -> round(uc.findViewById(R.id.img_center_avatar))
                && round(s.findViewById(R.id.img_setting_header)));
        assertEquals("上传成功", toast());

        // The current server avatar URL, used to detect when the camera upload replaces it.
        String fromGallery = header();
        click(uc, R.id.line_center_header);
        popup().findViewById(R.id.line_media_choose_camera).performClick();
        Intent capture = shadowOf(uc).getNextStartedActivityForResult().intent;
        // The camera intent carries the output Uri. The test writes a 200×360 picture there and
        // returns RESULT_OK with no data, since the result lives in that file.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(out.getPath()), 200, 360);
        shadowOf(uc).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor("camera upload", () -> !header().equals(fromGallery));
        // The uploaded image is fetched from the URL the server now holds. A 200×360 input coming
        // back square shows that it was cropped.
        try (InputStream in = new URL(header()).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals("square crop", uploaded.getWidth(), uploaded.getHeight());
        }
        // Destroying the settings screen must clear the app's listener.
        settings.pause().stop().destroy();
        assertNull("the closed settings screen is let go", MyApp.getListener());
        // FLASH_HEADER is then handled with no screen registered. The test passes only if handling
        // it throws nothing.
        MyApp.getmHandler().sendEmptyMessage(ACConstant.FLASH_HEADER);
        idle();
    }

    @Test
    public void reminderSchedulesTheDailyAlarmWhoseNotificationOpensHome() throws Exception {
        signedIn();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = settings.get();
        click(s, R.id.line_setting_remind);
        RemindActivity r = next(s, RemindActivity.class);
        // While the switch is off, tapping the time row must open no dialog, so the count of shown
        // dialogs stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(r, R.id.line_remind_time);
        assertEquals("the picker opens only while the reminder is on", dialogs, ShadowDialog.getShownDialogs().size());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) r.getSystemService(Context.ALARM_SERVICE));
        ((Switch) r.findViewById(R.id.text_remind_switch)).setChecked(true);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertNextOccurrence("21:00", alarm.getTriggerAtMs());

        // A time 30 minutes in the past is chosen.
        String passed = pickTime(r, -30);
        assertEquals(passed, text(r, R.id.text_remind_times));
        // Exactly one alarm remains, so choosing a new time replaces the earlier alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarm = alarms.peekNextScheduledAlarm();
        assertNextOccurrence(passed, alarm.getTriggerAtMs());
        // A time 30 minutes ago next occurs about 23.5 hours from now, which is more than 23
        // hours.
        assertTrue("a passed time rings tomorrow", alarm.getTriggerAtMs() > System.currentTimeMillis() + 23 * 3600_000L);
        String soon = pickTime(r, 90);
        alarm = alarms.peekNextScheduledAlarm();
        assertNextOccurrence(soon, alarm.getTriggerAtMs());
        // A time 90 minutes ahead, with its seconds dropped, rings at most 90 minutes from now.
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 90 * 60_000L);
        // Restarting settings makes it show the newly chosen time.
        settings.pause().stop().restart().resume();
        assertEquals(soon, text(s, R.id.text_set_times));

        // Firing the alarm posts the 日记提醒 notification. Sending its content intent starts
        // MainActivity.
        alarms.fireAlarm(alarm);
        idle();
        Notification n = shadowOf((NotificationManager) r.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("日记提醒", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        n.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        ((Switch) r.findViewById(R.id.text_remind_switch)).setChecked(false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("关闭了提醒", toast());
    }

    @Test
    public void timeKeypadBuildsTheTimeItsDoneKeyHandsOver() {
        SettingActivity s = launch(SettingActivity.class);
        List<String> got = new ArrayList<>();
        // The callback collects each time that the done key hands over.
        DateSetPop pop = new DateSetPop(s, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, got::add);
        pop.show(s.getWindow().getDecorView());
        View v = pop.getContentView();
        // The half key comes before any digit, 7 follows 2, and done comes before the half. All
        // three are ignored, which leaves 21 on the display and nothing handed over.
        press(v, R.id.text_set_tv30, R.id.text_set_tv2, R.id.text_set_tv7, R.id.text_set_tv1, R.id.img_set_done);
        assertEquals("no half key before a digit, no 7 after 2, no done before the half", "21",
                ((TextView) v.findViewById(R.id.text_set_display)).getText().toString());
        assertTrue(got.isEmpty());
        // The half key and done then hand over 21:30. The 5 pressed between them does not change
        // the result.
        press(v, R.id.text_set_tv30, R.id.text_set_tv5, R.id.img_set_done);
        assertEquals("[21:30]", got.toString());
        assertFalse(pop.isShowing());

        // A fresh popup checks that deleting the only digit empties the display, and that a first
        // digit of 1 accepts 7, giving 17.
        DateSetPop second = new DateSetPop(s, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, got::add);
        second.show(s.getWindow().getDecorView());
        View again = second.getContentView();
        press(again, R.id.text_set_tv2, R.id.img_set_delete);
        assertEquals("an emptied time shows empty", "", ((TextView) again.findViewById(R.id.text_set_display)).getText().toString());
        press(again, R.id.text_set_tv1, R.id.text_set_tv7);
        assertEquals("a first 1 takes 7 again", "17", ((TextView) again.findViewById(R.id.text_set_display)).getText().toString());
    }

    /** The device's media store: a camera Uri for an app below Android 11 goes through its scan. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers any call with a bundle whose EXTRA_STREAM is a file Uri for the given path.
         * Every other operation returns null or 0.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The alarm rings at hh:mm:00, the first such moment from now on. */
    private static void assertNextOccurrence(String hhmm, long at) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        assertEquals(hhmm + ":00", String.format("%02d:%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));
        long now = System.currentTimeMillis();
        assertTrue("within a day: " + c.getTime(), at > now - 60_000 && at <= now + AlarmManager.INTERVAL_DAY);
    }

    /** Turns the picker's hour and minute wheels to now + minutes as a finger would, then confirms. */
    private static String pickTime(RemindActivity r, int minutes) throws Exception {
        Calendar t = Calendar.getInstance();
        t.add(Calendar.MINUTE, minutes);
        click(r, R.id.line_remind_time);
        List<View> views = new ArrayList<>();
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        // setValueInternal(value, true) is NumberPicker's non-public setter that also notifies the
        // change listener. Calling it through reflection makes the dialog see the turn as a user's
        // turn.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        int[] values = {t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE)};
        int i = 0;
        // In tree order, the first picker gets the hour and the second gets the minute. A third
        // picker would index past values and throw.
        for (View v : views) if (v instanceof NumberPicker) turn.invoke(v, values[i++], true);
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        idle();
        // Zero-padded, so 9:05 becomes 09:05, matching the screen's format.
        return String.format("%02d:%02d", values[0], values[1]);
    }

    private static void all(View v, List<View> out) {
        out.add(v);
        // The same pre-order walk as in MembershipTest, with the ViewGroup test folded into the
        // loop condition.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    private static int badge(SettingActivity s) {
        // Gives the resource id that the VIP image's background drawable was created from, so
        // badges can be compared against R.mipmap ids.
        return shadowOf(s.findViewById(R.id.img_setting_vip).getBackground()).getCreatedFromResId();
    }

    private static View popup() {
        // Fails unless the latest popup in the application is still showing.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static void press(View pop, int... keys) {
        for (int key : keys) {
            // Runs posted work after each key, so each press sees the state left by the previous
            // one.
            pop.findViewById(key).performClick();
            idle();
        }
    }

    private static String header() {
        // Asks the server for the signed-in user's record and returns its header_pic, a URL that
        // the camera check opens.
        return post("User/user", "user_id", MyApp.getACache().getAsString(ACConstant.USER_ID), "token",
                MyApp.getACache().getAsString(ACConstant.USER_TOKEN)).getAsJsonObject("data").get("header_pic").getAsString();
    }

    /** A red picture of the given size, as a camera or gallery app would leave it. */
    private static File picture(File f, int w, int h) throws Exception {
        // Parent folders are created first because the camera's output path may not exist yet.
        // Quality 100 has no effect on PNG, which is lossless.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /** The view shows a red disc: transparent corners, red centre. */
    private static boolean round(ImageView v) {
        // A zero width means the view has not been laid out yet. Returning false lets waitFor keep
        // polling instead of creating an empty bitmap.
        if (v.getWidth() == 0 || v.getDrawable() == null) return false;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int centre = b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
        // Pixel (1, 1) is inside a corner, so it must be fully transparent. The centre must be
        // strongly red with almost no green.
        return Color.alpha(b.getPixel(1, 1)) == 0 && Color.red(centre) > 200 && Color.green(centre) < 50;
    }
}
