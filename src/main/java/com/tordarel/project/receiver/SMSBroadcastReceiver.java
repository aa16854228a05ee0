/*
 * Watches incoming SMS broadcasts and checks each message whose body starts with the fixed
 * bracketed prefix. For such a message it strips every non-digit character and passes the first
 * six digits to a listener. The listener is held in a static field, so setSmsListener must be
 * called before a matching message arrives, and one listener is shared by every instance.
 */
package com.tordarel.project.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 阅读短信验证码 拦截
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static SmsListener smsListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SMS_RECEIVED)) {
            // A long SMS can arrive as several PDUs; each one is decoded and checked on its own.
            Object pdus[] = (Object[]) intent.getExtras().get("pdus");
            //解析手机短信内容
            for (Object pdu : pdus) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
                //获取短信的发送者
                String sender = sms.getDisplayOriginatingAddress();
                //获取短信内容
                String body = sms.getDisplayMessageBody();
                //获取短信接收时间
                long timestamp = sms.getTimestampMillis();
                Date date = new Date(timestamp);
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = timeFormat.format(date);
//                只接收特定内容的短信
                if (body.startsWith("【示例商店】")) {
                    Log.e("fsl","sender"+sender);
                    //取出短信中的数字，前6位为验证码
                    Pattern pattern = Pattern.compile("[^0-9]");
                    Matcher matcher = pattern.matcher(body);
                    String digits = matcher.replaceAll("");
                    digits = digits.trim();
                    if (digits.length() < 6) {
                        continue;// 不足6位数字，不是验证码短信
                    }
                    String code = digits.substring(0, 6);
                    smsListener.onSmsReceived(code);
                }
            }
        }
    }

    public void setSmsListener(SmsListener smsListener){
        // Writes the static field, so setting a listener on any instance replaces it for all of
        // them.
        SMSBroadcastReceiver.smsListener = smsListener;
    }

    public interface SmsListener{
        void onSmsReceived(String code);
    }
}
