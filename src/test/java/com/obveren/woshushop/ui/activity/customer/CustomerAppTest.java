package com.obveren.woshushop.ui.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.member.MemberListActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the customer and member screens' tests: the tabs that lead there, list rows, editor results.
 */
public abstract class CustomerAppTest extends AppTest {

    protected MainActivity main;

    /** Logs in, starts the main screen and shows the tab; returns the tab fragment's view. */
    protected View tab(int id) {
        logIn();
        main = start(MainActivity.class);
        return tab(main, id);
    }

    /** Waits for the list's row showing the name and returns it. */
    protected View row(View list, final String name) {
        final ListView lv = ((PullToRefreshListView) list).getRefreshableView();
        final View[] row = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = lv.getAdapter();
                for (int i = 0; a != null && i < a.getCount(); i++) {
                    View v = a.getView(i, null, lv);
                    TextView t = (TextView) v.findViewById(R.id.tv_customerName);
                    if (t != null && t.getText().toString().equals(name)) {
                        row[0] = v;
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    /** The customer's detail, opened from the customers tab. */
    protected CustomerInfoActivity info(String name) {
        row(tab(R.id.tab_customer).findViewById(R.id.listview_customer), name)
                .findViewById(R.id.customer_item_Layout).performClick();
        return shown(next(main, CustomerInfoActivity.class), R.id.tv_customerName, name);
    }

    /** The member list, opened from the messages tab. */
    protected MemberListActivity memberList() {
        tab(R.id.tab_chat).findViewById(R.id.btn_ListHY).performClick();
        return next(main, MemberListActivity.class);
    }

    protected <T extends Activity> T shown(final T a, final int id, final String s) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a, id).equals(s);
            }
        });
        return a;
    }

    /** Waits until the list holds n rows and is not refreshing. */
    protected void waitRows(final Adapter a, final PullToRefreshBase<?> l, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.getCount() == n && !l.isRefreshing();
            }
        });
    }

    /** Asserts the screen the activity started and returns its intent. */
    protected Intent started(Activity a, Class<?> cls) {
        Intent i = nextStarted(a);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
