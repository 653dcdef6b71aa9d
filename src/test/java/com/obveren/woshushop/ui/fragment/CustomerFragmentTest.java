/*
 * Checks the customers tab: the first page of 10 customers, the info screen a row opens, pull-up
 * paging to all 14 customers, the footer that shows once no page is left, and a pull-down that
 * resets to the first page. The second test overlaps pulls. Two pull-ups before page 2 arrives
 * must append it once (14, not 18). A pull-down during a pull-up must leave only the refreshed 10
 * rows, with the latest buyer first.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.customer.CustomerInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customers tab (J18). */
public class CustomerFragmentTest extends MainTabs {

    private static final int LIST = R.id.listview_customer;

    @Test
    public void customersPageUntilTheLastPageAndOpenTheirInfo() throws Exception {
        logIn();
        View page = tab(R.id.tab_customer);
        waitRows(page, LIST, 10);
        // the latest to buy first
        View row = row(page, LIST, 0);
        assertEquals("孙浩", text(row, R.id.tv_customerName));
        assertEquals("88.00", text(row, R.id.tv_totalMoney));
        row.findViewById(R.id.customer_item_Layout).performClick();
        Intent intent = opened(CustomerInfoActivity.class);
        assertEquals("112", intent.getStringExtra("customerID"));
        assertEquals("孙浩", intent.getStringExtra("customerName"));

        pull(page, LIST, false);
        waitRows(page, LIST, 14);
        assertFalse(shows(page, "没有更多"));
        // With 14 customers and 10 per page there are only 2 pages, so this pull must load
        // nothing. After idle() the count stays 14 and the footer text appears.
        pull(page, LIST, false);
        idle();
        assertEquals(14, rows(page, LIST).getCount());
        assertTrue(shows(page, "没有更多"));

        pull(page, LIST, true);
        waitRows(page, LIST, 10);
    }

    @Test
    public void aPageIsAppendedOnceAndNotAfterARefresh() throws Exception {
        logIn();
        View page = tab(R.id.tab_customer);
        waitRows(page, LIST, 10);
        // a second pull-up before page 2 arrives
        pull(page, LIST, false);
        pull(page, LIST, false);
        waitRows(page, LIST, 14);
        finishRequests();
        assertEquals(14, rows(page, LIST).getCount());
        // a pull-down while page 2 is on its way
        pull(page, LIST, true);
        waitRows(page, LIST, 10);
        pull(page, LIST, false);
        pull(page, LIST, true);
        waitRows(page, LIST, 10);
        finishRequests();
        // The count must be 10, not 14: the page-2 reply that the refresh overtook must not be
        // appended to the fresh list.
        assertEquals(10, rows(page, LIST).getCount());
        assertEquals("孙浩", text(row(page, LIST, 0), R.id.tv_customerName));
    }
}
