/*
 * Drives RechargeableCardChangeActivity under Robolectric to check adding a card, rejected saves,
 * loading a card for edit, saving edits, adding service rows to a card that had none, and
 * switching whether a card can be bought. add() walks from the main screen's settings tab through
 * ToolsActivity and RechargeableCardManageActivity to a blank form. edit() opens the card at list
 * position 3 and waits until its fields are filled. save() clears the toast record before
 * clicking, so it returns only that click's message. Tests that reopen the form start a new
 * activity from the finished one's intent, so they read the values that were stored rather than
 * those left on screen.
 */
package com.obveren.woshushop.ui.activity.card;

import android.widget.ListView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.tool.ToolsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J63 add entry, J64 create, J65 load for edit, J66 save edit, J67 toggle purchasable. */
public class RechargeableCardChangeActivityTest extends CardTest {

    /** Settings tab -> 工具 -> 充值卡管理 -> 添加. */
    private RechargeableCardChangeActivity add() {
        logIn();
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.tab_setting).findViewById(R.id.layout_tool).performClick();
        ToolsActivity tools = next(main, ToolsActivity.class);
        tools.layout_rechargeable_card.performClick();
        RechargeableCardManageActivity m = next(tools, RechargeableCardManageActivity.class);
        m.layout_affirm.performClick();
        return next(m, RechargeableCardChangeActivity.class);
    }

    /** Picks a term in the dialog: 0 永久, 1 1个月, 2 3个月, 3 半年, 4 一年. */
    private void term(RechargeableCardChangeActivity c, int pos) {
        // The options are in a dialog's own window, not in the activity's views, so the list is
        // looked up through the latest dialog.
        c.ll_avaTime.performClick();
        ((ListView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.lv_timeLv))
                .performItemClick(null, pos, pos);
    }

    private String save(RechargeableCardChangeActivity c) {
        // Without the reset, a save that shows no toast would return the text left over from an
        // earlier save.
        ShadowToast.reset();
        c.layout_save.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Card 201 opened from its row's view/edit icon, form filled. */
    private RechargeableCardChangeActivity edit() {
        RechargeableCardManageActivity m = manage();
        // Position 3 is card 201, 洗车年卡; clicking its btn_CardInfo child, not the row, opens the
        // form with the card's data.
        click(m.listview_all_card.getAdapter(), 3, R.id.btn_CardInfo);
        return loaded(next(m, RechargeableCardChangeActivity.class));
    }

    private RechargeableCardChangeActivity loaded(final RechargeableCardChangeActivity c) {
        // The fields fill in after the activity starts, so a non-empty card name is used as the
        // sign that loading is done before anything is read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return c.ed_cardName.length() > 0;
            }
        });
        return c;
    }

    @Test
    public void toolsScreenAddsCardWithServicesAndTerm() {
        RechargeableCardChangeActivity c = add();
        type(c.ed_cardName, "洗车季卡");
        type(c.ed_cardMoney_Buy, "300");
        type(c.ed_cardMoney_Actual, "350.5");
        // Position 2 is 3个月, which the label check that follows confirms.
        term(c, 2);
        assertEquals("3个月", text(c, R.id.tv_LastTime));
        type(c.et_service_name0, "精洗");
        type(c.et_service_name0_num, "5");
        // A second service row appears only after this click, so et_service_name1 can be filled.
        c.ll_card_service_add.performClick();
        type(c.et_service_name1, "打蜡");
        type(c.et_service_name1_num, "2");
        type(c.et_power_explain, "季度会员");
        c.layout_save.performClick();
        waitFinished(c);
        RechargeableCardManageActivity m = start(RechargeableCardManageActivity.class);
        rows(m.listview_all_card.getAdapter());
        // The list adds two decimals and 元, so 350.5 reads 350.50元, puts 打蜡 before 精洗 although 精洗
        // was entered first, and writes the term as 三个月 where the form showed 3个月.
        assertEquals("洗车季卡 300.00元 350.50元 打蜡，精洗 季度会员 三个月",
                texts(row(m.listview_all_card.getAdapter(), 0), R.id.tv_card_Name, R.id.tv_card_buyMoney,
                        R.id.tv_card_actualMoney, R.id.tv_card_giveService, R.id.tv_card_havePower,
                        R.id.tv_card_avaTime));
    }

    @Test
    public void refusesNoTermIncompleteFormAndHalfFilledServiceRow() {
        RechargeableCardChangeActivity c = add();
        type(c.ed_cardName, "洗车季卡");
        type(c.ed_cardMoney_Buy, "300");
        // No term has been picked yet, so the save is refused as incomplete even though the name
        // and buy price are filled.
        assertEquals("请输入完整信息", save(c));
        term(c, 0);
        // Once a term is set, an empty actual amount gives the same incomplete message.
        type(c.ed_cardMoney_Actual, "");
        assertEquals("请输入完整信息", save(c));
        type(c.ed_cardMoney_Actual, "300");
        type(c.et_service_name0, "精洗");
        // A service name with no count is refused, and the next step checks a count with no name.
        assertEquals("请输入服务数量", save(c));
        type(c.et_service_name0, "");
        type(c.et_service_name0_num, "5");
        assertEquals("请输入服务名称", save(c));
        type(c.et_service_name0_num, "");
        // A lone "." is not empty, so it passes the completeness check but fails as an amount.
        type(c.ed_cardMoney_Actual, ".");
        assertEquals("请输入正确的金额", save(c));
        // After queued work has run, the activity must still be open: no refused save may close
        // the form.
        idle();
        assertFalse(c.isFinishing());
    }

    @Test
    public void loadsCardForEditWithLockedFields() {
        RechargeableCardChangeActivity c = edit();
        // The stored card loads with two-decimal amounts, the 一年 term, and its two services in
        // rows 0 and 1.
        assertEquals("洗车年卡 1000.00 1200.00 一年 精洗 10 打蜡 2",
                texts(c, R.id.ed_cardName, R.id.ed_cardMoney_Buy, R.id.ed_cardMoney_Actual, R.id.tv_LastTime,
                        R.id.et_service_name0, R.id.et_service_name0_num, R.id.et_service_name1,
                        R.id.et_service_name1_num));
        // The OR is true if any of the three fields is enabled, so one assertion checks that the
        // name, buy price and service names are all locked in edit mode.
        assertFalse(c.ed_cardName.isEnabled() || c.ed_cardMoney_Buy.isEnabled() || c.et_service_name0.isEnabled());
        // The box starts checked; togglesPurchasable relies on this when it expects one click to
        // clear it.
        assertTrue(c.item_checkbox.isChecked());
    }

    @Test
    public void savesEdit() {
        RechargeableCardChangeActivity c = edit();
        // Edit mode checks the amount the same way before saving.
        type(c.ed_cardMoney_Actual, ".");
        assertEquals("请输入正确的金额", save(c));
        type(c.ed_cardMoney_Actual, "1300");
        type(c.et_service_name0_num, "12");
        type(c.et_power_explain, "精洗12次");
        c.layout_save.performClick();
        waitForToast("编辑成功");
        assertTrue(c.isFinishing());
        // The reopened form loads card 201 again from the same intent, so the assertion checks
        // what was saved.
        RechargeableCardChangeActivity again = loaded(start(c.getIntent(), RechargeableCardChangeActivity.class));
        // The entered 1300 comes back as 1300.00, and the 打蜡 row that was not changed keeps its
        // count of 2.
        assertEquals("1300.00 精洗 12 打蜡 2 精洗12次", texts(again, R.id.ed_cardMoney_Actual, R.id.et_service_name0,
                R.id.et_service_name0_num, R.id.et_service_name1, R.id.et_service_name1_num, R.id.et_power_explain));
    }

    @Test
    public void savesNewServiceRowsOfCardWithoutServices() {
        RechargeableCardManageActivity m = manage();
        // Position 1 is the 储值卡 card, which the list shows with no services (无).
        click(m.listview_all_card.getAdapter(), 1, R.id.btn_CardInfo);
        RechargeableCardChangeActivity c = loaded(next(m, RechargeableCardChangeActivity.class));
        // Row 0 is left empty and the add button is pressed twice, so the names go into rows 1 and
        // 2.
        c.ll_card_service_add.performClick();
        type(c.et_service_name1, "精洗");
        type(c.et_service_name1_num, "5");
        c.ll_card_service_add.performClick();
        type(c.et_service_name2, "打蜡");
        type(c.et_service_name2_num, "2");
        c.layout_save.performClick();
        waitForToast("编辑成功");
        RechargeableCardChangeActivity again = loaded(start(c.getIntent(), RechargeableCardChangeActivity.class));
        // On reload the services come back in rows 0 and 1, 打蜡 before 精洗, and the empty row is
        // gone.
        assertEquals("储值卡 打蜡 2 精洗 5", texts(again, R.id.ed_cardName, R.id.et_service_name0,
                R.id.et_service_name0_num, R.id.et_service_name1, R.id.et_service_name1_num));
    }

    @Test
    public void togglesPurchasable() {
        RechargeableCardChangeActivity c = edit();
        // The checkbox click alone saves the setting, shown by the 设置成功 toast; there is no
        // layout_save click.
        c.item_checkbox.performClick();
        waitForToast("设置成功");
        RechargeableCardChangeActivity again = loaded(start(c.getIntent(), RechargeableCardChangeActivity.class));
        // The reloaded form shows the box unchecked, so the change was stored.
        assertFalse(again.item_checkbox.isChecked());
    }
}
