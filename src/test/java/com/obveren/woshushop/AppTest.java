package com.obveren.woshushop;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.bean.params.LoginModule;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in-process on a free port, and the app's
 * base address points at it before any request is made.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected static BackendServer server;

    private final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

    static {
        try {
            server = BackendServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("woshushop.base_url", server.getBaseUrl());
    }

    @Before
    public void resetServer() throws IOException {
        server.reset();
    }

    /**
     * Lets every request of the test finish and reach its screen, so that no answer arrives in
     * the next test.
     */
    @After
    @SuppressWarnings("unchecked")
    public void finishRequests() throws ReflectiveOperationException {
        Field field = HttpCommonUtils.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        AsyncHttpClient client = (AsyncHttpClient) field.get(null);
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) client.getThreadPool();
        // The pool's counts miss a task that a worker has taken but not yet started, so the
        // handles of the requests, which finish only after their answer is posted, are waited for too.
        Field handles = AsyncHttpClient.class.getDeclaredField("requestMap");
        handles.setAccessible(true);
        final Map<Context, List<RequestHandle>> requests = (Map<Context, List<RequestHandle>>) handles.get(client);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (pool.getCompletedTaskCount() != pool.getTaskCount() || !finished(requests)) {
                    return false;
                }
                idle();
                return pool.getCompletedTaskCount() == pool.getTaskCount() && finished(requests);
            }
        });
    }

    private static boolean finished(Map<Context, List<RequestHandle>> requests) {
        synchronized (requests) {
            for (List<RequestHandle> list : requests.values()) {
                synchronized (list) {
                    for (RequestHandle request : list) {
                        if (!request.isFinished()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences loginState() {
        return context().getSharedPreferences("login_state", Context.MODE_MULTI_PROCESS);
    }

    /** Logs the seeded shop in through the server and stores the state as LoginActivity does. */
    protected void logIn() {
        logIn(PHONE, PASSWORD);
        loginState().edit().putString("user_id", "1").commit();
    }

    protected void logIn(String phone, String password) {
        LoginModule loginModule = new LoginModule();
        loginModule.setName(phone);
        loginModule.setPassword(password);
        String token = new UserInfoDao().getToken(put("shop/login?_s=1", loginModule, "登录")).getToken();
        loginState().edit().putBoolean("is_login", true).putString("token", token).commit();
    }

    /** Puts the module to the server through HttpCommonUtils, waits for the answer and returns its data. */
    protected String put(String subUrl, Object module, String action) {
        final boolean[] done = new boolean[1];
        final String[] data = new String[1];
        HttpCommonUtils.httpPut(context(), subUrl, module, action, new HttpDoneListener() {
            @Override
            public void requestSuccess(Object result, String action) {
                data[0] = (String) result;
                done[0] = true;
            }

            @Override
            public void requestEmpty(String msg, String action) {
            }

            @Override
            public void requestFailed(int code, String msg, String action) {
                throw new AssertionError(msg);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return data[0];
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(context(), cls), cls);
    }

    /** Starts the activity with String extras given as key, value pairs. */
    protected <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(context(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(intent, cls);
    }

    /** Asserts that the activity went on to cls, and starts that screen with the intent it was given. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        assertTrue("expected " + cls.getSimpleName() + " but was " + intent,
                intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return start(intent, cls);
    }

    /** Clicks a tab of MainActivity and returns the view of the fragment it shows. */
    protected View tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** What the list's listener gets when the user lets go after pulling it down or up. */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshListView view, boolean down) {
        try {
            Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            field.setAccessible(true);
            PullToRefreshBase.OnRefreshListener2<ListView> listener2 = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
            if (listener2 == null) {
                field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
                field.setAccessible(true);
                ((PullToRefreshBase.OnRefreshListener<ListView>) field.get(view)).onRefresh(view);
            } else if (down) {
                listener2.onPullDownToRefresh(view);
            } else {
                listener2.onPullUpToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a TextView under the view shows the text, shown or hidden. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void back(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected <T extends Activity> T start(Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to the activity from a screen it opened: it pauses and resumes. */
    protected void comeBack(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Runs the main looper until the condition holds, letting the app's requests finish. */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    protected void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** The next activity the given one started, or null. */
    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void assertStarted(Activity activity, Class<?> cls) {
        Intent intent = nextStarted(activity);
        assertTrue("expected " + cls.getSimpleName() + " but was " + intent,
                intent != null && cls.getName().equals(intent.getComponent().getClassName()));
    }

    protected static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    protected void withMediaStore() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media store, which Robolectric lacks: it registers the camera's file:// output
     * (target SDK 22) and leaves the address as it is.
     */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }
}
