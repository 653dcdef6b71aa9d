/*
 * Tests setting a new password after the reset code. Matching entries save it and close both the
 * reset and forgot-password screens, after which only the new password logs in. A single entry, or
 * two entries that differ, each show the same refusal toast and keep the screen open.
 */
package com.obveren.woshushop.ui.activity.user;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordResetActivityTest extends UserScreens {

    // J11
    @Test
    public void newPasswordReplacesTheOldOne() {
        PasswordResetActivity reset = toPasswordReset();
        type(reset.etNewPassword, "654321");
        type(reset.etResetNewPassword, "654321");
        reset.btnResetPassword.performClick();
        waitForToast("设置新密码成功");
        assertTrue(reset.isFinishing());
        assertTrue(ForgetPasswordActivity.forgetPWActivity.isFinishing());
        assertNull(logInAs(PHONE, PASSWORD));
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(logInAs(PHONE, "654321"));
    }

    @Test
    public void bothEntriesMustBeFilledAndEqual() {
        PasswordResetActivity reset = toPasswordReset();
        // Both refusals show the same text, so the toast count is taken first to prove that each
        // of the two presses showed its own toast.
        int toasts = ShadowToast.shownToastCount();
        type(reset.etNewPassword, "654321");
        reset.btnResetPassword.performClick();
        assertEquals("请正确输入两次密码", ShadowToast.getTextOfLatestToast());
        type(reset.etResetNewPassword, "654322");
        reset.btnResetPassword.performClick();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("请正确输入两次密码", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }
}
