/*
 * Checks today's cash income tab: the day's total, the first 10 records newest first, the detail
 * screen a row opens with its orderId, and pull-up paging to all 12 records. It also checks the
 * no-more footer, a pull-down back to 10 rows and the history button.
 */
package com.obveren.woshushop.ui.fragment;

import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.customer.IncomeDetailActivity;
import com.obveren.woshushop.ui.activity.income.IncomeYearActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Today's cash income tab (J15). */
public class IncomeFragmentTest extends MainTabs {

    private static final int LIST = R.id.listView_incomeTody;

    @Test
    public void todaysIncomePagesByLastidUntilTheLastPage() throws Exception {
        logIn();
        View page = tab(R.id.tab_income);
        waitRows(page, LIST, 10);
        assertEquals("985.00", text(page, R.id.tv_today_income));
        assertEquals("孙浩", text(row(page, LIST, 0), R.id.tv_customerName));
        assertEquals("￥88.00", text(row(page, LIST, 0), R.id.tv_income));
        row(page, LIST, 0).findViewById(R.id.today_income_Layout).performClick();
        assertEquals("1012", opened(IncomeDetailActivity.class).getStringExtra("orderId"));

        pull(page, LIST, false);
        // Twelve cash records split into a page of 10 and a page of 2.
        waitRows(page, LIST, 12);
        assertEquals("张伟", text(row(page, LIST, 11), R.id.tv_customerName));
        // the last page: no request, the footer says so
        assertFalse(shows(page, "没有更多"));
        pull(page, LIST, false);
        idle();
        // The short second page marks the end of the records, so the third pull adds nothing and
        // only the footer changes.
        assertEquals(12, rows(page, LIST).getCount());
        assertTrue(shows(page, "没有更多"));

        pull(page, LIST, true);
        waitRows(page, LIST, 10);
        click(page, R.id.btn_history, IncomeYearActivity.class);
    }
}
