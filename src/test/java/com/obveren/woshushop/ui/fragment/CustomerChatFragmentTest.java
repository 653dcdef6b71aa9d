/*
 * Checks the chat tab: the conversation list, its unread badges, the unread total it broadcasts
 * and the chat screen a row opens. Each load is observed through the recorded
 * "chatUnreadTotal_local" broadcast in Robolectric's shadow application. A reload is triggered by
 * sending the "chatUnreadTotal" broadcast. The second test sends two such broadcasts back to back
 * and, after requests finish, still expects four rows, so overlapping reloads must not list a
 * conversation twice.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;
import com.obveren.woshushop.ui.activity.customer.CustomerSearchActivity;
import com.obveren.woshushop.ui.activity.member.MemberListActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab (J16, J17). */
public class CustomerChatFragmentTest extends MainTabs {

    private static final int LIST = R.id.listview_customer;

    /** Waits for the unread total the list sends after each load. */
    private void waitUnreadTotal(final String total) {
        // Polls until one recorded broadcast has the local action and the expected unreadNum, such
        // as "3" for the seeded 1 + 2 unread messages.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list holds every broadcast since the last clear, so an older matching
                // broadcast would end the wait at once. That is why the tests clear it before
                // triggering a reload.
                for (Intent intent : shadowOf(main.getApplication()).getBroadcastIntents()) {
                    if (intent.getAction().equals("com.obveren.chatUnreadTotal_local")
                            && total.equals(intent.getStringExtra("unreadNum"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void conversationsShowUnreadCountsAndOpenTheChat() {
        logIn();
        View page = tab(R.id.tab_chat);
        waitRows(page, LIST, 4);
        waitUnreadTotal("3");
        // newest message first: 李娜 (1 unread), 张伟 (2), 陈静, 王芳
        View row = row(page, LIST, 1);
        assertEquals("张伟", text(row, R.id.tv_customerName));
        assertEquals("顺便问下最近有没有优惠", text(row, R.id.tv_totalMoney));
        assertEquals("2", text(row, R.id.tv_unread));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread).getVisibility());
        // The last row has no unread messages, so its badge is hidden rather than showing 0.
        assertEquals(View.GONE, row(page, LIST, 3).findViewById(R.id.tv_unread).getVisibility());
        row.findViewById(R.id.customer_item_Layout).performClick();
        Intent intent = opened(ShopChatActivity.class);
        assertEquals("101", intent.getStringExtra("customerID"));
        assertEquals("151", intent.getStringExtra("chatID"));
        assertEquals("2", intent.getStringExtra("unread"));

        // a push of a new message asks the list to reload
        shadowOf(main.getApplication()).clearBroadcastIntents();
        main.sendBroadcast(new Intent("com.obveren.chatUnreadTotal"));
        waitUnreadTotal("3");
        // Four rows after the reload means the reload replaced the list; appending would have
        // given 8.
        assertEquals(4, rows(page, LIST).getCount());
    }

    @Test
    public void twoPushesInARowListEachConversationOnce() throws Exception {
        logIn();
        View page = tab(R.id.tab_chat);
        waitRows(page, LIST, 4);
        shadowOf(main.getApplication()).clearBroadcastIntents();
        main.sendBroadcast(new Intent("com.obveren.chatUnreadTotal"));
        main.sendBroadcast(new Intent("com.obveren.chatUnreadTotal"));
        waitUnreadTotal("3");
        // The count is taken only after finishRequests, so a reply that lands after the wait still
        // has its chance to add rows.
        finishRequests();
        assertEquals(4, rows(page, LIST).getCount());
    }

    @Test
    public void searchAndMemberListOpenTheirScreens() {
        logIn();
        View page = tab(R.id.tab_chat);
        click(page, R.id.ll_searchCustomer, CustomerSearchActivity.class);
        click(page, R.id.btn_ListHY, MemberListActivity.class);
    }
}
