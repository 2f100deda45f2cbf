/*
 * Robolectric tests of the home screen, its year and month pickers and search, run against the
 * test server. Each test signs in, seeds entries through insert(), launches MainActivity and waits
 * with settled() until the screen's progress dialog has closed. The expected labels are built by
 * day(), month(), year() and week(), which spell numbers with the N digits and weekdays with W, so
 * they can be compared with what the list rows show. Picking works through popupRows(), which
 * opens a picker popup, and pickRow(), which taps the row whose text matches. row() forces a
 * layout when a row has not been laid out, so its views can be read.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.click;
import static com.talrodor.ade_bug.diary.AppDriver.idle;
import static com.talrodor.ade_bug.diary.AppDriver.launch;
import static com.talrodor.ade_bug.diary.AppDriver.next;
import static com.talrodor.ade_bug.diary.AppDriver.offline;
import static com.talrodor.ade_bug.diary.AppDriver.post;
import static com.talrodor.ade_bug.diary.AppDriver.server;
import static com.talrodor.ade_bug.diary.AppDriver.signedIn;
import static com.talrodor.ade_bug.diary.AppDriver.text;
import static com.talrodor.ade_bug.diary.AppDriver.texts;
import static com.talrodor.ade_bug.diary.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrodor.ade_bug.diary.activity.RedactActivity;
import com.talrodor.ade_bug.diary.activity.SearchActivity;
import com.talrodor.ade_bug.diary.activity.WebShopActivity;
import com.talrodor.ade_bug.diary.bean.DiaryFlagData;
import com.talrodor.ade_bug.diary.model.MainBanner;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home (this month, banner, tags), the year and month pickers, and search. */
@RunWith(HostRunner.class)
public class HomeTest {
    /**
     * Digits zero to nine, indexed by their value.
     */
    static final String[] N = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Weekdays starting from Monday, indexed by the ISO DayOfWeek value minus one.
     */
    static final String[] W = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Test
    public void homeShowsThisMonthTodayLastBannerAndTags() {
        signedIn();
        LocalDate today = LocalDate.now();
        // Tag id "2" is expected to show as "生活", the name the server's tag list gives it.
        insert(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), "2", "今天去公园");
        MainActivity home = launch(MainActivity.class);
        RecyclerView list = settled(home);
        // The tag list arrives in a separate reply from the month list, so settled() alone does
        // not ensure it is cached.
        waitFor("tags", () -> MyApp.getACache().getAsObject(ACConstant.FLAG_MODEL) != null);

        // The current month lists one row per day up to today; on the 14th, that is 14 rows.
        assertEquals(today.getDayOfMonth(), list.getAdapter().getItemCount());
        View last = row(list, today.getDayOfMonth() - 1);
        assertEquals("今天去公园", label(last, R.id.text_diary_content));
        assertEquals("生活", label(last, R.id.text_diary_flag));
        assertEquals(day(today.getDayOfMonth()), label(last, R.id.text_diary_day));
        assertEquals(week(today), label(last, R.id.text_diary_week));
        // When today is the 1st, row 0 is today's entry itself. Otherwise row 0 is an empty day
        // and shows only its date and weekday.
        if (today.getDayOfMonth() > 1) {
            assertEquals("一日 " + week(today.withDayOfMonth(1)), label(row(list, 0), R.id.text_item_date));
        }
        assertEquals(year(today.getYear()), text(home, R.id.text_main_year));
        assertEquals(month(today.getMonthValue()), text(home, R.id.text_main_month));

        MainBanner banner = (MainBanner) MyApp.getACache().getAsObject(ACConstant.MAIN_BANNER);
        assertEquals(3, banner.getImgList().size());
        assertTrue(banner.getImgList().get(0).endsWith("/pics/banner1.png"));
        assertTrue(MyApp.getACache().getAsString(ACConstant.MAIN_PIC).endsWith("/pics/home.png"));
        DiaryFlagData tags = (DiaryFlagData) MyApp.getACache().getAsObject(ACConstant.FLAG_MODEL);
        assertEquals(6, tags.getData().getType().size());
        assertEquals("1", tags.getData().getType().get(1).getType_num());

