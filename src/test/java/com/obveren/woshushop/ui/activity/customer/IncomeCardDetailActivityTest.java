/*
 * Checks the card-charge detail screen, opened either from the summary tab's list or by order id.
 * It covers the title, totals, service breakdown, state and remark, the avatar opening the
 * customer, and a missing id closing the screen with a toast.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.income.IncomeScreens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A card charge in detail (J48). */
public class IncomeCardDetailActivityTest extends IncomeScreens {

    @Test
    public void showsTheChargeOpenedFromTheSummary() {
        View list = tab(R.id.tab_collection).findViewById(R.id.listview_incomeTD);
        // Waits for all 14 of today's rows, so the charge row can be found by its amount.
        waitForRows(list, 14);
        View row = row(list, R.id.tv_income, "￥25.00");
        // The name and the label view are read together to check the row's full caption.
        assertEquals("张伟划卡：", text(row, R.id.tv_customerName) + text(row, R.id.tv_SR));
        row.performClick();
        IncomeCardDetailActivity d = loaded(next(main, IncomeCardDetailActivity.class), R.id.tv_customerName);
        assertEquals("张伟的划卡详情", d.getToolbar().getTitle().toString());
        assertEquals("249.00", text(d, R.id.tv_customerConsume));
        assertEquals("充值卡划卡支付", text(d, R.id.tv_orderFrom));
        // The breakdown puts the amount and each service on separate lines.
        assertEquals("消费金额25.00元\n消费 精洗 1次", text(d, R.id.tv_cardMoneyDetail));
        assertEquals("有效", text(d, R.id.tv_orderState));
        assertEquals("周末洗车", text(d, R.id.et_orderRemarks));
        d.findViewById(R.id.image_customerPicture).performClick();
        // Clicking the avatar starts a screen for this customer, identified by the customerID
        // extra.
        assertEquals("101", nextStarted(d).getStringExtra("customerID"));
    }

    @Test
    public void chargeWithoutServicesOrRemarkAndAMissingOne() {
        logIn();
        IncomeCardDetailActivity d = loaded(start(IncomeCardDetailActivity.class, "orderId", "503"),
                R.id.tv_customerName);
        // With no services the breakdown has only the amount line, and an empty remark shows the
        // placeholder.
        assertEquals("消费金额50.00元", text(d, R.id.tv_cardMoneyDetail));
        assertEquals("无", text(d, R.id.et_orderRemarks));
        // Id 599 has no record, so the screen toasts and finishes.
        IncomeCardDetailActivity missing = start(IncomeCardDetailActivity.class, "orderId", "599");
        waitForToast("记录不存在");
        assertTrue(missing.isFinishing());
    }
}
