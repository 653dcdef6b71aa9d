/*
 * Checks the launch path. SplashActivity is started and its looper moved 2 s ahead, then the
 * activity it routes to is checked against the login state. A logged-in user sees the update guide
 * only on the first launch. The launch also stores the version, the download URL and the inner
 * code from the backend, and replaces a token left over in login_state. A last test fills the
 * image loader's disk cache past its limit.
 */
package com.obveren.woshushop.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.user.LoginActivity;
import com.obveren.woshushop.ui.activity.user.RegisterActivity;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch: SplashActivity routes after its delay by the login state (J1) and stores what
 * index/refresh answers (J2).
 */
public class StartTest extends AppTest {

    private SplashActivity splash() {
        SplashActivity splash = start(SplashActivity.class);
        // 2000 ms on the looper clock runs the splash's delayed routing, so the next started
        // activity can be checked right after.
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
        // The first splash of a logged-in user stores that the update guide was shown, so a second
        // splash in the same test goes straight to MainActivity.
        assertStarted(splash(), GuideUpdateActivity.class);
        assertStarted(splash(), MainActivity.class);

        GuideUpdateActivity update = start(GuideUpdateActivity.class);
        update.findViewById(R.id.btn_start).performClick();
        assertStarted(update, MainActivity.class);
    }

    // J2
    @Test
    public void launchStoresTheServersVersionAndToken() {
        // 退出登录后留下的 token 被服务器返回的 _t 覆盖
        loginState().edit().putString("token", "left-over").commit();
        start(SplashActivity.class);
        // The label preferences are polled rather than read once, because the backend's answer
        // arrives after the splash has started.
        final SharedPreferences label = context().getSharedPreferences("label", Context.MODE_MULTI_PROCESS);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return label.contains("version_code");
            }
        });
        assertEquals("1.0", label.getString("version_code", null));
        // The expected URL uses the test server's port, so the value must come from the backend's
        // answer.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/woshushop.apk", label.getString("download_url", null));
        // getInt defaults to 0, so a 1 proves the inner code was written.
        assertEquals(1, label.getInt("app_inner_code", 0));
        assertEquals("", loginState().getString("token", null));
    }

    // the app's image disk cache keeps at most 100 files
    @Test
    public void theImageCacheKeepsAtMostAHundredFiles() throws Exception {
        final DiskCache cache = ImageLoader.getInstance().getDiskCache();
        // 110 distinct URLs with one byte each go 10 files past the limit.
        for (int i = 0; i < 110; i++) {
            cache.save("http://127.0.0.1/files/" + i + ".png", new ByteArrayInputStream(new byte[] {1}), null);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int images = 0;
                for (String name : cache.getDirectory().list()) {
                    // Names starting with journal are the cache's own bookkeeping files, not
                    // images, so they are not counted.
                    images += name.startsWith("journal") ? 0 : 1;
                }
                // The count is polled, not checked once, so trimming that finishes after the saves
                // return still passes.
                return images == 100;
            }
        });
    }
}
