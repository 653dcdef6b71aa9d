/*
 * Checks privilege editing from the customer detail. A saved privilege closes the editor, sends a
 * broadcast, and shows both on the detail and on a reloaded detail. Whitespace is refused, while
 * an empty value clears the privilege. save() opens the editor from the detail, types and presses
 * save, and waitFinished polls until the editor finishes because the save completes later.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.content.Intent;

import com.obveren.woshushop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting the customer's privilege (J40). */
public class SetPrivilegeActivityTest extends CustomerAppTest {

    private SetPrivilegeActivity save(CustomerInfoActivity info, String privilege) {
        info.btnSetPrivilege.performClick();
        final SetPrivilegeActivity set = next(info, SetPrivilegeActivity.class);
        type(set.etPrivilege, privilege);
        set.btnSavePrivilege.performClick();
        return set;
    }

    private void waitFinished(final SetPrivilegeActivity set) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return set.isFinishing();
            }
        });
    }

    @Test
    public void privilegeIsSavedShownAndBroadcast() {
        CustomerInfoActivity info = info("李娜");
        SetPrivilegeActivity set = save(info, "打蜡八折");
        waitFinished(set);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked, so broadcasts sent earlier during setup do not
        // matter.
        assertEquals("com.obveren.chatUnreadTotal", sent.get(sent.size() - 1).getAction());
        back(info, set);
        assertEquals("打蜡八折", text(info, R.id.tv_store_privilege));
        // A newly started detail shows the privilege, so it was stored and not just passed back.
        shown(start(CustomerInfoActivity.class, "customerID", "102"), R.id.tv_store_privilege, "打蜡八折");
    }

    @Test
    public void blankPrivilegeIsRefusedButEmptyOneClearsIt() {
        CustomerInfoActivity info = info("李娜");
        // Whitespace only is refused with a toast, and the editor stays open so the same screen
        // can retry.
        SetPrivilegeActivity set = save(info, "  ");
        assertTrue(ShadowToast.showedToast("请输入合理特权"));
        type(set.etPrivilege, "");
        set.btnSavePrivilege.performClick();
        waitFinished(set);
        back(info, set);
        // Returned to directly, the detail shows the no-privilege placeholder, while a reloaded
        // detail below shows the stored value as empty text.
        assertEquals("无", text(info, R.id.tv_store_privilege));
        CustomerInfoActivity again = shown(start(CustomerInfoActivity.class, "customerID", "102"),
                R.id.tv_customerName, "李娜");
        assertEquals("", text(again, R.id.tv_store_privilege));
    }
}
