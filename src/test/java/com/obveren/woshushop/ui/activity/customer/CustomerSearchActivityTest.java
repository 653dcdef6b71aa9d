/*
 * Drives member search, opened from the chat tab. Typing a word fills the result list, and a row
 * opens the chat with that member. Pulling up loads further pages until none remain. A second word
 * typed before the first reply arrives must decide the result. search() opens the screen through
 * the tab, and waitRows polls the screen's adapter for a row count.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.content.Intent;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching members (J43). */
public class CustomerSearchActivityTest extends CustomerAppTest {

    private CustomerSearchActivity search() {
        tab(R.id.tab_chat).findViewById(R.id.ll_searchCustomer).performClick();
        return next(main, CustomerSearchActivity.class);
    }

    private void waitRows(CustomerSearchActivity search, int n) {
        // Delegates to the shared waiter with this screen's own adapter and list.
        waitRows(search.membersAdapter, search.listview_member, n);
    }

    @Test
    public void typedWordFindsMembersWhoseRowOpensTheChat() {
        CustomerSearchActivity search = search();
        type(search.et_searchCustomer, "张");
        waitRows(search, 1);
        // A trailing space must not change the result, so the count is still one.
        type(search.et_searchCustomer, "张 ");
        assertEquals(1, search.membersAdapter.getCount());
        row(search.listview_member, "张伟").findViewById(R.id.ll_member).performClick();
        Intent i = started(search, ShopChatActivity.class);
        assertEquals("101", i.getStringExtra("customerID"));
        assertEquals("张伟", i.getStringExtra("customerName"));
        // A member with nothing unread is passed to the chat as the string 0.
        assertEquals("0", i.getStringExtra("unread"));
        assertTrue(i.getStringExtra("idhash").length() > 0);
    }

    @Test
    public void pullUpLoadsTheNextPageUntilTheLast() {
        CustomerSearchActivity search = search();
        // The shared phone prefix matches twelve members: ten on the first page and two on the
        // second. A third pull adds none and only shows the no-more footer.
        type(search.et_searchCustomer, "1390000");
        waitRows(search, 10);
        pull(search.listview_member, false);
        waitRows(search, 12);
        pull(search.listview_member, false);
        waitRows(search, 12);
        assertTrue(shows(search.listview_member, "没有更多"));
    }

    @Test
    public void aSecondWordTypedBeforeTheFirstRepliesShowsOnlyItsMembers() throws Exception {
        CustomerSearchActivity search = search();
        // Both words are typed before any reply is handled.
        type(search.et_searchCustomer, "张");
        type(search.et_searchCustomer, "李");
        row(search.listview_member, "李娜");
        // Once pending requests finish, a late reply for the first word must not add its rows:
        // only the second word's single row remains.
        finishRequests();
        assertEquals(1, search.membersAdapter.getCount());
    }
}
