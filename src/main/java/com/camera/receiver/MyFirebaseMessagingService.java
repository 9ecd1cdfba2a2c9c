/*
 * Handles Firebase Cloud Messaging callbacks by turning data payloads into local notifications and
 * EventBus events. onMessageReceived branches on the "type" data key: "service" posts event code
 * 4, while "alarm" and "requestVideo" build a PushNoticBean with status 1 and pass it to
 * NotificationUtils, and "alarm" also posts code 11. handleIntent reads the raw intent extras and,
 * only while the app is not in the foreground, posts code 13 with a status 0 bean for
 * "requestVideo". onNewToken keeps the registration token in shared data.
 */
package com.camera.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.utils.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * One NotificationUtils per service instance, used for every notification it posts.
     */
    private NotificationUtils notificationUtils =new NotificationUtils();
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification=remoteMessage.getNotification();
        // A data-only message has no notification part, so title and text stay null and go into
        // the bean as null.
        String title=notification!=null?notification.getTitle():null;
        String text=notification!=null?notification.getBody():null;
        Map<String,String> tempMap= remoteMessage.getData();
        String type=tempMap.get("type");

        // A message with no "type" key, or with a type not named below, triggers nothing.
        if(type!=null) {
            if (type.equals("service")) {
                EventBus.getDefault().post(new EventCenter(4));
                System.out.println("谷歌消息来了，type-"+type);
            } else if (type.equals("alarm")||type.equals("requestVideo")) {//报警

                System.out.println("谷歌消息来了，标题"+title+"内容-"+text);

                String sid=tempMap.get("sid");
                String devName=tempMap.get("devName");
                String uid=tempMap.get("uid");
                // The bean takes sid, devName and uid from the data map, and a missing key leaves
                // that field null.
                NotificationManager mNotificationManager =(NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                PushNoticBean pushBean=new PushNoticBean();
                pushBean.setTitle(title);
                pushBean.setText(text);
                pushBean.setSid(sid);
                pushBean.setUid(uid);
                pushBean.setDevName(devName);
                pushBean.setStatus(1);
                notificationUtils.sendNotic(mNotificationManager,pushBean,type,getApplicationContext());

                if (type.equals("alarm"))
                    new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventCenter(11));
                    }
                }).start();
            }
        }

    }

    @Override
    public void handleIntent(Intent intent) {
        // The base handling runs first, and the checks below only add to it.
        super.handleIntent(intent);

        Bundle bundle=intent.getExtras();


        // While a foreground process of this package exists, nothing more is done here.
        if(isAppAlive(getApplicationContext())) {
            return;
        }

        // Here the text comes from the "body" extra, and the other fields from extras with
        // matching names.
        if(bundle!=null&&"requestVideo".equals(bundle.getString("type"))) {
            String title =bundle.getString("title");
            String sid =bundle.getString("sid");
            String text =bundle.getString("body");
            String devName =bundle.getString("devName");
            String uid =bundle.getString("uid");

            PushNoticBean pushBean=new PushNoticBean();
            pushBean.setTitle(title);
            pushBean.setText(text);
            pushBean.setSid(sid);
            pushBean.setUid(uid);
            pushBean.setDevName(devName);
            // Status 0 here, against 1 for beans built in onMessageReceived and in PushReceiver.
            pushBean.setStatus(0);

            EventBus.getDefault().post(new EventCenter(13,pushBean));

        }



    }

    /**
     * 判断app的存活状态
     */
    public static boolean isAppAlive(Context context) {
        // True only when some running process has this package's name and IMPORTANCE_FOREGROUND; a
        // background or cached process, or a null process list, gives false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {
                //进程名相同且处于前台，则认为进程存活
                if (runningAppProcessInfo.processName.equals(context.getPackageName()) && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }



    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);

        System.out.println("谷歌令牌："+token);

        // Stored under "google_token", overwriting any earlier token.
        SpUtil.putShareData("google_token", token);

    }

}
