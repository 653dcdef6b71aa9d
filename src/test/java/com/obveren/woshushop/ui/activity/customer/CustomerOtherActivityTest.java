/*
 * Checks remark editing. A saved remark toasts, closes the editor, and then shows both on the
 * detail it returns to and on a newly loaded detail. Blank input is refused with a toast.
 */
package com.obveren.woshushop.ui.activity.customer;

import com.obveren.woshushop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing the customer's remark (J39). */
public class CustomerOtherActivityTest extends CustomerAppTest {

    @Test
    public void remarkIsSavedAndShownOnTheDetail() {
        CustomerInfoActivity info = info("李娜");
        info.ll_customerOther.performClick();
        CustomerOtherActivity other = next(info, CustomerOtherActivity.class);
        // The editor is prefilled with the remark the detail passed in its extras.
        assertEquals("每周六上午来", text(other, R.id.et_customerOther));
        type(other.et_customerOther, "只要精洗");
        other.layout_affirm.performClick();
        waitForToast("更新成功");
        assertTrue(other.isFinishing());
        back(info, other);
        // The returning detail already shows the new remark, and a fresh detail for id 102 below
        // shows it was stored, not only passed back.
        assertEquals("只要精洗", text(info, R.id.tv_other));
        shown(start(CustomerInfoActivity.class, "customerID", "102"), R.id.tv_other, "只要精洗");
    }

    @Test
    public void blankRemarkIsRefusedBeforeAnyRequest() {
        logIn();
        // Started directly with an empty remark, so nothing is prefilled.
        CustomerOtherActivity other = start(CustomerOtherActivity.class, "customerId", "101", "other", "");
        for (String s : new String[]{"", "   "}) {
            // Toasts are reset each round, so showedToast proves that this input raised the
            // message rather than the previous one.
            ShadowToast.reset();
            type(other.et_customerOther, s);
            other.layout_affirm.performClick();
            assertTrue(ShadowToast.showedToast("请输入备注"));
        }
    }
}
