/*
 * Chains the card screens' tests. manage() logs in, opens the tools tab and its card management
 * entry, and waits for rows. holders() goes on from there to the holders of the card in row 3.
 * cards() goes on from holders() to the first holder's chat panel and that customer's card list.
 * Each step passes the activity it clicked in to next() and then waits for rows. row and click
 * work on views built fresh by the adapter, not on the rows shown on screen.
 */
package com.obveren.woshushop.ui.activity.card;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Steps the card screens' tests share. */
public abstract class CardTest extends AppTest {

    /** The tools tab's 充值卡管理, its rows loaded (newest first: 204, 203, 202, 201). */
    RechargeableCardManageActivity manage() {
        logIn();
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.tab_tool).findViewById(R.id.layout_rechargeable_card).performClick();
        RechargeableCardManageActivity m = next(main, RechargeableCardManageActivity.class);
        rows(m.listview_all_card.getAdapter());
        return m;
    }

    /** Card 201's holders (row 3's users icon), first page loaded. */
    CardCustomerActivity holders() {
        RechargeableCardManageActivity m = manage();
        // With the cards listed newest first as 204, 203, 202, 201, row 3 is card 201.
        click(m.listview_all_card.getAdapter(), 3, R.id.btn_CardUsers);
        CardCustomerActivity u = next(m, CardCustomerActivity.class);
        rows(u.cardUsersAdapter);
        return u;
    }

    /** 张伟 (101)'s cards (401 洗车年卡, 412 储值卡), from the holder's chat panel. */
    CustomerHaveCardActivity cards() {
        CardCustomerActivity u = holders();
        click(u.cardUsersAdapter, 0, R.id.ll_member);
        ShopChatActivity chat = next(u, ShopChatActivity.class);
        // The swiping-card button in the chat screen is the way into the customer's cards.
        chat.btn_swipingCard.performClick();
        CustomerHaveCardActivity h = next(chat, CustomerHaveCardActivity.class);
        rows(h.listview_customerCard.getAdapter());
        return h;
    }

    /**
     * Waits until the adapter has at least one row, so it can only succeed when the backend
     * returns a non-empty list.
     */
    void rows(final Adapter a) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.getCount() > 0;
            }
        });
    }

    void waitFinished(final Activity a) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * A null convertView and parent make the adapter inflate and bind a new row each time. Its
     * listeners are those getView sets, and clicks on it go to them.
     */
    static View row(Adapter a, int pos) {
        return a.getView(pos, null, null);
    }

    static void click(Adapter a, int pos, int id) {
        row(a, pos).findViewById(id).performClick();
    }

    /** Presses 确定 in the latest alert_exit_layout dialog. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm).performClick();
    }

    static String texts(View v, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // A space is added only once something has been appended. So if the first text is
            // empty, no space goes before the second. For example, 张伟 and 消费25.00元 give 张伟
            // 消费25.00元.
            sb.append(sb.length() > 0 ? " " : "").append(text(v, id));
        }
        return sb.toString();
    }

    static String texts(Activity a, int... ids) {
        // Searches the whole window's view tree for the ids.
        return texts(a.getWindow().getDecorView(), ids);
    }
}
