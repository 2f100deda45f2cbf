/*
 * Robolectric tests for reading, changing and deleting diary entries and browsing the history,
 * driven through the AppDriver helpers against the test server. Each test signs in, seeds entries
 * by posting multipart Index/insert straight to the server, then opens MainActivity,
 * RedactActivity or RecordActivity and taps views the way a user would. Results are checked in
 * three places: the UI, toasts, and the server's stored entry read back through Index/all_cha and
 * Index/diary_cha. Downloads go through DownloadUtil into a DownloadFile folder under external
 * storage, which the @Before method points at DownloadUtil's static path.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.talrodor.ade_bug.diary.activity.*;
import com.talrodor.ade_bug.diary.media.*;
import com.talrodor.ade_bug.diary.net.base.DownloadUtil;
import com.talrodor.ade_bug.diary.net.httpCallBack.DownloadListener;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import okhttp3.*;

import java.io.*;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.shadows.*;

/** Reading, changing and deleting an entry (RedactActivity) and the history (RecordActivity). */
@RunWith(HostRunner.class)
public class DiaryReadTest {
    /**
     * LAST_MONTH is fixed to day 3 of the previous month, so LAST_MONTH.plusDays(1) is day 4 and
     * stays in the same month. When today is the 31st, LAST_MONTH is the 3rd of the month before,
     * so both stay valid dates.
     */
    private static final LocalDate TODAY = LocalDate.now(), LAST_MONTH = TODAY.minusMonths(1).withDayOfMonth(3);

