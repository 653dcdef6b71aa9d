/*
 * Base for the tests of screens opened from a row of the settings tab. Each test starts logged in;
 * settings() opens MainActivity on that tab and waits for the shop data, and row() taps a row and
 * returns the activity it started. clickShows checks a validation toast that must leave the screen
 * open.
 */
package com.obveren.woshushop.ui.activity.user;

import android.app.Activity;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置页各行打开的页面：从设置页走进去，结果交回设置页的 onActivityResult */
public abstract class SettingRowTest extends AppTest {

    /**
     * Set by settings() and read by row(), so settings() must run before row().
     */
    protected MainActivity main;

    @Before
    public void logInFirst() {
        logIn();
    }

    /** 打开设置页，等店铺信息（shop/get）显示出来 */
    protected void settings() {
        main = start(MainActivity.class);
        main.findViewById(R.id.tab_setting).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The store name is filled only once the shop data has arrived, so non-empty text
                // marks the load as done.
                return text(main, R.id.tv_storeName).length() > 0;
            }
        });
    }

    /** 点设置页的一行，进到它打开的页面 */
    protected <T extends Activity> T row(int id, Class<T> cls) {
        main.findViewById(id).performClick();
        return next(main, cls);
    }
    /** 点击当场就提示（没有发请求） */
    protected static void clickShows(Activity activity, int id, String toast) {
        // Reset first, so that a toast left over from earlier steps cannot satisfy the assertion.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
