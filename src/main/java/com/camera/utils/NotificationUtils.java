/*
 * Helpers for status-bar notifications: checking whether the app may post them, opening the system
 * settings page, posting a push, cancelling it, and judging whether the app is running. sendNotic
 * ties these together. It chooses the activity to open from isAppAlive, packs the push into the
 * intent, and wraps it in a PendingIntent keyed by a random id. It then builds the notification
 * through a channel on API 26 and above, or with the compat builder below that. The returned id is
 * the one cancelNotification expects.
 */
package com.camera.utils;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;

import com.camera.activity.HomeActivity;
import com.camera.activity.MainActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.SpUtil;
import com.x10_linked.cam.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public class NotificationUtils {

    /**
     * 判断通知权限是否打开
     */
    public static boolean isNotificationEnabled(Context context) {

        // Up to API 24, the hidden OP_POST_NOTIFICATION op and checkOpNoThrow are reached by
        // reflection; any reflection failure falls through to false.
        if (Build.VERSION.SDK_INT <= 24) {
            String CHECK_OP_NO_THROW = "checkOpNoThrow";
            String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                // The field is static, so the object passed to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager
                        .MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (Build.VERSION.SDK_INT > 24) {
            NotificationManager notification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean areNotificationsEnabled = notification.areNotificationsEnabled();
            return areNotificationsEnabled;
        } else {
            return false;
        }


    }

    /**
     * 跳转到通知权限设置界面
     */
    public static void gotoSet(Context context) {
        Intent intent = new Intent();
        // The settings action is the same for both branches, but API 26+ reads the package from a
        // different extra key than older releases.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            // android 8.0以下
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 发送状态栏通知
     */
    public int sendNotic(NotificationManager notificationManager, PushNoticBean push, String type, Context context) {
        String title = push.getTitle();
        String desc = push.getText();
        Random r = new Random();
        // Ids fall in 1..99; if two pushes draw the same id, the later notification replaces the
        // earlier one.
        int id = r.nextInt(99) + 1;// 产生一个通知ID
        push.setId(id + "");

        Intent intent = new Intent(context, MainActivity.class);// 跳转界面
        // Result 0 opens MainActivity, while 1 or 2 opens HomeActivity; for "requestVideo" an
        // event with code 13 is also posted so a running UI can respond at once.
        int appState = isAppAlive(context, "com.x10_linked.cam");
        if (appState == 0) {
            intent = new Intent(context, MainActivity.class);
        } else if (appState == 1 || appState == 2) {
            intent = new Intent(context, HomeActivity.class);
            // type must be non-null, since equals is called on it here and below.
            if (type.equals("requestVideo")) {
                EventBus.getDefault().post(new EventCenter<PushNoticBean>(13, push));
            }
        }
        Bundle mBundle = new Bundle();
        if (type.equals("alarm")) {
            mBundle.putBoolean("isAlarm", true);
        }
        mBundle.putString("type", type);
        mBundle.putSerializable("push", push);
        intent.putExtras(mBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = null;
        // From API 31 a PendingIntent must declare its mutability. Using id as the request code
        // keeps each notification's intent and extras separate under FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= 31) {
            pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification nofity = null;
        String contentText = context.getString(R.string.alarm_message);
        // Video calls get their own channel so their ringtone, vibration and Do Not Disturb bypass
        // do not affect alarms; contentText doubles as the channel's visible name.
        String CHANNEL_ID = "solrinor_camera_id_channel";
        if (type.equals("requestVideo")) {
            CHANNEL_ID = "video_call";
            contentText = context.getString(R.string.video_call_message);
        }
        // soundUrl is read here but only used on the pre-26 path.
        String soundUrl = SpUtil.getShareData(ConfigInfo.pushNotificationRingPath + UserInfoBean.getInstance().getUserID());
        if (Build.VERSION.SDK_INT >= 26) {
            // The system keeps a channel's sound and vibration from its first creation, so later
            // changes to these settings do not reach an existing channel.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, contentText, android.app.NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            if (type.equals("requestVideo")) {
                Uri sound = Uri.parse("android.resource://" + Globals.getApplication().getPackageName() + "/" + R.raw.video_music);
                AudioAttributes tttr = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
                // The ringtone usage lets the video-call sound play under ringtone volume rules.
                mChannel.setSound(sound, tttr);
                //自定义震动模式，奇数表示震动，偶数表示停止震动
                long[] pattern = new long[]{100, 200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500,
                        200, 300, 400, 500};
                // Alternates waiting and vibrating durations in milliseconds, which gives a long
                // repeated buzz for an incoming call.
                mChannel.setVibrationPattern(pattern);
                //是否启用震动
                mChannel.enableVibration(true);
                // Lets video-call alerts sound even when Do Not Disturb is on.
                mChannel.setBypassDnd(true);

            }
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder b = new Notification.Builder(context,
                    "importance");
            // setChannelId overrides the "importance" id passed to the constructor, so the channel
            // created above is the one used.
            b.setChannelId(CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationManager.IMPORTANCE_HIGH)
                    .setContentIntent(pending)
                    .setSmallIcon(R.mipmap.login_logo);
            nofity = b.build();
        } else {
            // Before API 26 there are no channels; sound, lights, vibration and priority are set
            // on the notification itself.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title).setContentText(desc).setContentIntent(pending)
                    .setSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "5"))
                    .setSmallIcon(R.mipmap.login_logo);
            nofity = builder.build();
            nofity.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            // A missing or empty custom ring path falls back to the system default sound.
            if (soundUrl == null || soundUrl.equals("")) {
                nofity.defaults |= Notification.DEFAULT_SOUND;
            } else {
                nofity.sound = Uri.parse(soundUrl);
            }
            // Applied after the custom sound, so the video-call ringtone always wins for that
            // type.
            if (type.equals("requestVideo")) {
                nofity.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.video_music);
            }
            nofity.ledARGB = Color.GREEN;
            // 闪烁的灯光时灭的ms数
            nofity.ledOffMS = 1000;
            // 闪烁的灯光时亮的ms数
            nofity.ledOnMS = 1000;
            nofity.defaults |= Notification.DEFAULT_VIBRATE;
            nofity.priority = Notification.PRIORITY_MAX;
        }
        // Posting with an id already on screen replaces that notification.
        notificationManager.notify(id, nofity);
        return id;
    }

    /**
     * 取消状态栏通知
     */
    public static void cancelNotification(NotificationManager notificationManager, int id) {
        notificationManager.cancel(id);
    }

    /**
     * 判断应用是否在运行，依据的是任务栈的顶层Activity
     *
     * @return 0：未运行 1：位于前台 2：位于后台
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // From API 21 getRunningTasks returns mainly the caller's own tasks, so this mostly
        // reflects whether the app itself has a task.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(20);
        if (taskInfos != null && taskInfos.size() > 0) {
            // The package owns the top activity of the first task, which is taken as running in
            // the foreground.
            if (taskInfos.get(0).topActivity.getPackageName().equals(packageName)) {
                return 1;
            }
        }
        // A match in any other listed task means running but not in front.
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }

        }
        return 0;
    }
}
