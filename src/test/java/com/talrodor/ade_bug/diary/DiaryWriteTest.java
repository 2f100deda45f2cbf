/*
 * Robolectric tests for writing a new entry in EditActivity, reached either through the home
 * screen's edit button for today or by tapping an empty day in a chosen month. Activities are run
 * through ActivityControllers. A screen that finishes back into another is followed by a
 * pause-stop-restart-start-resume cycle, so the screen below reloads. The Media provider is
 * registered under the "media" authority and answers every query with one video path. After each
 * save the test reads the entry back from the server and fetches its attachment URLs to compare
 * bytes.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.click;
import static com.talrodor.ade_bug.diary.AppDriver.idle;
import static com.talrodor.ade_bug.diary.AppDriver.next;
import static com.talrodor.ade_bug.diary.AppDriver.post;
import static com.talrodor.ade_bug.diary.AppDriver.signedIn;
import static com.talrodor.ade_bug.diary.AppDriver.text;
import static com.talrodor.ade_bug.diary.AppDriver.toast;
import static com.talrodor.ade_bug.diary.AppDriver.type;
import static com.talrodor.ade_bug.diary.AppDriver.waitFor;
import static com.talrodor.ade_bug.diary.HomeTest.label;
import static com.talrodor.ade_bug.diary.HomeTest.pick;
import static com.talrodor.ade_bug.diary.HomeTest.row;
import static com.talrodor.ade_bug.diary.HomeTest.settled;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talrodor.ade_bug.diary.activity.AdvancedActivity;
import com.talrodor.ade_bug.diary.activity.EditActivity;
import com.talrodor.ade_bug.diary.activity.FlagActivity;
import com.talrodor.ade_bug.diary.media.VideoListActivity;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Writing an entry in EditActivity, from the edit button for today or from an empty day. */
@RunWith(HostRunner.class)
public class DiaryWriteTest {

    @Test
    public void writeTodayWithTagBackgroundAndEveryAttachment() throws Exception {
        signedIn();
        // The picture and document sit in internal files, while the recording and the video sit in
        // the external files folder. Media.video has to be set before the provider is registered.
        Application app = RuntimeEnvironment.getApplication();
        File png = write(new File(app.getFilesDir(), "photo.png"), pngBytes());
        File doc = write(new File(app.getFilesDir(), "笔记.txt"), "会议记录".getBytes(StandardCharsets.UTF_8));
        File rec = write(new File(app.getExternalFilesDir(null), "rec.amr"), "#!AMR\nvoice".getBytes(StandardCharsets.UTF_8));
        Media.video = write(new File(app.getExternalFilesDir(null), "trip.mp4"), "mp4 bytes".getBytes(StandardCharsets.UTF_8)).getPath();
        // "media" is MediaStore's authority, so the app's video query reaches this provider.
        Robolectric.setupContentProvider(Media.class, "media");

        ActivityController<MainActivity> homeC = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeC.get();
        RecyclerView list = settled(home);
        waitFor("tags", () -> MyApp.getACache().getAsObject(ACConstant.FLAG_MODEL) != null);
        click(home, R.id.img_main_edit);
        // Builds a fresh controller from the intent home started, since Robolectric does not
        // launch it on its own.
        ActivityController<EditActivity> editC = started(home, EditActivity.class);
        EditActivity edit = editC.get();
        LocalDate today = LocalDate.now();
        assertEquals(cnDate(today), text(edit, R.id.text_edit_title));
        // A new entry starts with the 工作 tag before any choice is made.
        assertEquals("工作", text(edit, R.id.text_edit_flag));

        click(edit, R.id.text_edit_flag);
        FlagActivity flag = next(edit, FlagActivity.class);
        HomeTest.pickRow(flag.findViewById(R.id.recycle_flag), "学习");
        assertTrue(flag.isFinishing());
        // FlagActivity finishes without a result, so the lifecycle cycle is what makes
        // EditActivity show the chosen tag.
        editC.pause().stop().restart().start().resume();
        assertEquals("学习", text(edit, R.id.text_edit_flag));

        click(edit, R.id.img_edit_edit);
        RecyclerView bgs = edit.findViewById(R.id.recycle_bg);
        // Background row 2 is a free one: it is stored in the cache at once and opens no other
        // screen.
        row(bgs, 2).findViewById(R.id.img_recycle_bg_item).performClick();
        assertEquals("2", MyApp.getACache().getAsString(ACConstant.BG_POSITION));
        assertNull(shadowOf(edit).getNextStartedActivity());

        // The gallery asks for storage first, as a device does; the user allows it.
        click(edit, R.id.img_edit_pic);
        // The picture button first requests storage permission; the grant is then given in the
        // shadow and reported to the activity.
        ShadowActivity.PermissionsRequest ask = shadowOf(edit).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        edit.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[ask.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        answer(edit, Intent.ACTION_PICK, Uri.fromFile(png));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rel_edit_pic).getVisibility());

