/*
 * Drives the summary tab of MainActivity through the MainTabs helpers against two seeded shops,
 * checking the balance, today's and monthly income, the record list and where each row and button
 * leads. For the first shop it clicks all 14 rows and collects the detail screen and order id each
 * opens. A pull-down refresh must then empty the list before the same 14 rows come back. The
 * second shop has no records today, so the empty-list image must show here and on the income tab,
 * and its withdrawal button opens a new withdrawal rather than the wait screen.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.customer.IncomeCardDetailActivity;
import com.obveren.woshushop.ui.activity.customer.IncomeDetailActivity;
import com.obveren.woshushop.ui.activity.income.IncomeYearNewActivity;
import com.obveren.woshushop.ui.activity.user.BuyIntegralActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithdrawApplyWaitActivity;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The summary tab (J12–J14). */
public class CollectionFragmentTest extends MainTabs {

    private static final int LIST = R.id.listview_incomeTD;

    @Test
    public void summaryShowsTodaysRecordsWhichOpenTheirDetailsAndRefreshes() throws Exception {
        logIn();
        View page = tab(R.id.tab_collection);
        waitRows(page, LIST, 14);
        assertEquals("5688.00", text(page, R.id.tv_lastMoney));
        assertEquals("985.00", text(page, R.id.tv_incomeTD));
        assertEquals("75.00", text(page, R.id.tv_incomeM));
        assertEquals(View.GONE, page.findViewById(R.id.image_incomeNull).getVisibility());
        assertEquals("我熟洗车美容店", loginState().getString("user_name", ""));
        // 12 cash orders and the card charges 501 and 503
        Set<String> opened = new TreeSet<String>();
        for (int i = 0; i < 14; i++) {
            row(page, LIST, i).findViewById(R.id.today_income_Layout).performClick();
            Intent intent = nextStarted(main);
            // The short class name still carries a package part, such as
            // ".ui.activity.customer.IncomeDetailActivity", and replaceAll keeps only the text
            // after the last dot before the order id is appended.
            opened.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + intent.getStringExtra("orderId"));
        }
        assertEquals(14, opened.size());
        assertTrue(opened.contains("IncomeCardDetailActivity501"));
        assertTrue(opened.contains("IncomeCardDetailActivity503"));
        assertTrue(opened.contains("IncomeDetailActivity1001"));
        assertTrue(opened.contains("IncomeDetailActivity1012"));

        pull(page, LIST, true);
        // The count is read right after the pull with no wait, so this checks that the refresh
        // drops the old rows first. The wait below then sees 14 rows come back, not 28.
        assertEquals(0, rows(page, LIST).getCount());
        waitRows(page, LIST, 14);
    }

    @Test
    public void pendingWithdrawalLeadsToItsWaitScreen() {
        logIn();
        View page = tab(R.id.tab_collection);
        // The click waits until the withdrawal request has set cashMoney on the shown fragment,
        // because the screen the button opens depends on that withdrawal's state.
        waitSet("cashMoney");
        Intent intent = click(page, R.id.btn_drawMoney, WithdrawApplyWaitActivity.class);
        assertEquals("200.0", intent.getStringExtra("withdrawNum"));
    }

    @Test
    public void historyAndBuyButtonsOpenTheirScreens() {
        logIn();
        View page = tab(R.id.tab_collection);
        click(page, R.id.btn_history, IncomeYearNewActivity.class);
        click(page, R.id.btn_buyIntegral, BuyIntegralActivity.class);
    }

    @Test
    public void shopWithoutRecordsTodayAndAFinishedWithdrawal() {
        logInShop2();
        View page = tab(R.id.tab_collection);
        waitSet("cashMoney");
        waitText(page, R.id.tv_lastMoney, "300.00");
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_incomeNull).getVisibility());
        assertEquals(0, rows(page, LIST).getCount());
        click(page, R.id.btn_drawMoney, WithDrawActivity.class);

        // tab() starts MainActivity only while main is null, so this switch reuses the same
        // activity and the second shop stays logged in.
        page = tab(R.id.tab_income);
        waitText(page, R.id.tv_today_income, "0.00");
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_incomeNull).getVisibility());
    }
}
