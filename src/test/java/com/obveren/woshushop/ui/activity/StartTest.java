package com.obveren.woshushop.ui.activity;

import android.content.Context;
import android.os.Looper;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.user.LoginActivity;
import com.obveren.woshushop.ui.activity.user.RegisterActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launch: SplashActivity routes after its delay by the login state (J1).
 */
public class StartTest extends AppTest {

    private SplashActivity splash() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void loggedOutGoesToGuideWhoseEntriesOpenLoginAndRegister() {
        assertStarted(splash(), GuideActivity.class);

        GuideActivity guide = start(GuideActivity.class);
        guide.findViewById(R.id.btn_login).performClick();
        assertStarted(guide, LoginActivity.class);
        guide.findViewById(R.id.btn_register).performClick();
        assertStarted(guide, RegisterActivity.class);
    }

    @Test
    public void loggedInGoesToGuideUpdateOnFirstLaunchThenToMain() {
        logIn();
        assertStarted(splash(), GuideUpdateActivity.class);
        assertStarted(splash(), MainActivity.class);

        GuideUpdateActivity update = start(GuideUpdateActivity.class);
        update.findViewById(R.id.btn_start).performClick();
        assertStarted(update, MainActivity.class);
    }
}
