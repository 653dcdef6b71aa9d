/*
 * Covers card 201's holder list. The first page shows 10 rows, and a pull from the end adds an
 * 11th. Clicking a holder opens ShopChatActivity with the holder's id, name and unread count. Two
 * pulls sent before the first reply must still add that page only once, giving 11 rows rather than
 * 12.
 */
package com.obveren.woshushop.ui.activity.card;


import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** J68 card holders. */
public class CardCustomerActivityTest extends CardTest {

    @Test
    public void pagesHoldersAndOpensChat() throws Exception {
        // holders() leaves the first page loaded, so the count can be checked at once.
        final CardCustomerActivity u = holders();
        assertEquals(10, u.cardUsersAdapter.getCount());
        assertEquals("张伟", text(row(u.cardUsersAdapter, 0), R.id.tv_customerName));
        // a pull from the end: the library calls the listener only from a finished touch drag
        pull(u.listview_cardUsers, false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return u.cardUsersAdapter.getCount() == 11;
            }
        });
        assertEquals("徐婷", text(row(u.cardUsersAdapter, 10), R.id.tv_customerName));
        // ll_member on the row view made by row(), which is a fresh row from getView, is what
        // opens the chat.
        click(u.cardUsersAdapter, 0, R.id.ll_member);
        ShopChatActivity chat = next(u, ShopChatActivity.class);
        // The three extras are joined with spaces, so the expected text reads customerID 101,
        // customerName 张伟 and unread 0.
        assertEquals("101 张伟 0", chat.getIntent().getStringExtra("customerID") + " "
                + chat.getIntent().getStringExtra("customerName") + " " + chat.getIntent().getStringExtra("unread"));
    }

    @Test
    public void twoPullsBeforeTheReplyAddTheNextPageOnce() throws Exception {
        CardCustomerActivity u = holders();
        pull(u.listview_cardUsers, false);
        pull(u.listview_cardUsers, false);
        // Finishing all pending requests before counting means a duplicate page load would show as
        // 12 rows.
        finishRequests();
        assertEquals(11, u.cardUsersAdapter.getCount());
    }
}
