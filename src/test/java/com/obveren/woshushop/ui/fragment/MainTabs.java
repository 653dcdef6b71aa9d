package com.obveren.woshushop.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Shared by the tests of MainActivity's tabs: open a tab, read and click list rows, pull a list,
 * see which screen was opened.
 */
abstract class MainTabs extends AppTest {

    MainActivity main;
    Fragment page;

    /** Starts MainActivity once, clicks the tab and returns the fragment's view. */
    View tab(int tabId) {
        if (main == null) {
            main = start(MainActivity.class);
        }
        View view = tab(main, tabId);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() == view) {
                page = f;
            }
        }
        return view;
    }

    static ListView list(View page, int listId) {
        return ((PullToRefreshListView) page.findViewById(listId)).getRefreshableView();
    }

    /** The fragment's own adapter (the list wraps it for its header and footer rows). */
    static ListAdapter rows(View page, int listId) {
        return ((HeaderViewListAdapter) list(page, listId).getAdapter()).getWrappedAdapter();
    }

    static View row(View page, int listId, int position) {
        return rows(page, listId).getView(position, null, list(page, listId));
    }

    void waitRows(final View page, final int listId, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page, listId).getCount() == count;
            }
        });
    }

    void waitText(final View page, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(page, id));
            }
        });
    }

    void waitPref(final String key, final String value) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(loginState().getString(key, ""));
            }
        });
    }

    /** Waits until the request of the shown fragment has set the field. */
    void waitSet(final String field) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Field f = page.getClass().getDeclaredField(field);
                f.setAccessible(true);
                return f.get(page) != null;
            }
        });
    }

    static void pull(View page, int listId, boolean down) {
        pull((PullToRefreshListView) page.findViewById(listId), down);
    }

    /** Asserts that the last action opened cls and returns its intent. */
    Intent opened(Class<?> cls) {
        Intent intent = nextStarted(main);
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    Intent click(View page, int id, Class<?> cls) {
        page.findViewById(id).performClick();
        return opened(cls);
    }

    /** Logs in the second seeded shop: no records today, its latest withdrawal finished. */
    void logInShop2() {
        logIn("13600136000", "654321");
    }
}
