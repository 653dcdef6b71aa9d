/*
 * Covers 张伟's two cards, issuing a card from CardAddToCustomerActivity, and a card's usage
 * history. card() flattens a card row into its name, balance and note, followed by one / part per
 * service in the row's nested list. After a card is issued, the add screen must finish. The
 * customer's card screen is then started again with the same intent, so the list is fetched anew
 * and the new card appears as row 2, after the two existing cards. A row view rebound to another
 * card must not keep a note typed for the earlier card.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J69 a customer's cards, J70 issuing a card, J73 a card's usage history. */
public class CustomerHaveCardActivityTest extends CardTest {

    /** Name, balance, note and "service left" lines of a card row. */
    private static String card(Adapter a, int pos) {
        View r = row(a, pos);
        StringBuilder sb = new StringBuilder(texts(r, R.id.tv_cardName, R.id.tv_cardMoney, R.id.tv_cardInfo));
        // Each card row has its own nested ListView of services, and its adapter is read through
        // freshly built rows too.
        Adapter services = ((ListView) r.findViewById(R.id.listview_detailService)).getAdapter();
        for (int i = 0; i < services.getCount(); i++) {
            // For 洗车年卡 this adds / 精洗 8次 and / 打蜡 1次. A card with no services, such as 储值卡, adds
            // nothing.
            sb.append(" / ").append(text(row(services, i), R.id.tv_zidingyiService));
        }
        return sb.toString();
    }

    @Test
    public void listsCustomerCards() {
        Adapter a = cards().listview_customerCard.getAdapter();
        assertEquals(2, a.getCount());
        assertEquals("洗车年卡 1175.00 老客户，赠送一次打蜡 / 精洗 8次 / 打蜡 1次", card(a, 0));
        assertEquals("储值卡 450.00 无", card(a, 1));
    }

    @Test
    public void issuesCardToCustomer() {
        CustomerHaveCardActivity h = cards();
        h.btn_addMemberCard.performClick();
        CardAddToCustomerActivity add = next(h, CardAddToCustomerActivity.class);
        rows(add.listview_all_card.getAdapter());
        // Row 0 of the add screen is 体验卡, and its note field and issue button live in this same
        // view.
        View r = row(add.listview_all_card.getAdapter(), 0);
        assertEquals("体验卡", text(r, R.id.tv_card_Name));
        type(r.findViewById(R.id.et_card_Other), "开业赠送");
        r.findViewById(R.id.tv_cardChange).performClick();
        // Issuing asks for confirmation in a dialog, and the toast only follows once the dialog is
        // confirmed.
        confirm();
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // Reusing h's intent reopens the same customer's card list.
        CustomerHaveCardActivity again = start(h.getIntent(), CustomerHaveCardActivity.class);
        rows(again.listview_customerCard.getAdapter());
        assertEquals("体验卡 50.00 开业赠送 / 普洗 3次", card(again.listview_customerCard.getAdapter(), 2));
    }

    @Test
    public void rowBoundToAnotherCardDropsTheNote() {
        CustomerHaveCardActivity h = cards();
        h.btn_addMemberCard.performClick();
        CardAddToCustomerActivity add = next(h, CardAddToCustomerActivity.class);
        Adapter a = add.listview_all_card.getAdapter();
        rows(a);
        View r = row(a, 0);
        type(r.findViewById(R.id.et_card_Other), "开业赠送");
        // the list scrolls and binds the row's view to the next card, 储值卡
        r = a.getView(1, r, null);
        r.findViewById(R.id.tv_cardChange).performClick();
        confirm();
        waitForToast("添加成功");
        CustomerHaveCardActivity again = start(h.getIntent(), CustomerHaveCardActivity.class);
        rows(again.listview_customerCard.getAdapter());
        // The issued 储值卡 must show 无, the same note row 1 shows in listsCustomerCards, not 开业赠送.
        assertEquals("储值卡 550.00 无", card(again.listview_customerCard.getAdapter(), 2));
    }

    @Test
    public void showsCardUsageHistory() {
        CustomerHaveCardActivity h = cards();
        // Row 0 is 洗车年卡, so the history shown is that card's.
        click(h.listview_customerCard.getAdapter(), 0, R.id.btn_xiaoFeiJL);
        SwipingCardRecordActivity rec = next(h, SwipingCardRecordActivity.class);
        Adapter a = rec.listview_cardRecord.getAdapter();
        rows(a);
        assertEquals(2, a.getCount());
        assertEquals("张伟 消费25.00元，精洗1次 周末洗车",
                texts(row(a, 0), R.id.tv_customerName, R.id.tv_recordDetail, R.id.tv_swipingDetail));
        // The second record is checked without the customer name, only its detail and swipe note.
        assertEquals("精洗1次，打蜡1次 无", texts(row(a, 1), R.id.tv_recordDetail, R.id.tv_swipingDetail));
    }
}
