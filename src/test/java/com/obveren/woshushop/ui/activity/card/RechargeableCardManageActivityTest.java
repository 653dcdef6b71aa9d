/*
 * Checks the shop's card list: four cards with their formatted amounts, services, perks and terms,
 * and deleting a card after a confirmation. The delete test reads both the adapter on the current
 * screen and the list of a fresh activity started from the same intent, so it covers both the list
 * update and what was stored.
 */
package com.obveren.woshushop.ui.activity.card;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J61 list, J62 delete (J63 add entry: RechargeableCardChangeActivityTest). */
public class RechargeableCardManageActivityTest extends CardTest {

    @Test
    public void listsShopCards() {
        RechargeableCardManageActivity m = manage();
        // The shop has four cards; the assertions below read 洗车年卡 at position 3 and 储值卡 at
        // position 1.
        assertEquals(4, m.listview_all_card.getAdapter().getCount());
        assertEquals("洗车年卡 1000.00元 1200.00元 精洗，打蜡 全年普洗不限次，精洗10次，打蜡2次 一年",
                texts(row(m.listview_all_card.getAdapter(), 3), R.id.tv_card_Name, R.id.tv_card_buyMoney,
                        R.id.tv_card_actualMoney, R.id.tv_card_giveService, R.id.tv_card_havePower,
                        R.id.tv_card_avaTime));
        // A card with no services shows 无, and a card with no end date shows 永久.
        assertEquals("储值卡 无 永久", texts(row(m.listview_all_card.getAdapter(), 1), R.id.tv_card_Name,
                R.id.tv_card_giveService, R.id.tv_card_avaTime));
    }

    @Test
    public void deletesCardAfterConfirm() {
        RechargeableCardManageActivity m = manage();
        // The delete button on row 3 only opens a confirmation; nothing is removed until
        // confirm().
        click(m.listview_all_card.getAdapter(), 3, R.id.btn_DeleteCard);
        confirm();
        waitForToast("删除成功");
        assertEquals(3, m.listview_all_card.getAdapter().getCount());
        RechargeableCardManageActivity again = start(m.getIntent(), RechargeableCardManageActivity.class);
        rows(again.listview_all_card.getAdapter());
        assertEquals(3, again.listview_all_card.getAdapter().getCount());
        // With 洗车年卡 gone there are 3 cards and 美容月卡 is last, at position 2.
        assertEquals("美容月卡", text(row(again.listview_all_card.getAdapter(), 2), R.id.tv_card_Name));
    }
}
