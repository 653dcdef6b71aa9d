/*
 * Checks the day screen of card charges, reached from this month's first row on the card tab. It
 * verifies the total and its label, the two rows, and that a charge row opens the card-charge
 * detail of the same customer.
 */
package com.obveren.woshushop.ui.activity.income;

import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.customer.IncomeCardDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** One day's card charges (J54). */
public class IncomeDayCardActivityTest extends IncomeScreens {

    @Test
    public void listsTheDaysChargesAndOpensOne() {
        // Position 1 picks the card tab of the history screen.
        IncomeMonthActivity month = month(1);
        row(month.findViewById(R.id.listView_incomeMonth), 0).performClick();
        IncomeDayCardActivity day = loaded(next(month, IncomeDayCardActivity.class), R.id.tv_day_income);
        assertEquals("75.00", text(day, R.id.tv_day_income));
        assertEquals("当日划卡收入", text(day, R.id.tv_DRSR));
        assertEquals(2, rows(day.findViewById(R.id.listView_incomeDay)));
        View row = row(day.findViewById(R.id.listView_incomeDay), R.id.tv_income, "￥50.00");
        // Name and label are joined to check the row's caption.
        assertEquals("李娜划卡：", text(row, R.id.tv_customerName) + text(row, R.id.tv_SR));
        row.performClick();
        IncomeCardDetailActivity detail = loaded(next(day, IncomeCardDetailActivity.class), R.id.tv_customerName);
        assertEquals("李娜", text(detail, R.id.tv_customerName));
    }
}
