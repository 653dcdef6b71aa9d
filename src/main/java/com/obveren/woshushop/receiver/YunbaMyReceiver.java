package com.obveren.woshushop.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.NoticeHaveModule;
import com.obveren.woshushop.bean.result.NoticeHaveResult;
import com.obveren.woshushop.configuration.ConstantValues;
import com.obveren.woshushop.module.chat.ChatDao;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.SplashActivity;
import com.obveren.woshushop.utils.AppUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import io.yunba.android.manager.YunBaManager;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云巴的广播接收器
 */
public class YunbaMyReceiver extends BroadcastReceiver {

    /**
     * This is set on every onReceive. showNitification and noticeHave read it, so they only work
     * after a broadcast has arrived.
     */
    private Context mContext;

    private SharedPreferences sharedPreferences;
    public SharedPreferences sharedPreferences2;

    @Override
    public void onReceive(final Context context, Intent intent) {
        mContext=context;
        // MODE_MULTI_PROCESS makes this call reload the file, so writes from another process are
        // seen.
        sharedPreferences=context.getSharedPreferences("login_state",Context.MODE_MULTI_PROCESS);
        // 复制一份再改：直接改取出的集合，commit比较不出变化，不会写进文件
        HashSet<String> hashSet = new HashSet<String>(sharedPreferences.getStringSet("hash", new HashSet<String>()));
        // Only message broadcasts are handled. All other actions fall through without any work.
        if (YunBaManager.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
            String topic = intent.getStringExtra(YunBaManager.MQTT_TOPIC);
            String msg = intent.getStringExtra(YunBaManager.MQTT_MSG);
            Log.e("推送的消息内容1：",msg);
            String showMsg = "Received message from server: " + YunBaManager.MQTT_TOPIC + " = " + topic + " " + YunBaManager.MQTT_MSG + " = " + msg;

            try {
                // If msg is not a JSON object, the notification is skipped. noticeHave2 below
                // still runs.
                JSONObject json = new JSONObject(msg);
                Log.e("推送的消息内容2：",json.toString());
                String title=json.optString("title");//标题
                String to = json.optString("to");//to的信息
                String from_id = json.optString("from");//from的信息
                // Senders equal to "0" are not recorded. A missing "from" yields an empty string,
                // which is not "0" and so is stored.
                if(!"0".equalsIgnoreCase(from_id)){
                    hashSet.add(from_id);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putStringSet("hash", hashSet);
                    // commit writes synchronously, so the set is saved before onReceive returns.
                    editor.commit();
                }
                String body=json.optString("body");//消息内容
                // CHAT_DETAIL_FLAG is a shared static. Every push overwrites it, and other readers
                // see the value from the last push.
                if (AppUtils.isHome(mContext)) {
                    ConstantValues.CHAT_DETAIL_FLAG=0;
                }else{
                    ConstantValues.CHAT_DETAIL_FLAG=1;
                    LoggerUtils.e("已经打开APP,不出现通知栏提醒");
                }
                if (ConstantValues.CHAT_DETAIL_FLAG==1) {
                } else if (ConstantValues.CHAT_DETAIL_FLAG== 0) {
                    showNitification(context,SplashActivity.class,body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /*当收到消息后，获取未读数目。*/
            noticeHave2();
        }
    }

    /**
     * 自定义的通知栏
     */
    public void showNitification(Context context, Class cls, String noticeLabel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(mContext, cls);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(MainActivity.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. Each tap opens the same screen.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        Notification normalNoti = new NotificationCompat.Builder(context)
                .setTicker("我熟")
                .setAutoCancel(true)
                .setContentTitle("我熟")
                .setContentText(noticeLabel)
                .setDefaults(Notification.DEFAULT_SOUND)//设置为默认的声音
                .setSmallIcon(R.mipmap.shop)
                .setContentIntent(resultPendingIntent)
                .build();
        // The cast keeps the low 32 bits, so ids may be negative and repeat about every 49.7 days
        // (2^32 ms). Two pushes within the same millisecond share an id, and the second replaces
        // the first.
        int notufyId = (int) System.currentTimeMillis();//每一次推送设置的id都不一样，这样保证每次推送过来
        manager.notify(notufyId, normalNoti);
    }



    public void noticeHave2() {
        Intent intent = new Intent("com.obveren.chatUnreadTotal");
        mContext.sendBroadcast(intent);
    }

    /**
     * The token is read from sharedPreferences, which onReceive set to the same "login_state" file
     * that sharedPreferences2 opens. This method must run after onReceive.
     */
    public void noticeHave() {
        sharedPreferences2 = mContext.getSharedPreferences("login_state", Context.MODE_MULTI_PROCESS);
        String token = sharedPreferences.getString("token", "");
        NoticeHaveModule noticeHaveModule = new NoticeHaveModule();
        noticeHaveModule.set_t(token);
        noticeHaveModule.setC("1");
        noticeHaveModule.set_v("b");
        HttpCommonUtils.httpPut(mContext.getApplicationContext(), "notice/have?_s=1", noticeHaveModule, "定时获取消息", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                ChatDao chatDao=new ChatDao();
                String result = (String) obj;

                NoticeHaveResult noticeHaveResult = chatDao.getNoticHave(result);
                // Only a successful response broadcasts the count. Empty or failed requests send
                // nothing.
                String unread = noticeHaveResult.getUnread();
                Intent intent = new Intent("com.obveren.chatUnreadTotal");
                // The unread count travels as a String extra, not an int.
                intent.putExtra("unreadTotal",unread);
                mContext.sendBroadcast(intent);

            }

            @Override
            public void requestEmpty(String emptyMessage, String action) {

            }

            @Override
            public void requestFailed(int stateCode, String errorMessage, String action) {

            }
        });
    }


}
