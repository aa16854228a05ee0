/*
 * Receives JPush broadcasts and branches on the intent action: a received notification updates
 * shared preferences and posts a ChatListRefreshEvent, while an opened notification launches
 * NotificationActivity in a new task. Registration and custom-message actions are only logged. The
 * preference keys nf_time, nf_message and nf_count form the state this receiver shares with the
 * rest of the app.
 */
package com.tordarel.project.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.common.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import com.tordarel.project.eventbean.ChatListRefreshEvent;
import com.tordarel.project.object.NfObject;
import com.tordarel.project.ui.activity.consult.NotificationActivity;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

/**
 * 极光推送
 */
public class MyJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";

    private NotificationManager notificationManager;//通知管理消息

    @Override
    public void onReceive(Context context, Intent intent) {
        // 初始化通知管理器
        if (null == notificationManager)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle bundle = intent.getExtras();
        Log.e(TAG, "onReceive - " + intent.getAction() + ", extras: ");

        // The constant is on the left of each equals, so an intent with a null action reaches the
        // final else branch instead of throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "接受到推送下来的通知");
            handleNotification(context, bundle);//处理通知
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e(TAG, "用户点击打开了通知");
            openNotification(context, bundle);//处理打开相应操作的通知
        } else {
            Log.e(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理通知
     */
    private void handleNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.e(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.e(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e(TAG, "extras : " + extras);
        // When extras is null or empty, the stored nf_time keeps its earlier value, but the
        // message and counter below are still updated.
        if (!TextUtils.isEmpty(extras)) {
            // Gson returns null when the text is the JSON literal null, hence the check; text that
            // is not valid JSON throws JsonSyntaxException instead.
            NfObject nfObject = new Gson().fromJson(extras, NfObject.class);
            if (null != nfObject) {
                //通知时间
                PreferenceUtil.putString(context, "nf_time", nfObject.getAdd_time());
            }
        }

        //消息显示
        PreferenceUtil.putString(context, "nf_message", message);
        // Read with a default of 0, incremented and written back, so three notifications arriving
        // on an empty store leave nf_count at 3.
        int count = PreferenceUtil.getInt(context, "nf_count", 0);
        count++;
        PreferenceUtil.putInt(context, "nf_count", count);
        // Posted last, after all the preference writes, so the event always follows the stored
        // updates.
        EventBus.getDefault().post(new ChatListRefreshEvent());//消息提醒
    }

    /**
     * 点击打开通知
     */
    private void openNotification(Context context, Bundle bundle) {
        //跳转到消息通知界面
        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        // A receiver's context is not an Activity, so starting one from here needs
        // FLAG_ACTIVITY_NEW_TASK; setFlags also replaces any flags set earlier.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(notificationIntent);
    }
}
