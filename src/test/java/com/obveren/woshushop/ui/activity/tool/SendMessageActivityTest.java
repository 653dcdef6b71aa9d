/*
 * Exercises the bulk-message screen. It waits for the per-customer price text, counts the
 * customers handed back from the chooser, and checks the chooser reopens with them already chosen.
 * It then sends a message and reads the chat tab to confirm that each chosen customer's
 * conversation ends with that message. The last test covers refusals for empty or whitespace text,
 * no customer chosen, and no active network. Each refusal shows a toast, and the choice and text
 * stay in place for a retry.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息群发 (J75–J77).
 */
public class SendMessageActivityTest extends ToolTest {

    @Test
    public void showsPricingText() {
        logIn();
        final SendMessageActivity send = sendScreen();
        // The price text is polled rather than read at once, because it appears some time after
        // the screen starts.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(send, R.id.tv_chatMInfo).equals("群发消息每位顾客0.10元，发送成功后从账户余额中扣除。");
            }
        });
    }

    @Test
    public void chosenCustomersAreCountedAndOfferedAgain() {
        logIn();
        SendMessageActivity send = sendScreen();
        ChoosePersonActivity choose = chooser(send);
        tap(choose, 0);
        tap(choose, 1);
        done(send, choose);
        assertEquals("2", text(send, R.id.tv_chooseNum));

        choose = chooser(send);
        // Reopening passes the earlier choice as the chooseList extra of the start intent, so the
        // chooser starts with both ids checked and its done button counting 2.
        assertEquals(Arrays.asList("105", "108"), chooserIntent.getStringArrayListExtra("chooseList"));
        assertEquals("完成（2）", text(choose, R.id.btn_chooseAccomplish));
    }

    @Test
    public void sendsToEachChosenCustomer() {
        logIn();
        SendMessageActivity send = sendScreen();
        ChoosePersonActivity choose = chooser(send);
        tap(choose, 0);
        tap(choose, 1);
        done(send, choose);
        type(send.et_messageDetail, "本周六洗车八折");
        send.btn_sendMessage2.performClick();
        waitForToast("发送成功");
        // A successful send clears both the chosen count and the message text.
        assertEquals("", text(send, R.id.tv_chooseNum));
        assertEquals("", text(send, R.id.et_messageDetail));

        // 消息页：两位顾客的会话都以这条消息结尾
        MainActivity main = (MainActivity) MainActivity.instance;
        comeBack(main);
        final ListView lv = ((PullToRefreshListView) tab(main, R.id.tab_chat).findViewById(R.id.listview_customer))
                .getRefreshableView();
        final int top = lv.getHeaderViewsCount();
        // Waits until the chat list holds exactly five conversations between its header and footer
        // views, then scans only those rows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter() != null && lv.getAdapter().getCount() - top - lv.getFooterViewsCount() == 5;
            }
        });
        Set<String> got = new HashSet<>();
        for (int i = top; i < top + 5; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // In a chat row this view carries the latest message, so only conversations ending
            // with the sent text are collected.
            if (text(row, R.id.tv_totalMoney).equals("本周六洗车八折")) {
                got.add(text(row, R.id.tv_customerName));
            }
        }
        // The first two sorted chooser rows were tapped, so exactly those two customers must
        // match.
        assertEquals(new HashSet<>(Arrays.asList("陈静", "黄丽")), got);
    }

    @Test
    public void blankTextNoCustomerOrOfflineSendsNothing() {
        logIn();
        SendMessageActivity send = sendScreen();
        send.btn_sendMessage2.performClick();
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
        // Whitespace-only text is refused in the same way as no text.
        type(send.et_messageDetail, "   ");
        send.btn_sendMessage2.performClick();
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
        type(send.et_messageDetail, "你好");
        send.btn_sendMessage2.performClick();
        assertEquals("没有选择顾客", ShadowToast.getTextOfLatestToast());

        ChoosePersonActivity choose = chooser(send);
        tap(choose, 0);
        done(send, choose);
        // With no active network the send is refused, and the chosen count and typed text are
        // kept.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send.btn_sendMessage2.performClick();
        assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(send, R.id.tv_chooseNum));
        assertEquals("你好", text(send, R.id.et_messageDetail));
    }
}
