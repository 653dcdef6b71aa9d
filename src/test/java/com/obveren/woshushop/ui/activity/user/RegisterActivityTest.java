/*
 * Tests the first sign-up screen, reached from the guide: sending the SMS code, the send button's
 * countdown, the checks on phone and code made before any request, and passing the server's token
 * on to the second step. The tests reach the screen through the shared helpers sendRegisterCode
 * and toRegisterDone, which wait for the send toast or for the next screen.
 */
package com.obveren.woshushop.ui.activity.user;

import android.os.Looper;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends UserScreens {

    /**
     * Eleven digits, and accepted by the phone check, while the ten-digit 1370000111 in
     * phoneAndCodeAreChecked is refused.
     */
    static final String NEW_PHONE = "13700001111";

    // J5
    @Test
    public void smsCodeIsSentAndTheButtonCountsDown() {
        RegisterActivity register = sendRegisterCode(NEW_PHONE);
        assertNotNull(server.getSmsCode(NEW_PHONE));
        // Right after the send, the button shows the full 120 seconds and cannot be clicked, so no
        // second code can be asked for during the countdown.
        assertEquals("120s", register.btnRegisterCode.getText().toString());
        assertFalse(register.btnRegisterCode.isClickable());
        // Advancing the main looper's clock by the whole 120 seconds runs every pending tick,
        // after which the label and clickability must be back to their starting state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("获取验证码", register.btnRegisterCode.getText().toString());
        assertTrue(register.btnRegisterCode.isClickable());
    }

    // J6
    @Test
    public void stepOneHandsTheServersTokenToStepTwo() {
        RegisterDoneActivity done = toRegisterDone(NEW_PHONE);
        String token = done.getIntent().getStringExtra("token");
        assertFalse(token.isEmpty());
        // Step one stores the token in the login preferences but not the logged-in flag, which is
        // set only when step two completes.
        assertEquals(token, loginState().getString("token", null));
        assertFalse(loginState().getBoolean("is_login", false));
        // The guide, held in a static field, is finished once sign-up moves on.
        assertTrue(GuideActivity.guideAY.isFinishing());
    }

    @Test
    public void phoneAndCodeAreChecked() {
        RegisterActivity register = fromGuide(R.id.btn_register, RegisterActivity.class);
        register.btnRegisterCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register.etRegisterPhone, "1370000111");
        register.btnRegisterCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // With the phone still ten digits, the next button reports the missing code first; once a
        // code is typed it reports the phone again, and no SMS code was recorded for the short
        // number.
        register.btnNext.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register.etRegisterCode, "000000");
        register.btnNext.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.getSmsCode("1370000111"));

        // With a valid phone the code really is sent, and the test relies on the server's code
        // differing from 000000, so the server refuses it and nothing is started.
        type(register.etRegisterPhone, NEW_PHONE);
        register.btnRegisterCode.performClick();
        waitForToast("验证码发送成功");
        register.btnNext.performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