    /** A device has one external storage, the host one per test: back to DownloadUtil's (static) folder. */
    @Before
    public void oneExternalStorage() throws Exception {
        // PATH_CHALLENGE_FILE is private and static, so it is read by reflection with a null
        // receiver. Its parent becomes the external storage root, which lets downloaded() and the
        // app's FileProvider resolve the folder DownloadUtil writes to.
        Field dl = DownloadUtil.class.getDeclaredField("PATH_CHALLENGE_FILE");
        dl.setAccessible(true);
        ShadowEnvironment.setExternalStorageDirectory(new File((String) dl.get(null)).getParentFile().toPath());
        // FileProvider keeps path strategies per authority in the static sCache map. Clearing it
        // makes content URIs resolve against this test's storage root rather than one built in an
        // earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void readsEntryFromHomeAndOpensEachAttachment() throws Exception {
        // Type id "2" is the tag this test expects to see shown as 生活. Each attachment uses its
        // own seed, so a mixed-up download shows as a byte mismatch.
        signedIn();
        insert("2", TODAY, "今天去了公园", "pic", "p.png", bytes(900, 1), "video", "v.mp4", bytes(3000, 2),
                "voice", "r.amr", bytes(2000, 3), "file", "a.txt", bytes(500, 4));
        RedactActivity r = openToday(home());
        assertEquals(cnDate(TODAY), text(r, R.id.text_edit_title));
        assertEquals("今天去了公园 | 生活", text(r, R.id.edit_edit_content) + " | " + text(r, R.id.text_edit_flag));

        tap(r, R.id.pic_edit_pic, "下载图片");
        // The confirm dialog is an AlertDialog, so waiting until the latest dialog is some other
        // kind means the picture viewer has opened over it.
        waitFor("image viewer", () -> !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(bytes(900, 1), Files.readAllBytes(downloaded("p.png").toPath()));

        tap(r, R.id.pic_edit_video, "下载视频");
        Intent play = started(r);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the downloaded file's own path in the "video" extra, not the server
        // URL.
        assertEquals(downloaded("v.mp4").getPath(), ((Uri) play.getParcelableExtra("video")).getPath());

        tap(r, R.id.pic_edit_auto, "下载语音");
        Intent listen = started(r);
        assertEquals(Intent.ACTION_VIEW + " audio/*", listen.getAction() + " " + listen.getType());
        // Voice is opened through the app's FileProvider authority. The downloaded name carries a
        // prefix before "-r.amr", as downloaded() also assumes.
        assertTrue(listen.getData().toString().matches("content://com\\.talrodor\\.ade_bug\\.diary\\.provider/.*-r\\.amr"));

        tap(r, R.id.pic_edit_file, "下载文件");
        Intent open = started(r);
        assertEquals(Intent.ACTION_GET_CONTENT, open.getAction());
        // The file attachment opens the DownloadFile folder itself rather than the file, so the
        // download's bytes are checked separately.
        assertTrue(open.getData().toString().endsWith("/DownloadFile"));
        assertArrayEquals(bytes(500, 4), Files.readAllBytes(downloaded("a.txt").toPath()));
    }

    @Test
    public void changesTextTagAndAttachmentsAndListsShowIt() throws Exception {
        signedIn();
        insert("1", TODAY, "原来的文字", "pic", "p.png", bytes(100, 1), "video", "v.mp4", bytes(100, 2));
        String id = onlyId(), picUrl = entry(id).get("pic").getAsString();
        MainActivity home = home();
        RedactActivity r = openToday(home);

        // The entry opens read-only; img_edit_modify switches it into edit mode before the text or
        // attachments can change.
        click(r, R.id.img_edit_modify);
        type(r, R.id.edit_edit_content, "改过的文字");
        click(r, R.id.text_edit_flag);
        FlagActivity flags = next(r, FlagActivity.class);
        // Row 2 of the tag list is 学习, which is stored on the server as type_id 3 (checked below).
        row(flags.findViewById(R.id.recycle_flag), 2).findViewById(R.id.text_recycle_item).performClick();
        assertTrue(flags.isFinishing());
        // The tag screen finishes without returning a result, so onRestart is called to let
        // RedactActivity pick up the new tag.
        restart(r);
        assertEquals("学习", text(r, R.id.text_edit_flag));
        tap(r, R.id.pic_edit_video, "删除视频");
        assertEquals(View.GONE, r.findViewById(R.id.rel_edit_video).getVisibility());
        click(r, R.id.img_edit_file);
        // The file picker is answered with a file: Uri of 300 bytes from the cache folder.
        shadowOf(r).receiveResult(started(r), Activity.RESULT_OK, new Intent().setData(local(r, "note.txt", 300, 5)));
        click(r, R.id.img_edit_save);
        waitFor("save", r::isFinishing);
        assertEquals("修改成功", toast());

        JsonObject e = entry(id);
        // Text and tag id are joined into one string so a single assertion reports both.
        assertEquals("改过的文字 3", e.get("cont").getAsString() + " " + e.get("type_id").getAsString());
        assertEquals("", e.get("video").getAsString());    // a removed attachment is cleared
        assertEquals(picUrl, e.get("pic").getAsString());   // a kept url goes back as it is
        // The new file must have been uploaded: its server URL serves exactly the picked bytes.
        assertArrayEquals(bytes(300, 5), get(e.get("file").getAsString()));
        // Restarting home makes it fetch the list again, which is then polled until the changed
        // text appears.
        restart(home);
        RecyclerView list = home.findViewById(R.id.recycle_main);
        waitFor("home list", () -> tv(today(list), R.id.text_diary_content).equals("改过的文字"));
        assertEquals("学习", tv(today(list), R.id.text_diary_flag));
    }

    @Test
    public void deletedEntryIsGoneFromHomeAndHistory() {
        signedIn();
        // One entry today and one last month, so the delete can be seen missing from both the home
        // list and the history.
        insert("1", TODAY, "要删掉的");
        insert("2", LAST_MONTH, "留下的");
        MainActivity home = home();
        RedactActivity r = openToday(home);
        click(r, R.id.img_edit_delete);
        waitFor("delete", r::isFinishing);
        assertEquals("删除成功", toast());
        restart(home);
        RecyclerView list = home.findViewById(R.id.recycle_main);
        // Today's row switching its line_item_date view to VISIBLE is the sign that the reloaded
        // list no longer holds today's entry.
        waitFor("home list", () -> today(list).findViewById(R.id.line_item_date).getVisibility() == View.VISIBLE);
        click(home, R.id.img_main_record);
        RecordActivity rec = next(home, RecordActivity.class);
        waitFor("history", () -> texts(rec).contains("留下的"));
        assertFalse(texts(rec).contains("要删掉的"));
    }

    @Test
    public void historyAllAndByTagGroupedByMonthOpensEntry() {
        signedIn();
        insert("1", TODAY, "本月工作");
        insert("2", LAST_MONTH, "上月生活");
        // Two entries in last month, with the work entry one day later, pin down the order within
        // a month group.
        insert("1", LAST_MONTH.plusDays(1), "上月工作");
        MainActivity home = home();
        // The tag list is cached after home loads; the tag popup below reads it from there.
        waitFor("tags", () -> MyApp.getACache().getAsObject(ACConstant.FLAG_MODEL) != null);

        click(home, R.id.img_main_record);
        RecordActivity all = next(home, RecordActivity.class);
        waitFor("all", () -> texts(all).contains("上月生活"));
        String t = texts(all), m1 = TODAY.getYear() + "年" + TODAY.getMonthValue() + "月";
        String m2 = LAST_MONTH.getYear() + "年" + LAST_MONTH.getMonthValue() + "月";
        // The page reads 返回 | 历程, then this month's header with its entry, then last month's
        // header. In that group the day-4 entry 上月工作 comes before the day-3 上月生活, so a month lists
        // its newest day first.
        assertTrue(t, t.matches("返回 \\| 历程 \\| " + m1 + " .*本月工作.* " + m2 + " .*上月工作.*上月生活.*"));

        click(home, R.id.img_main_cate);
        PopupWindow pop = shadowOf((Application) MyApp.getInstance()).getLatestPopupWindow();
        // The popup's total counts all three seeded entries across every tag.
        assertEquals("3", tv(pop.getContentView(), R.id.text_main_left_num));
        RecyclerView tags = pop.getContentView().findViewById(R.id.recycle_main_left);
        assertEquals("生活 1", tv(row(tags, 1), R.id.text_recycle_item_flag) + " " + tv(row(tags, 1), R.id.text_recycle_item_num));
        row(tags, 1).performClick();
        RecordActivity one = next(home, RecordActivity.class);
        waitFor("by tag", () -> texts(one).contains("上月生活"));
        assertTrue(texts(one).startsWith("返回 | 生活 | ") && !texts(one).contains("工作"));
        // Choosing a tag caches its picture URL, built from the server's base URL with "/Home/"
        // replaced by "/pics/tag2.png".
        assertEquals(server().baseUrl().replace("/Home/", "/pics/tag2.png"), MyApp.getACache().getAsString(ACConstant.FLAG_IMG));

        // Each history row holds a nested list for one month; row 0 of that inner list is the
        // first entry shown in the first month.
        RecyclerView month = row(one.findViewById(R.id.recycle_history), 0).findViewById(R.id.recycle_item);
        row(month, 0).findViewById(R.id.line_item_diary).performClick();
        RedactActivity r = next(one, RedactActivity.class);
        waitFor("entry", () -> text(r, R.id.edit_edit_content).equals("上月生活"));
        assertEquals(cnDate(LAST_MONTH), text(r, R.id.text_edit_title));
    }

    /** One attachment per kind; on save a kept url goes back as text, a new file is uploaded, a removed one cleared. */
    @Test
    public void oneAttachmentPerKindAndSaveUploadsOnlyNewFiles() throws Exception {
        // Seeds a picture and a file, leaving voice and video free, so both the refusal of a
        // second attachment and a fresh upload can be checked.
        signedIn();
        insert("1", TODAY, "附件", "pic", "p.png", bytes(100, 1), "file", "a.txt", bytes(100, 2));
        String id = onlyId(), fileUrl = entry(id).get("file").getAsString();
        RedactActivity r = openToday(home());

        click(r, R.id.img_edit_video);                     // view mode: the add buttons do nothing
        // getNextStartedActivity pops the next intent, so null here means the tap in view mode
        // started nothing.
        assertNull(shadowOf(r).getNextStartedActivity());
        click(r, R.id.img_edit_modify);
        click(r, R.id.img_edit_pic);
        assertEquals("已有图片", toast());
        click(r, R.id.img_edit_file);
        assertEquals("已有文件", toast());
        assertNull(shadowOf(r).getNextStartedActivity());

        click(r, R.id.img_edit_auto);
        Intent rec = started(r);
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, rec.getAction());
        // A content Uri that no provider answers cannot be read, so the recording is refused with
        // a toast.
        shadowOf(r).receiveResult(rec, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/rec.amr")));
        assertEquals("文件选取失败，请重试！", toast());
        click(r, R.id.img_edit_auto);                      // a failed recording leaves the slot free
        rec = started(r);
        shadowOf(r).receiveResult(rec, Activity.RESULT_OK, new Intent().setData(local(r, "rec.amr", 200, 3)));
        click(r, R.id.img_edit_auto);
        assertEquals("已有录音", toast());
        click(r, R.id.img_edit_video);
        assertEquals(VideoListActivity.class.getName(), started(r).getComponent().getClassName());
        // Puts a local clip's path where the video picker's choice is read from. The restart then
        // lets RedactActivity fill the video slot from it.
        MyApp.getACache().put(ACConstant.RELEASE_TOPIC_VIDEO, local(r, "clip.mp4", 200, 4).getPath());
        restart(r);
        click(r, R.id.img_edit_video);
        assertEquals("已有视频", toast());

        tap(r, R.id.pic_edit_pic, "删除图片");
        // With storage already granted, tapping the picture button goes straight to the gallery
        // instead of asking for permission.
        shadowOf((Application) MyApp.getInstance()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(r, R.id.img_edit_pic);                       // a removed picture frees its slot
        assertEquals(Intent.ACTION_PICK, started(r).getAction());

        click(r, R.id.img_edit_save);
        waitFor("save", r::isFinishing);
        JsonObject e = entry(id);
        // After the save, the four slots give one case each: a removed attachment clears, a kept
        // URL stays, and two new files are uploaded.
        assertEquals("", e.get("pic").getAsString());
        assertEquals(fileUrl, e.get("file").getAsString());
        assertArrayEquals(bytes(200, 3), get(e.get("voice").getAsString()));
        assertArrayEquals(bytes(200, 4), get(e.get("video").getAsString()));
    }

    /** Progress rises in steps of 2 or more to one finish; a file already there is not fetched again; a missing one fails. */
    @Test
    public void downloadReportsProgressAndReusesExistingFile() throws Exception {
        signedIn();
        insert("1", TODAY, "大文件", "file", "big.bin", bytes(200_000, 6));
        String url = entry(onlyId()).get("file").getAsString();
        // A concurrent list is used because the listener may be called on a thread other than the
        // one polling in waitFor.
        List<String> ev = new CopyOnWriteArrayList<>();
        // The test calls DownloadUtil directly, outside any activity, so each listener callback is
        // recorded as one string.
        new DownloadUtil().downloadFile(url, recorder(ev));
        waitFor("download", () -> ev.stream().anyMatch(s -> s.startsWith("finish")));
        assertEquals("start", ev.get(0));
        int last = 0;
        // The events between "start" and the final "finish ..." must all be percentages. Each
        // rises by at least 2 on the one before, starting from 0, and none is above 100. A
        // sequence 2, 4, 4 fails on the repeated 4.
        for (String s : ev.subList(1, ev.size() - 1)) {
            assertTrue(ev.toString(), Integer.parseInt(s) - last >= 2 && Integer.parseInt(s) <= 100);
            last = Integer.parseInt(s);
        }
        assertTrue(ev.toString(), last >= 98);
        // "finish " is seven characters, so substring(7) leaves the saved path.
        String path = ev.get(ev.size() - 1).substring(7);
        assertEquals(downloaded("big.bin").getPath(), path);
        assertArrayEquals(bytes(200_000, 6), Files.readAllBytes(new File(path).toPath()));

        ev.clear();
        new DownloadUtil().downloadFile(url, recorder(ev));  // answered at once, without a request
        assertEquals(List.of("finish " + path), ev);
        // The regex replaces the last path segment, turning ".../x-big.bin" into ".../none.bin", a
        // name the server does not have. ev still holds the earlier finish, so at least two events
        // are required before checking that the latest is a failure.
        new DownloadUtil().downloadFile(url.replaceAll("[^/]*$", "none.bin"), recorder(ev));
        waitFor("failure", () -> ev.size() > 1 && ev.get(ev.size() - 1).startsWith("fail"));
        ev.clear();
        // A failed download leaves no file behind, so the same URL fails again instead of being
        // answered from disk.
        new DownloadUtil().downloadFile(url.replaceAll("[^/]*$", "none.bin"), recorder(ev));  // asked again, not kept
        waitFor("failure again", () -> ev.size() > 1 && ev.get(ev.size() - 1).startsWith("fail"));

        // A body sent in chunks has no length: it still finishes, whole.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", x -> {
            // With the JDK server, a response length of 0 means chunked transfer, so the client
            // gets no Content-Length.
            x.sendResponseHeaders(200, 0);
            try (OutputStream out = x.getResponseBody()) { out.write(bytes(5000, 7)); }
        });
        chunked.start();
        try {
            ev.clear();
            // The nanoTime prefix keeps the name new, so no earlier file is reused. The "-c.bin"
            // ending is what downloaded() matches on.
            new DownloadUtil().downloadFile("http://127.0.0.1:" + chunked.getAddress().getPort() + "/" + System.nanoTime() + "-c.bin", recorder(ev));
            waitFor("chunked download", () -> ev.stream().anyMatch(s -> s.startsWith("finish")));
            assertArrayEquals(bytes(5000, 7), Files.readAllBytes(downloaded("c.bin").toPath()));
        } finally {
            chunked.stop(0);
        }
    }

