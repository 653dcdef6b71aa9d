/*
 * Checks the customer detail screen. It shows the customer picked from the customer tab's list. An
 * unknown id makes it toast and close. Its picture, remark row and two buttons each start the
 * right screen with this customer's data in the extras. Tests reach the screen either through the
 * list row or by starting it with a customer id extra.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.content.Intent;
import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.ImageDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customer detail (J37) and its actions (J38). */
public class CustomerInfoActivityTest extends CustomerAppTest {

    @Test
    public void detailShowsTheCustomerChosenInTheList() {
        // The total is read from the list row before the click, so the detail's consumed total can
        // be checked against the same figure with the unit appended: a row total of 300 must read
        // 300元 on the detail.
        View row = row(tab(R.id.tab_customer).findViewById(R.id.listview_customer), "李娜");
        String money = text(row, R.id.tv_totalMoney);
        row.findViewById(R.id.customer_item_Layout).performClick();
        CustomerInfoActivity info = shown(next(main, CustomerInfoActivity.class), R.id.tv_customerName, "李娜");
        assertEquals("13900000102", text(info, R.id.tv_connectPhone));
        assertEquals(money + "元", text(info, R.id.tv_consumeMoneyTotal));
        // The visit count must be a positive whole number followed by the unit, so a count of zero
        // or a leading zero fails the pattern.
        assertTrue(text(info, R.id.tv_consumeNumberTotal).matches("[1-9]\\d*次"));
        // This customer has no privilege, and a freshly loaded detail shows that as empty text.
        assertEquals("", text(info, R.id.tv_store_privilege));
        assertEquals("每周六上午来", text(info, R.id.tv_other));
        assertTrue(text(info, R.id.tv_registerTime).length() > 0);
    }

    @Test
    public void unknownCustomerToastsAndCloses() {
        logIn();
        // Id 999 names no customer, so the screen must toast and finish instead of showing blank
        // fields.
        CustomerInfoActivity info = start(CustomerInfoActivity.class, "customerID", "999");
        waitForToast("顾客不存在");
        assertTrue(info.isFinishing());
    }

    @Test
    public void actionsOpenTheirScreensWithTheCustomer() {
        CustomerInfoActivity info = info("李娜");
        info.imageCustomerPicture.performClick();
        // The avatar URL is kept so that the points screen's avatar extra can be compared with it
        // further down.
        String avatar = started(info, ImageDetailsActivity.class).getStringExtra("urlImage");
        assertTrue(avatar.startsWith("http"));
        info.ll_customerOther.performClick();
        Intent i = started(info, CustomerOtherActivity.class);
        assertEquals("102", i.getStringExtra("customerId"));
        assertEquals("每周六上午来", i.getStringExtra("other"));
        info.btnSetPrivilege.performClick();
        i = started(info, SetPrivilegeActivity.class);
        assertEquals("102", i.getStringExtra("customerId"));
        // The empty privilege is passed on unchanged, matching the empty field on the detail.
        assertEquals("", i.getStringExtra("customer_privilege"));
        info.btnGiveIntegration.performClick();
        i = started(info, GiveIntegrationActivity.class);
        assertEquals("102", i.getStringExtra("customerId"));
        assertEquals("李娜", i.getStringExtra("customerName"));
        // The points screen must get the same avatar URL that the picture click opened.
        assertEquals(avatar, i.getStringExtra("customerAvatar"));
    }
}
