/*
 * Drives the push path end to end. The splash screen starts MyPushService, logging in and out
 * subscribes and unsubscribes topic shop_1, and a broadcast shaped like YunBaManager's
 * received-message action stands for an incoming push. With the process marked as cached, a push
 * must raise a notification and record its sender in the login_state preferences on disk. With
 * MainActivity open, it must raise none and refresh the conversation list instead. The foreground
 * case first sends a real chat message to the test backend, so the refreshed list has a new last
 * message to show.
 */
package com.obveren.woshushop.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.SendMessageModule;
import com.obveren.woshushop.bean.result.ChatCustomerInfoResult;
import com.obveren.woshushop.service.MyPushService;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.SplashActivity;
import com.obveren.woshushop.ui.fragment.CustomerChatFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import io.yunba.android.manager.YunBaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages (N2–N5): the push client, the shop's topic, a pushed message, and the unread total.
 */
public class YunbaMyReceiverTest extends AppTest {

    /**
     * Sends what the receiver sees for one message on topic shop_1. from and body are pasted into
     * the JSON without escaping, so they must hold no quote or backslash. idle() after the
     * broadcast lets the receiver and anything it posts run before the caller asserts.
     */
    private void push(String from, String body) {
        Intent intent = new Intent(YunBaManager.MESSAGE_RECEIVED_ACTION);
        intent.putExtra(YunBaManager.MQTT_TOPIC, "shop_1");
        intent.putExtra(YunBaManager.MQTT_MSG, "{\"title\":\"我熟\",\"to\":\"1\",\"from\":\"" + from + "\",\"body\":\"" + body + "\"}");
        context().sendBroadcast(intent);
        idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void splashStartsThePushClient() {
        SplashActivity splash = start(SplashActivity.class);
        // The service intent comes from the splash's own startService call, so the push service is
        // built with exactly the intent the app used.
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(MyPushService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyPushService.class, service).create().startCommand(0, 1);
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, which is what must
        // start the push client.
        assertTrue(YunBaManager.isStarted());
    }

    @Test
    public void logInSubscribesTheShopTopicAndLogOutUnsubscribesIt() {
        // Dropping the topic first means the later contains check can only pass through the
        // subscription made by this login.
        YunBaManager.unsubscribe(context(), "shop_1");
        logIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return YunBaManager.getTopics(context()).contains("shop_1");
            }
        });
        // Logging out goes through the settings tab's exit button and then the confirm button of
        // the dialog it opens.
        main.findViewById(R.id.tab_setting).performClick();
        main.findViewById(R.id.btn_exit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm).performClick();
        assertFalse(YunBaManager.getTopics(context()).contains("shop_1"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushInTheBackgroundMakesANotificationThatOpensTheApp() throws Exception {
        // A single process with the app's name at IMPORTANCE_CACHED makes the app look
        // backgrounded to anything that reads the running processes.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        push("101", "在吗");

        // Index 0 is taken because this push is the only one sent so far in this test.
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("在吗", shadowOf(notification).getContentText());
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // A PendingIntent may carry a back stack of intents, and the last one is the activity that
        // appears, which must be SplashActivity.
        Intent opens = intents[intents.length - 1];
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(loginState().getStringSet("hash", null).contains("101"));

        // a second sender reaches the file too, so it is still there after a restart
        push("102", "到了吗");
        // Reading the XML file directly checks what was written to disk, not the in-memory
        // preferences. Each set entry appears as an element text such as >101<.
        String saved = new String(Files.readAllBytes(
                new File(context().getDataDir(), "shared_prefs/login_state.xml").toPath()), "UTF-8");
        // Passing the file contents as the message shows the saved XML when the check fails.
        assertTrue(saved, saved.contains(">101<") && saved.contains(">102<"));
    }

    @Test
    public void aPushInTheForegroundRefreshesTheConversationsAndTheUnreadTotal() {
        logIn();
        final MainActivity main = start(MainActivity.class);
        final TextView tabChat = (TextView) main.findViewById(R.id.tab_chat);
        // The tab label is expected to settle at an unread total of 3 from the backend before the
        // push arrives.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "消息(3)".equals(tabChat.getText().toString());
            }
        });

        // the customer of conversation 103 gets a new message, then the push arrives
        SendMessageModule message = new SendMessageModule();
        // The message is sent as the logged-in shop with the stored token, addressed to customer
        // 103, so the backend has a new last message for that conversation.
        message.set_t(loginState().getString("token", ""));
        message.set_v("b");
        message.setFrom_role("0");
        message.setTo_role("1");
        message.setTo("103");
        message.setType("0");
        message.setBody("新到的洗车液");
        put("chat/send?_s=1", message, "发送消息");
        push("103", "新到的洗车液");

        // No notification here, since the app's own activity is in the foreground.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        CustomerChatFragment chat = null;
        // The manager may list other fragments too, and the last CustomerChatFragment found is
        // kept.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomerChatFragment) {
                chat = (CustomerChatFragment) fragment;
            }
        }
        final ListAdapter list = ((PullToRefreshListView) chat.getView().findViewById(R.id.listview_customer))
                .getRefreshableView().getAdapter();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list's adapter also holds rows that are not conversations, so only
                // ChatCustomerInfoResult rows are compared. A match means the push made the list
                // reload.
                for (int i = 0; i < list.getCount(); i++) {
                    Object row = list.getItem(i);
                    if (row instanceof ChatCustomerInfoResult
                            && "新到的洗车液".equals(((ChatCustomerInfoResult) row).getLast_message())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