        click(edit, R.id.img_edit_file);
        // The document is offered as a content Uri from the app's own FileProvider, as a file
        // picker would return it.
        answer(edit, Intent.ACTION_GET_CONTENT, FileProvider.getUriForFile(app, "com.talrodor.ade_bug.diary.provider", doc));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rel_edit_file).getVisibility());

        click(edit, R.id.img_edit_auto);
        answer(edit, MediaStore.Audio.Media.RECORD_SOUND_ACTION, Uri.fromFile(rec));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rel_edit_auto).getVisibility());

        click(edit, R.id.img_edit_video);
        VideoListActivity videos = next(edit, VideoListActivity.class);
        ListView vl = videos.findViewById(R.id.list_video);
        // The provider returns one row, so the video list shows exactly one item.
        assertEquals(1, vl.getAdapter().getCount());
        vl.performItemClick(vl.getAdapter().getView(0, null, vl), 0, 0);
        assertTrue(videos.isFinishing());
        editC.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rel_edit_video).getVisibility());

        type(edit, R.id.edit_edit_content, "今天去了海边");
        click(edit, R.id.img_edit_save);
        waitFor("save", edit::isFinishing);
        assertEquals("保存成功", toast());

        homeC.pause().stop().restart().start().resume();
        settled(home);
        View last = row(list, today.getDayOfMonth() - 1);
        assertEquals("今天去了海边", label(last, R.id.text_diary_content));
        assertEquals("学习", label(last, R.id.text_diary_flag));

        JsonObject e = entry(0);
        assertEquals(today.toString(), LocalDate.of(e.get("year").getAsInt(), e.get("month").getAsInt(), e.get("date").getAsInt()).toString());
        byte[] pic = get(e.get("pic").getAsString());
        // PNG bytes were picked, yet the server holds data starting with FF D8. So the picture was
        // re-encoded as JPEG before upload.
        assertTrue("a compressed JPEG", (pic[0] & 0xff) == 0xFF && (pic[1] & 0xff) == 0xD8);
        // The stored file URL ends in "--.txt" for the picked file 笔记.txt.
        assertTrue(e.get("file").getAsString().endsWith("--.txt"));
        assertArrayEquals(Files.readAllBytes(doc.toPath()), get(e.get("file").getAsString()));
        assertArrayEquals(Files.readAllBytes(rec.toPath()), get(e.get("voice").getAsString()));
        assertArrayEquals("mp4 bytes".getBytes(StandardCharsets.UTF_8), get(e.get("video").getAsString()));
    }

    @Test
    public void pastDayGoesOutWithItsMonthAndTitle() {
        signedIn();
        ActivityController<MainActivity> homeC = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeC.get();
        RecyclerView list = settled(home);
        waitFor("tags", () -> MyApp.getACache().getAsObject(ACConstant.FLAG_MODEL) != null);
        // Last year's October is used so the day is in the past and sure to have no entry.
        int y = LocalDate.now().getYear() - 1;
        pick(home, R.id.text_main_year, HomeTest.year(y));
        pick(home, R.id.text_main_month, "十");
        // Row 9 is day 10, since rows start from the first of the month.
        row(list, 9).findViewById(R.id.line_recycle_item).performClick();
        ActivityController<EditActivity> editC = started(home, EditActivity.class);
        EditActivity edit = editC.get();
        assertEquals(cnDate(LocalDate.of(y, 10, 10)), text(edit, R.id.text_edit_title));
        type(edit, R.id.edit_edit_content, "十月十日");
        click(edit, R.id.img_edit_save);
        waitFor("save", edit::isFinishing);

        JsonObject e = entry(0);
        // month and date are joined as JsonElements, so they must be JSON numbers; a string value
        // would print with quotes and fail.
        assertEquals(y + "-10-10", e.get("year").getAsInt() + "-" + e.get("month") + "-" + e.get("date"));
        homeC.pause().stop().restart().start().resume();
        settled(home);
        // After the reload, the list shows October's 31 days.
        assertEquals(31, list.getAdapter().getItemCount());
        assertEquals("十月十日", label(row(list, 9), R.id.text_diary_content));
        assertEquals("工作", label(row(list, 9), R.id.text_diary_flag));
    }

    @Test
    public void emptyTextNonMemberBackgroundAndSecondAttachmentAreRefused() throws Exception {
        signedIn();
        File doc = write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt"), "a".getBytes(StandardCharsets.UTF_8));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settled(home);
        waitFor("tags", () -> MyApp.getACache().getAsObject(ACConstant.FLAG_MODEL) != null);
        click(home, R.id.img_main_edit);
        EditActivity edit = started(home, EditActivity.class).get();
        settled(edit);

        // Text of spaces only counts as empty and is refused with a toast, without finishing the
        // screen.
        type(edit, R.id.edit_edit_content, "   ");
        click(edit, R.id.img_edit_save);
        assertEquals("您还没写日记哦", toast());
        assertFalse(edit.isFinishing());
        // Looper tasks are run before querying, so a save sent in the background would show up as
        // an entry here.
        idle();
        assertEquals(0, post("Index/all_cha", "user_id", MyApp.getACache().getAsString(ACConstant.USER_ID),
                "token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN)).getAsJsonArray("data").size());

        // A member background (8-11) sends a non-member to the membership screen and is not applied.
        click(edit, R.id.img_edit_edit);
        RecyclerView bgs = edit.findViewById(R.id.recycle_bg);
        // Background rows 8 to 11 are for members. This account is sent to AdvancedActivity and
        // BG_POSITION stays unset.
        row(bgs, 8).findViewById(R.id.img_recycle_bg_item).performClick();
        next(edit, AdvancedActivity.class);
        assertNull(MyApp.getACache().getAsString(ACConstant.BG_POSITION));
        row(bgs, 7).findViewById(R.id.img_recycle_bg_item).performClick();
        assertEquals("7", MyApp.getACache().getAsString(ACConstant.BG_POSITION));
        assertNull(shadowOf(edit).getNextStartedActivity());

        // One attachment per kind: a second file is refused without opening the picker.
        click(edit, R.id.img_edit_file);
        answer(edit, Intent.ACTION_GET_CONTENT, Uri.fromFile(doc));
        while (shadowOf(edit).getNextStartedActivity() != null) continue;
        click(edit, R.id.img_edit_file);
        assertEquals("已有文件", toast());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    // ---- helpers ----

    /** The device's media store, holding one video. */
    public static class Media extends ContentProvider {
        /**
         * Set by a test before the provider is registered; every query returns it in the DATA
         * column.
         */
        static String video;
        @Override public boolean onCreate() { return true; }
        /**
         * All query arguments are ignored, so any Uri and selection get the same single-row
         * cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            c.addRow(new Object[]{video});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> c) {
        // Pops the next started intent and checks its target class before building a controller
        // for it.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        // The intent is copied and setup() runs the new activity through create, start and resume.
        return Robolectric.buildActivity(c, new Intent(i)).setup();
    }

    /** The system screen the activity started for a result answers with the Uri. */
    private static void answer(Activity a, String action, Uri uri) {
        // Only activities started for a result are taken here, so a plain startActivity does not
        // satisfy it.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        // The reply is RESULT_OK with the Uri as data. The looper is then run so the activity
        // handles it before the caller checks views.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The i-th entry (newest first) as Index/diary_cha gives it. */
    private static JsonObject entry(int i) {
        String uid = MyApp.getACache().getAsString(ACConstant.USER_ID), tok = MyApp.getACache().getAsString(ACConstant.USER_TOKEN);
        // i indexes the diary list of the first group that Index/all_cha returns.
        String id = post("Index/all_cha", "user_id", uid, "token", tok).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("diary").get(i).getAsJsonObject().get("diary_id").getAsString();
        return post("Index/diary_cha", "user_id", uid, "token", tok, "id", id).getAsJsonObject("data");
    }

    private static byte[] get(String url) throws Exception {
        // Guards against a relative or empty URL, which would show an attachment that was never
        // uploaded.
        assertTrue(url, url.startsWith("http"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    private static File write(File f, byte[] bytes) throws Exception {
        // Parent folders are created first, since the external files folder may not exist yet.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static byte[] pngBytes() throws Exception {
        // A new BufferedImage is all zero pixels, so this encodes a plain 300×200 black PNG.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String cnDate(LocalDate d) {
        // The Chinese date is built from HomeTest's year, month and day words, the same ones used
        // to pick the year and month.
        return HomeTest.year(d.getYear()) + "年" + HomeTest.month(d.getMonthValue()) + "月" + HomeTest.day(d.getDayOfMonth()) + "日";
    }
}
