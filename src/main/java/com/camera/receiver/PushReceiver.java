/*
 * Handles Alibaba Cloud Push callbacks, most of which only log through android.util.Log. onMessage
 * stores the context and the lock-screen popup preference in fields, and while the user is logged
 * in hands the message to a Handler and posts EventBus code 11. The Handler parses the message
 * content into SolrinorJsonBean, opens LockScreenDialogActivity when the screen is locked, popups
 * are on and the type is "alarm", and in every case posts a notification through
 * NotificationUtils. pushNotice reads the fields that onMessage set, so it depends on onMessage
 * having run first.
 */
package com.camera.receiver;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.camera.activity.LockScreenDialogActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;
import com.camera.utils.NotificationUtils;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.utils.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class PushReceiver extends MessageReceiver {

	private final String TAG="PushReceiver";
	public final static  String REC_TAG = "receiver";


	/**
	 * Refreshed from shared data on each onMessage and read by pushNotice.
	 */
	private boolean  isShowPopup=false;

 	/**
 	 * Set by onMessage and used by pushNotice for system services and starting the dialog
 	 * activity.
 	 */
 	private Context context;
 	private NotificationUtils notificationUtils;

 	public PushReceiver()
 	{
 		notificationUtils=new NotificationUtils();
 	}

	/**
	 * 收到通知时打印通知参数
	 * @param context
	 * @param title 标题
	 * @param summary 内容
	 * @param extraMap 自定义参数
	 */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap)
    {
        if (extraMap != null)
        {
            for (Map.Entry<String, String> entry : extraMap.entrySet())
            {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        }
        else
        {
            Log.i(REC_TAG, "@收到通知" + " && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title);
    }

    /**
	 * 应用内收到通知时打印通知参数
	 */
 	@Override
 	protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> map, int i, String s1, String s2) 
 	{
	    Log.i(REC_TAG, "onNotificationReceivedInApp ： "  + " : " + title  + " : "+ summary + "  "+ map + " : " + i + " : " + s1 + " : " +s2);
	}

	/**
	 * 收到消息，已登录时交给handler显示通知
	 * @param context
	 * @param cPushMessage
	 */
 	@Override
 	public void onMessage(Context context, CPushMessage cPushMessage)
 	{
 	    this.context=context;
		// Defaults to true when no value has been stored.
		isShowPopup=SpUtil.getBooleanShareData(ConfigInfo.showLockPopup, true);

 		try{
		    Log.i(REC_TAG, "收到一条推送消息Vine ： " + cPushMessage.getTitle());

		    if(ConfigInfo.isLogin) {

				// pushNotice runs later on the handler's looper, so event 11 below can be posted
				// before the notification appears.
				Message message = handler.obtainMessage();
				message.what = 0;
				message.obj = cPushMessage;
				handler.sendMessage(message);

				EventBus.getDefault().post(new EventCenter(11));
			}
		}catch(Exception ex)
		{
			// Any exception here is logged at info level and the message is dropped.
			Log.i(REC_TAG, ex.toString());
		}
 	}

	/**
	 * 阿里云推送推过来的消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

				// Only what 0 is handled; a parse or field error is printed, and that message then
				// shows no notification.
				if (msg.what == 0) {
					try {
						CPushMessage cpMsg = (CPushMessage) msg.obj;
						pushNotice(cpMsg);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

		}
	};

	/**
	 * 云推送 通知栏显示
	 * @param cpMsg
	 */
	private void pushNotice(CPushMessage cpMsg){

		// 获得KeyguardManager实例
		KeyguardManager km= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

		Log.i(TAG,"cpMsg.getContent()->"+cpMsg.getContent());
		// The message content must be JSON that maps to SolrinorJsonBean. Type, title and the other
		// fields all come from its push bean.
		SolrinorJsonBean jsonBean= JSON.parseObject(cpMsg.getContent(), SolrinorJsonBean.class);
		// If the content has no push bean this throws, and handleMessage catches it.
		PushNoticBean pushNoticBean=jsonBean.getPushBean();

		String title=pushNoticBean.getTitle();
		String text=pushNoticBean.getText();
		String type=pushNoticBean.getType();

		String sid=pushNoticBean.getSid();
		String devName=pushNoticBean.getDevName();
		String uid=pushNoticBean.getUid();

		pushNoticBean.setTitle(title);
		pushNoticBean.setSid(sid);
		pushNoticBean.setUid(uid);
		pushNoticBean.setDevName(devName);
		// Status is forced to 1, as in the Firebase message path; the other setters store back the
		// values just read.
		pushNoticBean.setStatus(1);


		// 判断如果屏幕锁屏
		if(km.inKeyguardRestrictedInputMode()&&isShowPopup&&type.equals("alarm")){

			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
			// which is added below.
			Intent intent = new Intent(context,LockScreenDialogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("content", text);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		}

		// The notification is posted whether or not the lock-screen dialog was started.
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationUtils.sendNotic(mNotificationManager,pushNoticBean,type,context);

	}

	
	/**
	 * 通知被点击打开
	 */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) 
    {
    	PushServiceFactory.getCloudPushService();
        Log.i(REC_TAG, "onNotificationOpened ： "  + " : " + title  + " : "+ summary + " : " + extraMap);
    }

	/**
	 * 通知移除
	 */
    @Override
    public void onNotificationRemoved(Context context, String messageId) 
    {
        // Only logs the removed message id.
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

	@Override
	protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) 
	{
		Log.i(REC_TAG, "onNotificationClickedWithNoAction ： "  + " : " + title  + " : "+ summary + " : " + extraMap);
	}
}
