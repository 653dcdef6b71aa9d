package com.obveren.woshushop.ui.activity.income;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;

import java.util.concurrent.Callable;

/** Helpers of the income screens' tests (issue 8): following the screens and reading their rows. */
public abstract class IncomeScreens extends AppTest {

    protected MainActivity main;
    protected IncomeYearNewActivity years;

    /** Logs in and opens a tab of MainActivity: the view of its fragment. */
    protected View tab(int id) {
        logIn();
        main = start(MainActivity.class);
        return tab(main, id);
    }

    /** Waits until the view id of the screen (or view) shows some text. */
    protected <T> T loaded(final T in, final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
                return ((TextView) v).length() > 0;
            }
        });
        return in;
    }

    protected static ListView list(View v) {
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    protected static int rows(View v) {
        ListView lv = list(v);
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Waits until the list holds n rows. */
    protected void waitForRows(final View list, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == n;
            }
        });
    }

    /** The row whose view id shows the text. */
    protected static View row(View v, int id, String text) {
        ListView lv = list(v);
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View r = a.getView(i, null, lv);
            if (r.findViewById(id) != null && text.equals(text(r, id))) {
                return r;
            }
        }
        throw new AssertionError("no row " + text);
    }

    protected static View row(View v, int pos) {
        ListView lv = list(v);
        return lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
    }

    /** Sum of the rows' numbers shown in view id. */
    protected static int sum(View v, int id) {
        int n = 0;
        for (int i = 0; i < rows(v); i++) {
            n += Integer.parseInt(text(row(v, i), id));
        }
        return n;
    }
    /** Clicks the toolbar's back arrow. */
    protected static void back(Activity a) {
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
    }

    /** Summary tab -> history -> the cash (0) or card (1) tab's view, loaded. */
    protected View yearTab(int pos) {
        tab(R.id.tab_collection).findViewById(R.id.btn_history).performClick();
        years = next(main, IncomeYearNewActivity.class);
        Class<?> cls = pos == 0 ? IncomeYearCash.class : IncomeYearCard.class;
        for (Fragment f : years.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return loaded(f.getView(), R.id.tv_year_income);
        }
        throw new AssertionError("no tab " + pos);
    }

    /** The newest month of a year tab (this month), opened from its row. */
    protected IncomeMonthActivity month(int pos) {
        row(yearTab(pos).findViewById(R.id.listView_incomeYear), 0).performClick();
        return loaded(next(years, IncomeMonthActivity.class), R.id.tv_month_allIncome);
    }
}
