package com.obveren.woshushop.ui.activity.user;

import android.app.Activity;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.GuideActivity;
import com.obveren.woshushop.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the sign-in screens' tests share: entering from the guide, logging in there, waiting for
 * the next screen.
 */
abstract class UserScreens extends AppTest {

    /** Opens the guide and taps the entry with the given id (login, register, forgot password). */
    <T extends Activity> T fromGuide(int id, Class<T> cls) {
        GuideActivity guide = start(GuideActivity.class);
        guide.findViewById(id).performClick();
        return next(guide, cls);
    }

    /** Logs in on the login screen; the MainActivity it opens, or null when it only toasted. */
    MainActivity logInAs(String phone, String password) {
        final LoginActivity login = fromGuide(R.id.btn_login, LoginActivity.class);
        final int toasts = ShadowToast.shownToastCount();
        type(login.etUserName, phone);
        type(login.etUserPassword, password);
        login.btnLogin.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || ShadowToast.shownToastCount() > toasts;
            }
        });
        return login.isFinishing() ? next(login, MainActivity.class) : null;
    }

    /** Sign-up step 1 with the SMS code the server sent: the RegisterDoneActivity it opens. */
    RegisterDoneActivity toRegisterDone(String phone) {
        RegisterActivity register = sendRegisterCode(phone);
        type(register.etRegisterCode, server.getSmsCode(phone));
        register.btnNext.performClick();
        waitForNext(register);
        return next(register, RegisterDoneActivity.class);
    }

    RegisterActivity sendRegisterCode(String phone) {
        RegisterActivity register = fromGuide(R.id.btn_register, RegisterActivity.class);
        type(register.etRegisterPhone, phone);
        register.btnRegisterCode.performClick();
        waitForToast("验证码发送成功");
        return register;
    }

    ForgetPasswordActivity sendResetCode() {
        ForgetPasswordActivity forget = fromGuide(R.id.tv_forgetPassword, ForgetPasswordActivity.class);
        type(forget.etUserPhone, PHONE);
        forget.tvGetCode.performClick();
        waitForToast("验证码发送成功");
        return forget;
    }

    /** The reset screen the SMS code check opens, with the extras it is given. */
    PasswordResetActivity toPasswordReset() {
        ForgetPasswordActivity forget = sendResetCode();
        type(forget.etPhoneCode, server.getSmsCode(PHONE));
        forget.btnForgetPassword_1.performClick();
        waitForNext(forget);
        return next(forget, PasswordResetActivity.class);
    }

    /** Waits until the activity started another one. */
    void waitForNext(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
    }
}