        // The first banner links to the shop page; the second has no link and opens nothing.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner_main)).getChildAt(0);
        // Three banner pages, one per cached image.
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        pager.getChildAt(0).performClick();
        WebShopActivity shop = next(home, WebShopActivity.class);
        assertTrue(shop.getIntent().getStringExtra("Flag").endsWith("/shop"));
        assertTrue(shop.getIntent().getStringExtra("Flag").startsWith("http"));
        click(home, R.id.line_main_search);
        // The search screen opened after the banner tap must carry no "Flag" extra; the banner's
        // link must not carry over into a later intent.
        assertNull("no link left over from the banner", next(home, SearchActivity.class).getIntent().getStringExtra("Flag"));
    }

    @Test
    public void homeWithoutRepliesIgnoresTagTapsAndListsAMonthPickedLater() {
        signedIn();
        offline();
        MainActivity home = launch(MainActivity.class);
        // With no server, the two startup requests each end in a toast, and the progress dialog
        // has to close before the screen is used.
        waitFor("both refusals", () -> ShadowToast.shownToastCount() >= 2 && !ShadowDialog.getLatestDialog().isShowing());
        click(home, R.id.img_main_cate);
        // With no tags loaded, the category button opens no popup.
        assertNull("no tags, no tag list", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        server();
        LocalDate today = LocalDate.now();
        // Picking the current month again makes the screen request the list, which now succeeds.
        pick(home, R.id.text_main_month, month(today.getMonthValue()));
        RecyclerView list = home.findViewById(R.id.recycle_main);
        assertEquals(today.getDayOfMonth(), list.getAdapter().getItemCount());
        // Tapping today's empty row would open a new entry, but with no tags loaded nothing
        // starts.
        row(list, today.getDayOfMonth() - 1).findViewById(R.id.line_recycle_item).performClick();
        assertNull("no tag for a new entry yet", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickersListChosenMonthAndStopAtThisMonth() {
        signedIn();
        LocalDate today = LocalDate.now();
        int y = today.getYear() - 1;
        // Tag id "3" is expected to show as "学习" on this row.
        insert(y, 2, 3, "3", "二月三日的日记");
        MainActivity home = launch(MainActivity.class);
        RecyclerView list = settled(home);

        pick(home, R.id.text_main_year, year(y));
        // Picking a past year keeps the current month and lists all of its days; if the month is
        // April, that is 30 rows.
        assertEquals(YearMonth.of(y, today.getMonthValue()).lengthOfMonth(), list.getAdapter().getItemCount());
        pick(home, R.id.text_main_month, "二");
        assertEquals(year(y), text(home, R.id.text_main_year));
        assertEquals("二", text(home, R.id.text_main_month));
        // February's length for that year is 28, or 29 in a leap year.
        int days = YearMonth.of(y, 2).lengthOfMonth();
        assertEquals(days, list.getAdapter().getItemCount());
        for (int d = 1; d <= days; d++) {
            View r = row(list, d - 1);
            if (d == 3) {
                assertEquals("三", label(r, R.id.text_diary_day));
                assertEquals(week(LocalDate.of(y, 2, 3)), label(r, R.id.text_diary_week));
                assertEquals("二月三日的日记", label(r, R.id.text_diary_content));
                assertEquals("学习", label(r, R.id.text_diary_flag));
            } else {
                // Empty days show only their date and weekday; the 12th reads "十二日 " followed by
                // its weekday.
                assertEquals(day(d) + "日 " + week(LocalDate.of(y, 2, d)), label(r, R.id.text_item_date));
            }
        }

        // A past year offers all twelve months; back in this year a later month gives way to this one.
        assertEquals(12, popupRows(home, R.id.text_main_month).getAdapter().getItemCount());
        // December is picked in the past year, so switching back to this year must replace a month
        // that has not come yet.
        pickRow(popupRows(home, R.id.text_main_month), "十二");
        settled(home);
        pick(home, R.id.text_main_year, year(today.getYear()));
        assertEquals(month(today.getMonthValue()), text(home, R.id.text_main_month));
        assertEquals(today.getDayOfMonth(), list.getAdapter().getItemCount());
        RecyclerView months = popupRows(home, R.id.text_main_month);
        // This year's month picker stops at the current month; in May it has five rows, the last
        // one "五".
        assertEquals(today.getMonthValue(), months.getAdapter().getItemCount());
        assertEquals(month(today.getMonthValue()), ((TextView) row(months, today.getMonthValue() - 1)).getText().toString());
        // The year picker offers ten years.
        assertEquals(10, popupRows(home, R.id.text_main_year).getAdapter().getItemCount());
    }

    @Test
    public void searchActionListsEntriesContainingTheWordsAndOpensOne() {
        signedIn();
        LocalDate today = LocalDate.now();
        // Tag id "4" is expected to show as "旅行". The second entry, in another year, must not
        // match the search word.
        insert(today.getYear(), today.getMonthValue(), 1, "4", "去海边看日出");
        insert(today.getYear() - 1, 5, 6, "5", "在家读书");
        MainActivity home = launch(MainActivity.class);
        settled(home);
        click(home, R.id.line_main_search);
        SearchActivity search = next(home, SearchActivity.class);
        EditText box = search.findViewById(R.id.edit_search_content);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box); // Robolectric reports focus only as set here
        // The search word is padded with spaces, and it must still match.
        box.setText(" 海边 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycle_search);
        waitFor("results", () -> results.getAdapter() != null);
        idle();
        String shown = texts(search);
        assertTrue(shown, shown.contains("去海边看日出"));
        assertTrue(shown, shown.contains("旅行"));
        assertFalse(shown, shown.contains("在家读书"));

        // Results are nested: each outer row holds its own list of entries in recycle_item. This
        // opens the first entry of the first group.
        RecyclerView month = row(results, 0).findViewById(R.id.recycle_item);
        row(month, 0).findViewById(R.id.line_item_diary).performClick();
        RedactActivity entry = next(search, RedactActivity.class);
        // The entry's text is loaded after the editor opens, so this waits for it.
        waitFor("entry", () -> text(entry, R.id.edit_edit_content).equals("去海边看日出"));
    }

    // ---- helpers ----

    static void insert(int y, int m, int d, String tag, String cont) {
        // Every field is sent as a string. The user id and token come from the cache, so
        // signedIn() must run first. The week field is always "1"; the tests work out expected
        // weekdays from the date with week().
        post("Index/insert", "user_id", MyApp.getACache().getAsString(ACConstant.USER_ID),
                "token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN), "type_id", tag,
                "year", "" + y, "month", "" + m, "date", "" + d, "week", "1", "cont", cont);
    }

    /** Waits until the screen's progress dialog is gone (its request answered); returns the home list. */
    static RecyclerView settled(Activity a) {
        // A null latest dialog counts as settled, because the screen may have made no request.
        waitFor("reply", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = a.findViewById(R.id.recycle_main);
        // Only the home screen has this list; on other screens it is null, the wait is skipped and
        // null is returned.
        if (list != null) waitFor("home list", () -> list.getAdapter() != null);
        return list;
    }

    /** Opens the picker under id and taps the row showing label. */
    static void pick(Activity a, int id, String label) {
        pickRow(popupRows(a, id), label);
        settled(a);
    }

    static RecyclerView popupRows(Activity a, int id) {
        // The click opens the picker. The popup is found as the application's most recent popup
        // window, so it must have been the last one shown.
        click(a, id);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(R.id.recycle_choose);
    }

    /**
     * Scans the rows in order and taps the first one whose text equals label, then idles so the
     * selection runs. No match fails the test.
     */
    static void pickRow(RecyclerView rows, String label) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView t = row(rows, i).findViewById(R.id.text_recycle_item);
            if (t.getText().toString().equals(label)) {
                t.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The view of row pos, scrolled into sight. */
    static View row(RecyclerView list, int pos) {
        // Scrolling alone may leave no view holder when the list was never laid out under
        // Robolectric. In that case the list is measured and laid out at 480×800 pixels and looked
        // up again.
        list.scrollToPosition(pos);
        idle();
        if (list.findViewHolderForAdapterPosition(pos) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return h.itemView;
    }

    static String label(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String day(int d) {
        // Spells 1 to 99 the way the screen does: 7 gives "七", 10 gives "十", 15 gives "十五", 20
        // gives "二十", 23 gives "二十三". Zero gives "零".
        return d < 10 ? N[d] : (d >= 20 ? N[d / 10] : "") + "十" + (d % 10 == 0 ? "" : N[d % 10]);
    }

    static String month(int m) {
        // Months 1 to 12 use the same spelling as days.
        return day(m);
    }

    static String year(int y) {
        StringBuilder b = new StringBuilder();
        // Spells the year digit by digit with no place words; 305 becomes "三零五".
        for (char c : String.valueOf(y).toCharArray()) b.append(N[c - '0']);
        return b.toString();
    }

    static String week(LocalDate d) {
        // Monday has value 1, so it maps to W[0] and Sunday to W[6].
        return W[d.getDayOfWeek().getValue() - 1];
    }
}
