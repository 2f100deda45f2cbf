/*
 * Robolectric tests that drive the settings screen into the fonts, notice and shop screens, and
 * check what each choice leaves behind. A font or text size choice is checked three ways: on
 * screens that stay open, on screens opened afterwards, and in MyApp's cache under TYPEFACE or
 * TEXTSIZE. Member-only fonts are tried before and after the test server marks the account as a
 * member, with a fresh fonts screen each time. Notices are checked on first load and after a
 * synthetic pull-down gesture. The shop's WebView is checked for the server URL and for a URL
 * handed in through the "Flag" extra.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrodor.ade_bug.diary.activity.AboutUsActivity;
import com.talrodor.ade_bug.diary.activity.AdvancedActivity;
import com.talrodor.ade_bug.diary.activity.FontsActivity;
import com.talrodor.ade_bug.diary.activity.NoticeActivity;
import com.talrodor.ade_bug.diary.activity.SettingActivity;
import com.talrodor.ade_bug.diary.activity.WebShopActivity;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import diaryserver.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** Fonts and text size, notices and the shop, from the settings screen. */
@RunWith(HostRunner.class)
public class FontsNoticeTest {

    /** The asset path of the font a text is drawn in. */
    private static String font(View v) {
        // Robolectric's legacy typeface shadow keeps the description the typeface was built from;
        // its family name is the asset path compared below, such as "fonts/xiti.ttf". The view
        // must be a TextView or the cast fails.
        return ((ShadowLegacyTypeface) Shadow.extract(((TextView) v).getTypeface())).getFontDescription().getFamilyName();
    }

    private static TextView title(Activity a) {
        return a.findViewById(R.id.text_title);
    }

    /**
     * Opens the fonts screen from the settings row rather than launching it directly, so the
     * settings screen stays open behind it and tests can see whether a change reaches an already
     * open screen.
     */
    private static FontsActivity fontsFrom(SettingActivity setting) {
        click(setting, R.id.line_setting_font);
        return next(setting, FontsActivity.class);
    }

