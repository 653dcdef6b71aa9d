/*
 * Checks adding a member. A valid name and phone toasts, closes the form, and the new member
 * appears in the list. Incomplete or malformed input is refused with a toast.
 */
package com.obveren.woshushop.ui.activity.member;

import com.obveren.woshushop.ui.activity.customer.CustomerAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding a member (J45). */
public class MemberAddActivityTest extends CustomerAppTest {

    @Test
    public void addedMemberIsFoundInTheList() {
        MemberListActivity list = memberList();
        list.btn_addMember.performClick();
        MemberAddActivity add = next(list, MemberAddActivity.class);
        type(add.ed_memberName, "钱多多");
        type(add.ed_memberPhone, "13900000199");
        add.btn_addMember.performClick();
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        comeBack(list);
        // The first page holds ten members. Pulling up loads the rest, now 13 with the new one, so
        // it can be found by name.
        waitRows(list.membersAdapter, list.listview_member, 10);
        pull(list.listview_member, false);
        waitRows(list.membersAdapter, list.listview_member, 13);
        row(list.listview_member, "钱多多");
    }

    @Test
    public void incompleteOrMalformedInputIsRefusedBeforeAnyRequest() {
        logIn();
        MemberAddActivity add = start(MemberAddActivity.class);
        // Triples of name, phone and expected toast: an empty phone, a blank name, a ten-digit
        // phone, and an eleven-digit number the form still rejects.
        String[] cases = {"钱多多", "", "请完整填写信息", " ", "13900000199", "请完整填写信息",
                "钱多多", "1390000019", "请填写正确的电话", "钱多多", "12345678901", "请填写正确的电话"};
        for (int i = 0; i < cases.length; i += 3) {
            type(add.ed_memberName, cases[i]);
            type(add.ed_memberPhone, cases[i + 1]);
            add.btn_addMember.performClick();
            assertEquals(cases[i + 2], ShadowToast.getTextOfLatestToast());
        }
    }
}
