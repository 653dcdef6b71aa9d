/*
 * Drives SwipingCardActivity, reached from a customer's card list, to charge card 401 by an amount
 * and by service uses, then checks SwipingCardSuccessActivity and the balance shown afterwards.
 * swipe() opens the screen from the first card's 划卡 item. add() taps a service row's plus button,
 * and charge() clears toasts, taps charge and confirms, returning that attempt's toast or null.
 * The last test runs two screens on the same card, so that one of them charges against figures the
 * other has already changed.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;
import android.widget.Adapter;

import com.obveren.woshushop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J71 charging a card, J72 its receipt. */
public class SwipingCardActivityTest extends CardTest {

    /** 划卡 on the customer's first card (401: 1175.00元, 精洗 8, 打蜡 1). */
    private SwipingCardActivity swipe(CustomerHaveCardActivity h) {
        // Position 0 is card 401; its 1175.00元 balance, 精洗 8 and 打蜡 1 are the starting figures for
        // every calculation below.
        click(h.listview_customerCard.getAdapter(), 0, R.id.tv_swipingCard);
        return next(h, SwipingCardActivity.class);
    }

    /** Taps a service row's + n times; returns the row. */
    private static View add(SwipingCardActivity s, int pos, int n) {
        // The row view is fetched again on each call, so a second call sees the row bound afresh
        // by the list.
        View r = row(s.listview_service.getAdapter(), pos);
        for (int i = 0; i < n; i++) {
            r.findViewById(R.id.image_add).performClick();
        }
        return r;
    }

    private static String charge(SwipingCardActivity s) {
        ShadowToast.reset();
        s.btn_swipping.performClick();
        // Every charge asks for confirmation before it goes ahead.
        confirm();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void chargesAmountAndServicesToReceipt() {
        CustomerHaveCardActivity h = cards();
        SwipingCardActivity s = swipe(h);
        type(s.tv_swipingNum, "25.5");
        add(s, 0, 2);
        s.btn_swipping.performClick();
        confirm();
        waitFinished(s);
        // A completed charge also finishes the card list that opened the screen.
        assertTrue(h.isFinishing());
        SwipingCardSuccessActivity ok = next(s, SwipingCardSuccessActivity.class);
        Adapter left = ok.listview_service.getAdapter();
        // 1175.00 − 25.50 = 1149.50; the receipt lists the counts left, 精洗 8 − 2 = 6 and 打蜡 still
        // 1.
        assertEquals("￥1149.50 精洗 ×6 打蜡 ×1", text(ok, R.id.tv_money) + " "
                + texts(row(left, 0), R.id.tv_swippingServiceName1, R.id.tv_serviceNum) + " "
                + texts(row(left, 1), R.id.tv_swippingServiceName1, R.id.tv_serviceNum));
        assertEquals(16, text(ok, R.id.tv_time).length());
        ok.btn_complete.performClick();
        assertTrue(ok.isFinishing());
        CustomerHaveCardActivity again = start(h.getIntent(), CustomerHaveCardActivity.class);
        rows(again.listview_customerCard.getAdapter());
        // A new card list shows the stored balance, 1149.50.
        assertEquals("1149.50", text(row(again.listview_customerCard.getAdapter(), 0), R.id.tv_cardMoney));
    }

    @Test
    public void chargesWholeBalanceToTheCent() {
        CustomerHaveCardActivity h = cards();
        SwipingCardActivity s = swipe(h);
        // 1175.00 − 1173.90 leaves 1.10, which the second screen then charges exactly.
        type(s.tv_swipingNum, "1173.9");
        s.btn_swipping.performClick();
        confirm();
        waitFinished(s);
        // 1.10元 left: 1.1 is all of it, not more
        CustomerHaveCardActivity again = start(h.getIntent(), CustomerHaveCardActivity.class);
        rows(again.listview_customerCard.getAdapter());
        SwipingCardActivity s2 = swipe(again);
        type(s2.tv_swipingNum, "1.1");
        // null means no toast was shown: charging exactly the 1.1 left is accepted, not refused as
        // over the balance, and the receipt shows ￥0.00.
        assertEquals(null, charge(s2));
        waitFinished(s2);
        assertEquals("￥0.00", text(next(s2, SwipingCardSuccessActivity.class), R.id.tv_money));
    }

    @Test
    public void serviceRowBoundAgainKeepsItsCount() {
        CustomerHaveCardActivity h = cards();
        SwipingCardActivity s = swipe(h);
        add(s, 0, 2);
        // the row scrolls out and back: the list binds it again, then + once more
        assertEquals("3", text(add(s, 0, 1), R.id.tv_serviceNum));
        s.btn_swipping.performClick();
        confirm();
        waitFinished(s);
        SwipingCardSuccessActivity ok = next(s, SwipingCardSuccessActivity.class);
        assertEquals("精洗 ×5", texts(row(ok.listview_service.getAdapter(), 0), R.id.tv_swippingServiceName1,
                R.id.tv_serviceNum));
    }

    @Test
    public void refusesNothingToChargeOverBalanceAndOverWhatIsLeft() {
        CustomerHaveCardActivity h = cards();
        SwipingCardActivity s = swipe(h);
        ShadowToast.reset();
        // With no amount and no service chosen, the charge is refused before any confirmation, so
        // there is no confirm() here.
        s.btn_swipping.performClick();
        assertEquals("请输入消费金额或选择服务项", ShadowToast.getTextOfLatestToast());
        type(s.tv_swipingNum, ".");
        assertEquals("请输入正确的金额", charge(s));
        // 1175.01 is one cent over the 1175.00 balance.
        type(s.tv_swipingNum, "1175.01");
        assertEquals("余额不足", charge(s));
        // 打蜡 has 1 left: one tap reaches it and the + gives way to its disabled image
        View r = add(s, 1, 1);
        assertEquals(View.GONE, r.findViewById(R.id.image_add).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.image_addNo).getVisibility());

        // another screen spends 1000元 and the 打蜡 first; this one's figures are now stale
        CustomerHaveCardActivity h2 = start(h.getIntent(), CustomerHaveCardActivity.class);
        rows(h2.listview_customerCard.getAdapter());
        SwipingCardActivity s2 = swipe(h2);
        // The second screen charges 1000 and the one 打蜡, leaving 175.00 and no 打蜡 uses.
        type(s2.tv_swipingNum, "1000");
        add(s2, 1, 1);
        s2.btn_swipping.performClick();
        confirm();
        waitFinished(s2);

        type(s.tv_swipingNum, "");
        // The first screen still holds 打蜡 ×1; this refusal arrives only after confirmation, which
        // is why the test waits for the toast.
        charge(s);
        waitForToast("服务剩余次数不足");
        // With 打蜡 removed, 200 is below the 1175 this screen still shows but above the 175
        // actually left, so the charge is refused for the balance.
        r.findViewById(R.id.iamge_sub).performClick();
        type(s.tv_swipingNum, "200");
        charge(s);
        waitForToast("余额不足");
        // Neither refused charge may close the screen.
        assertFalse(s.isFinishing());
    }
}
