/*
 * Checks both tabs of the summary's history screen. For each tab it verifies the year total and
 * the summed monthly counts. The first row must start the month screen for this year and month
 * with the matching type extra.
 */
package com.obveren.woshushop.ui.activity.income;

import android.content.Intent;
import android.view.View;

import com.obveren.woshushop.R;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The summary tab's history: cash (J50) and card (J51) income of the last months. */
public class IncomeYearNewActivityTest extends IncomeScreens {

    /** This month's "yyyy", "MM". */
    static String[] thisMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at zero, so one is added and the result padded: March gives 03.
        return new String[]{String.valueOf(c.get(Calendar.YEAR)), String.format("%02d", c.get(Calendar.MONTH) + 1)};
    }

    /**
     * Shared by both tabs; pos picks the cash or the card fragment.
     */
    private void checkTab(int pos, String total, int count, String type) {
        View tab = yearTab(pos);
        assertEquals(total, text(tab, R.id.tv_year_income));
        View list = tab.findViewById(R.id.listView_incomeYear);
        assertEquals(count, sum(list, R.id.tv_successNum));
        row(list, 0).performClick();
        Intent month = nextStarted(years);
        assertEquals(IncomeMonthActivity.class.getName(), month.getComponent().getClassName());
        assertEquals(thisMonth()[0], month.getStringExtra("year"));
        assertEquals(thisMonth()[1], month.getStringExtra("month"));
        assertEquals(type, month.getStringExtra("type"));
    }

    @Test
    public void cashTabSumsPaidOrdersByMonth() {
        checkTab(0, "1833.00", 20, "cash");
    }

    @Test
    public void cardTabSumsCardChargesByMonth() {
        // The card tab totals 205.00 over 5 charges.
        checkTab(1, "205.00", 5, "card");
    }
}
