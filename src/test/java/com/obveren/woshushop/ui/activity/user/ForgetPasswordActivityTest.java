/*
 * Tests the forgot-password flow. Requesting a code stores one on the test server for the phone
 * and turns the link into a disabled 60-second countdown. Entering the right code opens the reset
 * screen with title type 0 and a non-empty token. A missing or malformed phone is refused before
 * any code is issued. A wrong code shows an error and opens nothing.
 */
package com.obveren.woshushop.ui.activity.user;

import com.obveren.woshushop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends UserScreens {

    // J9
    @Test
    public void resetCodeIsSentAndTheLinkCountsDown() {
        ForgetPasswordActivity forget = sendResetCode();
        assertNotNull(server.getSmsCode(PHONE));
        assertEquals("60秒后重发", forget.tvGetCode.getText().toString());
        assertFalse(forget.tvGetCode.isClickable());
    }

    // J10
    @Test
    public void rightCodeOpensTheResetScreenWithTheServersToken() {
        PasswordResetActivity reset = toPasswordReset();
        assertEquals("0", reset.getIntent().getStringExtra("titleType"));
        assertFalse(reset.getIntent().getStringExtra("token").isEmpty());
    }

    @Test
    public void phoneAndCodeAreChecked() {
        ForgetPasswordActivity forget = fromGuide(R.id.tv_forgetPassword, ForgetPasswordActivity.class);
        forget.tvGetCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits but starting with 2, so the format check fails and the server must hold no
        // code for this number.
        type(forget.etUserPhone, "23800138000");
        forget.tvGetCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.getSmsCode("23800138000"));

        forget = sendResetCode();
        type(forget.etPhoneCode, "000000");
        forget.btnForgetPassword_1.performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
