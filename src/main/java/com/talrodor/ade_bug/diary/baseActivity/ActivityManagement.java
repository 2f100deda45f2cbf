/*
 * Keeps a process-wide list of open activities so callers can finish all of them, or all but one,
 * and end the process. Every method that touches the list is synchronized on the single instance.
 * addActivity ignores null and duplicates. Both finish methods loop over a copy, so removing
 * entries during the loop does not disturb iteration.
 */
package com.talrodor.ade_bug.diary.baseActivity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity：登录页、首页打开时关闭其它页面，退出应用时全部关闭。
 */
public class ActivityManagement {
    private static ActivityManagement instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagement() {
    }

    public static synchronized ActivityManagement getInstance() {
        if (instance == null) {
            instance = new ActivityManagement();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭除传入页面以外的所有页面 */
    public synchronized void finishExceptMyActivity(Activity activity) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a != activity) {
                activities.remove(a);
                // Activities that are already finishing are skipped, so finish is not requested
                // twice.
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    /** 关闭所有页面 */
    public synchronized void finishAllActivity() {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }

    /** 退出应用：关闭所有页面并结束进程 */
    public void AppExit(Context context) {
        finishAllActivity();
        // finish only schedules teardown, so killing the own process right after may end the app
        // before each activity's teardown callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