    // ---- helpers ----

    private static DownloadListener recorder(List<String> ev) {
        // Turns each callback into one string: "start", the percentage, "finish <path>" or "fail
        // <info>".
        return new DownloadListener() {
            @Override public void onStart() { ev.add("start"); }
            @Override public void onProgress(int p) { ev.add(String.valueOf(p)); }
            @Override public void onFinish(String path) { ev.add("finish " + path); }
            @Override public void onFailure(String info) { ev.add("fail " + info); }
        };
    }

    private static MainActivity home() {
        MainActivity home = launch(MainActivity.class);
        // The adapter is set only once the month's entries have loaded, so a non-null adapter
        // means the rows can be laid out.
        waitFor("home list", () -> ((RecyclerView) home.findViewById(R.id.recycle_main)).getAdapter() != null);
        return home;
    }

    /** Taps today's row (the last) of the home list and waits for the entry to load. */
    private static RedactActivity openToday(MainActivity home) {
        today(home.findViewById(R.id.recycle_main)).performClick();
        RedactActivity r = next(home, RedactActivity.class);
        // The title is empty until the entry arrives, so a non-empty title means the entry has
        // loaded.
        waitFor("entry", () -> text(r, R.id.text_edit_title).length() > 0);
        return r;
    }

    private static View today(RecyclerView list) {
        // Rows run one per day from the first of the month, so the 15th is row 14.
        return row(list, TODAY.getDayOfMonth() - 1);
    }

