/*
 * Tests logging in from the guide screen. A successful login closes the guide, sets the saved
 * login flag, and lets the main screen load the shop's balance. The forgot-password link first
 * asks, then offers a call, and confirming starts a call intent to the support number, closing
 * each dialog in turn. Empty fields and a wrong password are refused with toasts, no main screen
 * is returned, and the login flag stays false.
 */
package com.obveren.woshushop.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.GuideActivity;
import com.obveren.woshushop.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends UserScreens {

    // J3
    @Test
    public void logInOpensMainWithTheShopsData() {
        final MainActivity main = logInAs(PHONE, PASSWORD);
        assertTrue(GuideActivity.guideAY.isFinishing());
        assertTrue(loginState().getBoolean("is_login", false));
        // 主页用保存的 token 取到本店的余额
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_lastMoney).equals("5688.00");
            }
        });
    }

    // J4
    @Test
    public void forgotPasswordDialogsCallSupport() {
        LoginActivity login = fromGuide(R.id.btn_login, LoginActivity.class);
        login.tvForgetPassword.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_affirm).performClick();
        // Confirming the first dialog replaces it with the call dialog, so the latest dialog is
        // read again.
        Dialog call = ShadowDialog.getLatestDialog();
        assertFalse(ask.isShowing());
        call.findViewById(R.id.tv_affirm).performClick();
        Intent intent = nextStarted(login);
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:4000000000", intent.getDataString());
        assertFalse(call.isShowing());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        assertNull(logInAs(PHONE, ""));
        assertEquals("帐号或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(logInAs(PHONE, "654321"));
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(loginState().getBoolean("is_login", false));
    }
}
