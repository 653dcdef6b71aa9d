/*
 * Checks the history screen reached from today's-income tab. It verifies the year total, that the
 * monthly counts add up to 20, and that the first row opens this month's cash screen with that
 * row's total.
 */
package com.obveren.woshushop.ui.activity.income;

import android.view.View;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The today's-income tab's history: cash income of the last months (J49). */
public class IncomeYearActivityTest extends IncomeScreens {

    @Test
    public void sumsPaidOrdersByMonthAndOpensThisMonth() {
        tab(R.id.tab_income).findViewById(R.id.btn_history).performClick();
        IncomeYearActivity year = loaded(next(main, IncomeYearActivity.class), R.id.tv_year_income);
        assertEquals("1833.00", text(year, R.id.tv_year_income));
        View list = year.findViewById(R.id.listView_incomeYear);
        // sum parses each row's count and adds them over all rows.
        assertEquals(20, sum(list, R.id.tv_successNum));
        row(list, 0).performClick();
        IncomeMonthActivity month = loaded(next(year, IncomeMonthActivity.class), R.id.tv_month_allIncome);
        String[] now = IncomeYearNewActivityTest.thisMonth();
        assertEquals(now[0] + "年" + now[1] + "月现金收入", month.getToolbar().getTitle().toString());
        // The month screen's total must equal what its row showed in the list.
        assertEquals(text(row(list, 0), R.id.tv_incomeNum), text(month, R.id.tv_month_allIncome));
    }
}