    /** The row at pos, after laying the list out tall enough for every row. */
    private static View row(RecyclerView list, int pos) {
        // A 20000-pixel-tall exact measure makes the RecyclerView bind every row.
        // findViewHolderForAdapterPosition returns null for a row that was never laid out.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String tv(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void restart(Activity a) {
        // Only onRestart is called, not a full stop-and-start cycle; the tests rely on it to
        // reload data after another screen finishes.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(a);
    }

    /** Taps a view and confirms the dialog it opens, checking the dialog's title. */
    private static void tap(Activity a, int id, String title) {
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        // The title is read from the appcompat alertTitle view, so this works only for
        // AlertDialogs.
        assertEquals(title, tv(d.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming may post work, so the main looper is run before the caller checks the
        // outcome.
        idle();
    }

    private static Intent started(Activity a) {
        Intent[] got = new Intent[1];
        // The array holds the popped intent, since a lambda cannot assign a local variable.
        waitFor("a started activity", () -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    private static File downloaded(String name) {
        // Downloaded files are stored as "<prefix>-<name>". Exactly one match is required, so a
        // second download of the same name fails here.
        File[] match = new File(Environment.getExternalStorageDirectory(), "DownloadFile").listFiles((d, n) -> n.endsWith("-" + name));
        assertEquals(1, match.length);
        return match[0];
    }

    private static Uri local(Activity a, String name, int n, int seed) throws IOException {
        File f = new File(a.getCacheDir(), name);
        // The file goes in the activity's cache folder and is handed back as a file: Uri, the way
        // a picker answer would be.
        Files.write(f.toPath(), bytes(n, seed));
        return Uri.fromFile(f);
    }

    private static String cnDate(LocalDate d) {
        StringBuilder b = new StringBuilder();
        // The year is written digit by digit, so digit 0 becomes 零 rather than a tens form.
        for (char c : String.valueOf(d.getYear()).toCharArray()) b.append(cn(c - '0'));
        return b + "年" + cn(d.getMonthValue()) + "月" + cn(d.getDayOfMonth()) + "日";
    }

    private static String cn(int v) {
        String n = " 一二三四五六七八九";
        // Under 10, one character from the digit table. Otherwise the tens digit is looked up only
        // when above 1, and index 0 is a space removed at the end: 10 gives "十", 15 "十五", 20 "二十",
        // 31 "三十一".
        return v < 10 ? "零一二三四五六七八九".substring(v, v + 1) : (n.charAt(v / 10 > 1 ? v / 10 : 0) + "十" + n.charAt(v % 10)).replace(" ", "");
    }

    private static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        // The pattern i*31+seed is cut to a byte, so equal lengths with different seeds still give
        // different content.
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 31 + seed);
        return b;
    }

    /** Index/insert as the app sends it: multipart, each file (name, filename, bytes) a part with a filename. */
    private static void insert(String typeId, LocalDate d, String cont, Object... files) {
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Keys and values alternate in one array, with user_id and token first; "week" is sent as
        // a fixed "1".
        String[] f = auth("type_id", typeId, "year", "" + d.getYear(), "month", "" + d.getMonthValue(), "date", "" + d.getDayOfMonth(), "week", "1", "cont", cont);
        for (int i = 0; i < f.length; i += 2) mb.addFormDataPart(f[i], f[i + 1]);
        // The file arguments come in threes: field name, file name and bytes. Every part gets a
        // file name, so the server treats it as an upload.
        for (int i = 0; i < files.length; i += 3) mb.addFormDataPart((String) files[i], (String) files[i + 1], RequestBody.create(null, (byte[]) files[i + 2]));
        // The server's JSON reply must contain "code":200, or the seeding fails the test at once.
        assertTrue(new String(get(server().baseUrl() + "Index/insert", mb.build())).contains("\"code\":200"));
    }

    private static String[] auth(String... more) {
        // The signed-in user's id and token are read from the app cache, so this only works after
        // signedIn().
        List<String> a = new ArrayList<>(List.of("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID), "token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN)));
        a.addAll(List.of(more));
        return a.toArray(new String[0]);
    }

    private static String onlyId() {
        // Takes the first diary of the first group in Index/all_cha, which is the only entry when
        // just one has been seeded.
        return post("Index/all_cha", auth()).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("diary").get(0).getAsJsonObject().get("diary_id").getAsString();
    }

    private static JsonObject entry(String id) {
        return post("Index/diary_cha", auth("id", id)).getAsJsonObject("data");
    }

    /** The body of a GET of url, or of a POST of body to it. */
    private static byte[] get(String url, RequestBody... body) {
        Request.Builder rq = new Request.Builder().url(url);
        // With a body the request is a POST, otherwise a GET. The response is closed by
        // try-with-resources after the body is read.
        try (Response resp = new OkHttpClient().newCall(body.length > 0 ? rq.post(body[0]).build() : rq.build()).execute()) {
            return resp.body().bytes();
        } catch (IOException e) {
            // IOException is wrapped as unchecked so callers inside lambdas and tests need not
            // declare it.
            throw new UncheckedIOException(e);
        }
    }
}
