package com.talrodor.ade_bug.diary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MD5Util;
import com.talrodor.ade_bug.diary.utils.MyApp;

import diaryserver.DiaryServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does: opens the screens the app starts, waits for replies, reads texts. */
public final class AppDriver {
    private AppDriver() {}

    private static DiaryServer server;

    /** The back-end stand-in, started once in this process; the app reaches it through diary.host. */
    public static synchronized DiaryServer server() {
        if (server == null) {
            try {
                server = DiaryServer.start(0);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("diary.host", server.baseUrl());
        return server;
    }

    /** Points the app at a port where nothing listens, as with no network; server() points it back. */
    public static void offline() {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("diary.host", "http://127.0.0.1:" + closed.getLocalPort() + "/Home/");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new account on the stand-in, logged in as LoginActivity leaves it (user id, token and
     * number cached). Returns the number.
     */
    public static String signedIn() {
        String phone = String.format("139%08d", System.nanoTime() / 1000 % 100000000);
        post("Login/card", "phone", phone);
        String pwd = MD5Util.getInstance().getPsw("abc123");
        post("Login/tel", "tel", phone, "pwd", pwd, "pwd1", pwd, "card", server().lastCode(phone));
        JsonObject data = post("Login/login", "mobile", phone, "pwd", pwd).getAsJsonObject("data");
        MyApp.getACache().put(ACConstant.USER_ID, data.get("user_id").getAsString());
        MyApp.getACache().put(ACConstant.USER_TOKEN, data.get("token").getAsString());
        MyApp.getACache().put(ACConstant.USER_MOBILE, phone);
        return phone;
    }

    /** A form post to the stand-in, as the app's BaseHttp sends it; returns the reply's envelope. */
    public static JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + path)
                .post(form.build()).build()).execute()) {
            JsonObject reply = new Gson().fromJson(r.body().string(), JsonObject.class);
            if (reply.get("code").getAsInt() != 200) fail(path + " refused: " + reply);
            return reply;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until cond holds; replies from the server arrive on other threads. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed messages (splash timers, countdowns) run as if ms had passed. */
    public static void pass(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static <T extends Activity> T launch(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The activity that from started last, created as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // AndPermission's own screen asks for permissions first, as a device's dialog would.
        while (intent != null && intent.getComponent().getClassName().startsWith("com.yanzhenjie.permission")) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(expected, new Intent(intent)).setup().get();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every visible text under the activity's window, one after another. */
    public static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
