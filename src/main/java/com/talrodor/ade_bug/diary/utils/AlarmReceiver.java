/*
 * Builds and posts a diary-writing reminder notification each time this broadcast receiver fires.
 * onReceive first stores the context, because createNotificationChannel reads it from the field.
 * On Android 8.0 and later it then registers the "remind" channel before posting, since a
 * notification sent to a channel that was never created is not shown. Tapping the notification
 * opens MainActivity through a PendingIntent, and the notification removes itself once tapped.
 */
package com.talrodor.ade_bug.diary.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.talrodor.ade_bug.diary.MainActivity;
import com.talrodor.ade_bug.diary.R;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Assigned at the start of every onReceive; createNotificationChannel depends on it, so that
     * method must only run after this assignment.
     */
    private Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Logger.e("AlarmReceiver","  执行了");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 适配8.0服务
            createNotificationChannel("remind","日记提醒",
                    NotificationManager.IMPORTANCE_LOW);
        }
        Intent intent1 = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms,
        // refreshing its intent data instead of creating a new one each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new NotificationCompat.Builder(context, "remind")
                    .setContentTitle("日记提醒")
                    .setContentText("日记君提醒您今天该写日记啦")
                    .setSmallIcon(R.mipmap.icon_bar_file)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_main_edit))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(16)
                    .build();
            // Id 2 on 8.0 and later, id 1 below; posting again with the same id replaces the
            // earlier reminder rather than stacking a second one.
            manager.notify(2, notification);
        }else{
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new NotificationCompat.Builder(context,"remind")
                    .setContentTitle("日记提醒")
                    .setContentText("日记君提醒您今天该写日记啦")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.icon_bar_file)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_main_edit))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(16)
                    .setAutoCancel(true)
                    .build();
            manager.notify(1, notification);
        }
    }
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId,String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
    }
}
