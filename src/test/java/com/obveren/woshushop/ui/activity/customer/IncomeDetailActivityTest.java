/*
 * Checks the cash-order detail screen. It verifies the fields of an order opened from the summary
 * or today's-income tab. An edited remark must be saved when the toolbar back arrow is pressed.
 * The test also checks how order origin, pay channel and status are labelled. detail() starts the
 * screen by order id, and fromTab() reaches it by clicking the row with a given amount. Both wait
 * until the status text has loaded.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.income.IncomeScreens;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A cash order in detail (J46) and its remark (J47). */
public class IncomeDetailActivityTest extends IncomeScreens {

    private IncomeDetailActivity detail(String orderId) {
        // Waiting on the status text means the order has arrived before any field is read.
        return loaded(start(IncomeDetailActivity.class, "orderId", orderId), R.id.tv_orderState);
    }

    /** Opens today's row showing the money, from the list of the tab. */
    private IncomeDetailActivity fromTab(int tab, int listId, int rows, String money) {
        View list = tab(tab).findViewById(listId);
        waitForRows(list, rows);
        row(list, R.id.tv_income, money).performClick();
        return loaded(next(main, IncomeDetailActivity.class), R.id.tv_orderState);
    }

    @Test
    public void showsTheOrderOpenedFromTheSummary() {
        IncomeDetailActivity d = fromTab(R.id.tab_collection, R.id.listview_incomeTD, 14, "￥60.00");
        // Parallel arrays: shown[i] is expected in view ids[i]. The amounts agree: 68.00 consumed
        // is 60.00 cash plus 8.00 paid with 800 points.
        String[] shown = {"李娜", "110.00", "顾客主动发起支付", "68.00元", "60.00元(微信支付)", "-8.00元(800分)", "120分",
                "2倍积分", "支付成功"};
        int[] ids = {R.id.tv_customerName, R.id.tv_customerConsume, R.id.tv_orderFrom, R.id.tv_consumeMoney,
                R.id.tv_consumeCash, R.id.tv_consumeIntegral, R.id.tv_presentedIntegral, R.id.tv_orderPrivilege,
                R.id.tv_orderState};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(d, ids[i]));
        }
        d.findViewById(R.id.image_customerPicture).performClick();
        assertEquals("102", nextStarted(d).getStringExtra("customerID"));
    }

    @Test
    public void remarkIsSavedOnToolbarBack() {
        IncomeDetailActivity d = fromTab(R.id.tab_income, R.id.listView_incomeTody, 10, "￥88.00");
        assertEquals("顾客要求开发票", text(d, R.id.et_orderRemarks));
        type(d.findViewById(R.id.et_orderRemarks), "下次打蜡");
        // back clicks the toolbar arrow, and that must save the remark before the screen finishes.
        back(d);
        assertTrue(d.isFinishing());
        // The save completes later, so the test polls, reloading order 1012 each round until it
        // shows the new remark.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "下次打蜡".equals(text(detail("1012"), R.id.et_orderRemarks));
            }
        });
    }

    @Test
    public void tellsEachOrderTypePayKindAndStatus() {
        logIn();
        // Each row holds an order id, its expected origin, cash line and status. Together they
        // cover both origins, both pay channels, five named statuses and one shown as unknown.
        String[][] orders = {{"1003", "顾客主动发起支付", "120.00元(支付宝支付)", "支付成功"},
                {"1009", "商户充值", "200.00元(支付宝支付)", "支付成功"}, {"1013", "顾客主动发起支付", "48.00元(支付宝支付)", "已创建"},
                {"1014", "顾客主动发起支付", "52.00元(微信支付)", "支付中"}, {"1015", "顾客主动发起支付", "39.00元(支付宝支付)", "订单取消"},
                {"1016", "顾客主动发起支付", "61.00元(微信支付)", "订单删除"}, {"1017", "顾客主动发起支付", "25.00元(支付宝支付)", "未知"}};
        for (String[] o : orders) {
            IncomeDetailActivity d = detail(o[0]);
            // The three texts are joined so one assertion names the whole row when it fails.
            assertEquals(o[1] + o[2] + o[3], text(d, R.id.tv_orderFrom) + text(d, R.id.tv_consumeCash)
                    + text(d, R.id.tv_orderState));
        }
        // Order 1003 also carries an extra point amount, shown in brackets after the given points.
        assertEquals("240分(我熟补贴50分)", text(detail("1003"), R.id.tv_presentedIntegral));
        // Id 9999 matches no order, so the screen toasts and finishes.
        IncomeDetailActivity missing = start(IncomeDetailActivity.class, "orderId", "9999");
        waitForToast("订单不存在");
        assertTrue(missing.isFinishing());
    }
}
