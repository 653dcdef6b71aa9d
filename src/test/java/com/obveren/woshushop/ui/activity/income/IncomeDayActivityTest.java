/*
 * Checks the day screen of cash income, opened from this month's first row. It shows the day's
 * total, pages its orders ten at a time and opens an order. A day with no income shows an empty
 * list. day() waits for the total, then keeps the screen's list in a field for the assertions.
 */
package com.obveren.woshushop.ui.activity.income;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One day's cash income, paged (J53). */
public class IncomeDayActivityTest extends IncomeScreens {

    /**
     * Set by day() each test, and read by rows, pull and shows afterwards.
     */
    private PullToRefreshListView list;

    private IncomeDayActivity day(IncomeDayActivity day) {
        list = (PullToRefreshListView) loaded(day, R.id.tv_day_income).findViewById(R.id.listView_incomeDay);
        return day;
    }

    @Test
    public void listsTheDayInPagesAndOpensAnOrder() throws Exception {
        IncomeMonthActivity month = month(0);
        row(month.findViewById(R.id.listView_incomeMonth), 0).performClick();
        IncomeDayActivity day = day(next(month, IncomeDayActivity.class));
        assertEquals("985.00", text(day, R.id.tv_day_income));
        // Twelve orders: ten on the first page and two after one pull. The next pull adds no rows
        // and only shows the no-more footer.
        assertEquals(10, rows(list));
        pull(list, false);
        waitForRows(list, 12);
        assertFalse(shows(list, "没有更多"));
        pull(list, false);
        assertTrue(shows(list, "没有更多"));
        assertEquals(12, rows(list));
        row(list, R.id.tv_income, "￥58.00").performClick();
        // The row with this amount must open order 1001 through the orderId extra.
        assertEquals("1001", nextStarted(day).getStringExtra("orderId"));
    }

    @Test
    public void aDayWithoutIncomeIsEmptyAndItsOnlyPageTheLast() throws Exception {
        logIn();
        // A day long past has no income, so the total reads zero and the title repeats the date
        // from the extras.
        IncomeDayActivity day = day(start(IncomeDayActivity.class, "day", "1", "month", "1", "year", "2000"));
        assertEquals("2000-01-01", day.getToolbar().getTitle().toString());
        assertEquals("0.00", text(day, R.id.tv_day_income));
        assertEquals(0, rows(list));
        // The footer appears only after a pull, even when the first page is already empty.
        assertFalse(shows(list, "没有更多"));
        pull(list, false);
        assertTrue(shows(list, "没有更多"));
    }
}
