/*
 * Walks the app's start flow under Robolectric: guide, welcome, then login, home or verification,
 * depending on what the cache holds. Tests seed ACache keys and then launch a screen. They advance
 * the timers with pass and check the next started activity with next or shadowOf.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.launch;
import static com.talrodor.ade_bug.diary.AppDriver.next;
import static com.talrodor.ade_bug.diary.AppDriver.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.talrodor.ade_bug.diary.activity.GuideActivity;
import com.talrodor.ade_bug.diary.activity.LoginActivity;
import com.talrodor.ade_bug.diary.activity.VerificationActivity;
import com.talrodor.ade_bug.diary.activity.WelcomeActivity;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start as a user meets it: guide on a first launch, then welcome, then login or home. */
@RunWith(HostRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsGuideThenLogin() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        // The guide has three pages. The last page is reached twice, and 1300 ms then pass.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        pass(1300);
        WelcomeActivity welcome = next(guide, WelcomeActivity.class);
        // Reaching the last page twice must still start only one welcome screen.
        assertNull("one welcome only", shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
        // The guide stores this flag, which later launches check in order to skip the guide.
        assertEquals("ShowGuide", MyApp.getACache().getAsString(ACConstant.APP_SHOW_GUIDE));
        // With no token cached, the welcome screen moves on to login after its delay.
        pass(1500);
        next(welcome, LoginActivity.class);
    }

    @Test
    public void laterLaunchSkipsGuide() {
        // With the flag set, the guide finishes at once and goes straight to welcome.
        MyApp.getACache().put(ACConstant.APP_SHOW_GUIDE, "ShowGuide");
        GuideActivity guide = launch(GuideActivity.class);
        assertTrue(guide.isFinishing());
        next(guide, WelcomeActivity.class);
    }

    @Test
    public void cachedLoginGoesHomeOrToVerification() {
        // A cached token alone leads to home. Adding a PIN leads to verification instead.
        MyApp.getACache().put(ACConstant.USER_TOKEN, "t");
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        pass(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        MyApp.getACache().put(ACConstant.PIN_SECRECY, "1234");
        welcome = launch(WelcomeActivity.class);
        pass(1500);
        next(welcome, VerificationActivity.class);
    }

    @Test
    public void signedInUserReachesHomeWithTodayLast() {
        AppDriver.signedIn();
        MainActivity home = launch(MainActivity.class);
        android.support.v7.widget.RecyclerView list = home.findViewById(R.id.recycle_main);
        AppDriver.waitFor("home list", () -> list.getAdapter() != null);
        // The home list has one item per day of the month so far, so on the 17th it holds 17
        // items.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), list.getAdapter().getItemCount());
    }
}