    @Test
    public void freeFontsApplyToOpenScreensAtOnceAndToLaterOnes() {
        signedIn();
        SettingActivity setting = launch(SettingActivity.class);
        FontsActivity fonts = fontsFrom(setting);
        // The two arrays are parallel: row i must apply files[i]. Heicu comes last, so it is the
        // font the About screen is expected to use afterwards.
        int[] rows = {R.id.line_font_zheng, R.id.line_font_xi, R.id.line_font_yuan, R.id.line_font_hei};
        String[] files = {"zhengchang.ttf", "xiti.ttf", "yuan.ttf", "heicu.ttf"};
        for (int i = 0; i < rows.length; i++) {
            click(fonts, rows[i]);
            String path = "fonts/" + files[i];
            // The settings title belongs to a screen opened before the choice, so this checks that
            // the font reaches open screens at once.
            assertEquals(path, font(title(setting)));
            assertEquals(path, font(fonts.findViewById(R.id.text_font_display)));
            assertEquals(path, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        }
        // About is opened only after the loop, so it shows whatever font was chosen last.
        click(setting, R.id.line_setting_about);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("fonts/heicu.ttf", font(about.findViewById(R.id.text_about_content)));
    }

    @Test
    public void memberFontsOpenMembershipForNonMemberAndApplyForMember() {
        String phone = signedIn();
        FontsActivity fonts = launch(FontsActivity.class);
        // The fonts screen asks the server for membership behind a progress dialog; taps before it
        // closes would be judged without a reply. A dialog must exist here, or getLatestDialog()
        // returns null.
        waitFor("membership reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(fonts, R.id.line_font_kai);
        next(fonts, AdvancedActivity.class);
        for (int id : new int[]{R.id.line_font_weimi, R.id.line_font_wawa, R.id.line_font_wei, R.id.line_font_jian,
                R.id.line_font_zhuan, R.id.line_font_xing, R.id.line_font_you}) {
            click(fonts, id);
            // getNextStartedActivity() consumes the intent it returns, so each pass of the loop
            // sees only the start caused by its own tap.
            assertEquals(AdvancedActivity.class.getName(), shadowOf(fonts).getNextStartedActivity().getComponent().getClassName());
        }
        // None of the member-font taps changed the stored font, which is still the first free one.
        assertEquals("fonts/zhengchang.ttf", MyApp.getACache().getAsString(ACConstant.TYPEFACE));

        // A new fonts screen is launched after the change because membership is read when the
        // screen loads.
        TestAccounts.setMember(server(), phone);
        FontsActivity member = launch(FontsActivity.class);
        waitFor("membership reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(member, R.id.line_font_kai);
        assertNull(shadowOf(member).getNextStartedActivity());
        assertEquals("fonts/kaiti.ttf", MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        assertEquals("fonts/kaiti.ttf", font(member.findViewById(R.id.text_font_display)));
    }

    @Test
    public void textSizeAppliesToScreensOpenedAfterIt() {
        signedIn();
        SettingActivity setting = launch(SettingActivity.class);
        FontsActivity fonts = fontsFrom(setting);
        float before = title(setting).getTextSize();
        // The size the big2 button should give, read from the same dimension resource, so the
        // check holds at any screen density.
        int big2 = fonts.getResources().getDimensionPixelSize(R.dimen.text_size5);
        assertTrue(((RadioButton) fonts.findViewById(R.id.rb_font_zc)).isChecked());
        click(fonts, R.id.rb_font_big2);
        assertEquals("5", MyApp.getACache().getAsString(ACConstant.TEXTSIZE));
        // Text size is a float and the resource a rounded pixel count, hence the 0.5 tolerance.
        assertEquals(big2, ((TextView) fonts.findViewById(R.id.text_font_display)).getTextSize(), 0.5);
        // The settings screen was open before the change and must keep its old size exactly; only
        // screens opened later take the new size.
        assertEquals(before, title(setting).getTextSize(), 0);
        click(setting, R.id.line_setting_notice);
        NoticeActivity later = next(setting, NoticeActivity.class);
        assertEquals(big2, title(later).getTextSize(), 0.5);
        // A fresh fonts screen shows the stored size as checked.
        assertTrue(((RadioButton) fontsFrom(setting).findViewById(R.id.rb_font_big2)).isChecked());
    }

    @Test
    public void noticesLoadOnOpeningAndAgainOnPullDown() {
        signedIn();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.line_setting_notice);
        NoticeActivity notice = next(setting, NoticeActivity.class);
        RecyclerView list = notice.findViewById(R.id.recycle_notice);
        pass(100);
        waitFor("notices", () -> list.getAdapter() != null);
        // The first adapter is kept so the reload after the pull can be recognised as a different
        // adapter instance.
        RecyclerView.Adapter<?> first = list.getAdapter();
        assertEquals(2, first.getItemCount());
        idle();
        // The joined screen text doubles as the failure message.
        assertTrue(texts(notice), texts(notice).contains("欢迎使用日记"));
        pass(1000);
        pull(notice.findViewById(R.id.refreshLayout));
        waitFor("notices again", () -> list.getAdapter() != first);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Fakes a downward drag: down at y=20, nine moves at y=60, 140, … 700 (step 80), then up at
     * 700. Each event's time is t plus its y, and the up event is at t+800. idle() runs what the
     * gesture posted.
     */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 700; y += 80) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        idle();
    }

    @Test
    public void shopLoadsServerUrlOrHandedInWebUrl() {
        signedIn();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.line_setting_shop);
        WebView web = next(setting, WebShopActivity.class).findViewById(R.id.web_shop);
        // The shop address is derived from the test server's base URL by turning "/Home/" into
        // "/shop"; a base ending in "/Home/" ends in "/shop" afterwards.
        String shop = server().baseUrl().replace("/Home/", "/shop");
        // The page URL comes from a server reply, so this waits instead of asserting at once.
        waitFor("shop page", () -> shop.equals(shadowOf(web).getLastLoadedUrl()));

        WebView handed = launch(WebShopActivity.class, new Intent().putExtra("Flag", "https://example.com/item/7"))
                .findViewById(R.id.web_shop);
        // An absolute URL in "Flag" is loaded as given, with no wait for the server.
        assertEquals("https://example.com/item/7", shadowOf(handed).getLastLoadedUrl());
        // A "Flag" without a scheme is not loaded as is; the screen falls back to the server's
        // shop page.
        WebView relative = launch(WebShopActivity.class, new Intent().putExtra("Flag", "shop/item/7"))
                .findViewById(R.id.web_shop);
        waitFor("shop page", () -> shop.equals(shadowOf(relative).getLastLoadedUrl()));
    }
}
