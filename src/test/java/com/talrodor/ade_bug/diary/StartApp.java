/*
 * Runs the whole app from its launcher activity and reports what it reaches, without asserting
 * anything. It resolves the LAUNCHER activity through the package manager and opens it with open.
 * Then, for ten steps, it advances the guide pager by one page when a pager is showing, lets 500
 * ms of timers pass, and opens any activity that the current screen started. The final screen is
 * drawn into a bitmap at the configured size.
 */
package com.talrodor.ade_bug.diary;

import static com.talrodor.ade_bug.diary.AppDriver.pass;
import static com.talrodor.ade_bug.diary.AppDriver.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host does (README: mvn test -Dtest=StartApp): the back-end stand-in,
 * then the manifest's LAUNCHER activity; the start-up runs on its own timers, a swipe turns the
 * guide to its last page. Prints each screen reached and writes target/start-screen.png.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Prints the back end's base URL first.
        System.out.println("back end: " + AppDriver.server().baseUrl());
        // The user allows what the app asks for at its first start (GuideActivity's request).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that matches the launcher intent.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity screen = open(new Intent(main).setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // Ten steps of 500 ms give the start-up timers five seconds in total.
        for (int step = 0; step < 10; step++) {
            ViewPager pager = screen.findViewById(R.id.guide_viewPager);
            // The pager exists only on the guide screen, and it stops advancing at its last page.
            if (pager != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                System.out.println("swipe to guide page " + (pager.getCurrentItem() + 1));
            }
            pass(500);
            // Intents without a component cannot be built as activities, so they are skipped.
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null && started.getComponent() != null) screen = open(started);
        }
        View root = screen.getWindow().getDecorView();
        // The qualifiers give a 360×640 dp screen at xhdpi, whose density of 2 makes it 720×1280
        // pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("ends on " + screen.getClass().getSimpleName() + "; picture: target/start-screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        AppDriver.idle();
        System.out.println("screen " + c.getSimpleName() + ": " + texts(a));
        return a;
    }
}
