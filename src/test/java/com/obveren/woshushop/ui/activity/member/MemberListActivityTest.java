/*
 * Drives the member list screen on top of the customer-app test base. The first test waits for ten
 * rows, narrows them with the search field, clears the filter with the cancel button, and checks
 * which screen each tap starts. The second test pages forward, comes back, and expects the list to
 * show the first ten rows again. The third overlaps requests and finishes the pending ones before
 * counting, so only the newest reply may shape the adapter.
 */
package com.obveren.woshushop.ui.activity.member;

import android.content.Intent;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;
import com.obveren.woshushop.ui.activity.customer.CustomerAppTest;
import com.obveren.woshushop.ui.activity.customer.CustomerSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The member list and its filter (J44). */
public class MemberListActivityTest extends CustomerAppTest {

    /**
     * Passes this screen's adapter and list view to the inherited row-count wait, so each test
     * only names the expected count.
     */
    private void waitRows(MemberListActivity list, int n) {
        waitRows(list.membersAdapter, list.listview_member, n);
    }

    @Test
    public void listFiltersClearsAndOpensItsScreens() {
        MemberListActivity list = memberList();
        waitRows(list, 10);
        type(list.et_searchCustomer, "李");
        waitRows(list, 1);
        list.btn_cancel.performClick();
        waitRows(list, 10);
        row(list.listview_member, "李娜").findViewById(R.id.ll_member).performClick();
        Intent i = started(list, ShopChatActivity.class);
        // Tapping a member row must hand that member's id to the chat screen; the member found by
        // name is expected to carry id 102.
        assertEquals("102", i.getStringExtra("customerID"));
        list.ll_searchCustomer.performClick();
        started(list, CustomerSearchActivity.class);
        list.btn_addMember.performClick();
        started(list, MemberAddActivity.class);
    }

    @Test
    public void comingBackAfterPagingShowsTheFirstPageAgain() {
        MemberListActivity list = memberList();
        waitRows(list, 10);
        pull(list.listview_member, false);
        waitRows(list, 12);
        // The list has grown to 12 rows by paging, so dropping back to 10 with a first-page member
        // present shows the list reloaded from the start.
        comeBack(list);
        waitRows(list, 10);
        row(list.listview_member, "张伟");
    }

    @Test
    public void aReplyOvertakenByAnotherRequestIsNotAppended() throws Exception {
        MemberListActivity list = memberList();
        waitRows(list, 10);
        // a second pull before page 2 arrives
        pull(list.listview_member, false);
        pull(list.listview_member, false);
        waitRows(list, 12);
        // Lets any late reply land; the count must still be 12, so the reply overtaken by the
        // second pull adds nothing.
        finishRequests();
        assertEquals(12, list.membersAdapter.getCount());
        // a second word typed before the first word's members arrive
        type(list.et_searchCustomer, "张");
        type(list.et_searchCustomer, "李");
        row(list.listview_member, "李娜");
        // Only the last word may decide the rows, so once all requests complete the count must be
        // one, not the earlier word's results added on.
        finishRequests();
        assertEquals(1, list.membersAdapter.getCount());
    }
}
