/*
 * Shows one day's cash income, with its total and a paged list of entries, for the day, month and
 * year passed in the launching Intent. onCreate pads the date, sets the toolbar and makes the
 * first getDayData call. The pull-to-refresh listener then either restarts from the first page or
 * asks for the next one. getDayData sends lastid as a cursor. Its reply callback writes lastid,
 * more and the list, so the pull handlers depend on that shared state. A request counter and the
 * loading flag stop stale replies and repeated pulls from mixing pages.
 */
package com.obveren.woshushop.ui.activity.income;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IncomeTodayInfo;
import com.obveren.woshushop.bean.params.IncomeDayModule;
import com.obveren.woshushop.bean.result.DayIncomeInfo;
import com.obveren.woshushop.bean.result.DayIncomeResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.DayIncomeAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 当日收益
 */
public class IncomeDayActivity extends BaseActivity {
    @InjectView(R.id.listView_incomeDay)
    public PullToRefreshListView listViewIncomeDay;
    @InjectView(R.id.tv_DRSR)
    public TextView tv_DRSR;
    @InjectView(R.id.tv_day_income)
    public TextView tv_day_income;//当日现金收入
    @InjectView(R.id.tv_DRSR_Y)
    public TextView tv_DRSR_Y;
    private DayIncomeAdapter dayIncomeAdapter;
    private List<DayIncomeInfo> incomeDayInfoList = new ArrayList<>();
    private IncomeTodayInfo incomeTodayInfo;
    private String month;
    private String year;
    private String day;
    /**
     * Paging cursor sent with each request: "0" asks for the first page, and each successful reply
     * replaces it with the server's last id.
     */
    private String lastid = "0";
    /**
     * Nonzero while the server reports more pages. It starts at 0, but a pull-up before the first
     * response finds loading set and does nothing.
     */
    private int more;
    /**
     * 最近一次请求的序号：只采用它的回复，所以下拉刷新后旧页的回复不再追加；它回复前上拉不再请求同一页。
     */
    private int request;
    private boolean loading;

    @Override
    protected int setLayoutId() {
        return R.layout.income_day_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        Intent intentDay = getIntent();
        day = intentDay.getStringExtra("day");
        month = intentDay.getStringExtra("month");
        year = intentDay.getStringExtra("year");
        // Single-digit parts get a leading zero, e.g. day "7" becomes "07", so the title reads
        // year-month-day and the joined request date keeps fixed-width month and day parts.
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        setToolbarTitle(year + "-" + month + "-" + day);
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_DRSR.setText("当日现金收入");
        // The adapter below is built around this same list object, so the clear and addAll calls
        // made elsewhere are what the list view shows after notifyDataSetChanged.
        incomeDayInfoList = new ArrayList<>();
        getDayData();
        dayIncomeAdapter = new DayIncomeAdapter(this, incomeDayInfoList);
        listViewIncomeDay.setAdapter(dayIncomeAdapter);
        // BOTH enables the pull-down and the pull-up gestures, which the listener below handles.
        listViewIncomeDay.setMode(PullToRefreshBase.Mode.BOTH);
        listViewIncomeDay.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and the cursor reset before the request, so its reply fills
                // the list from the first page. The request counter it bumps makes any reply to an
                // older pending page be dropped.
                incomeDayInfoList.clear();
                lastid = "0";
                getDayData();
                dayIncomeAdapter.notifyDataSetChanged();
                // The refresh indicator is ended here, independent of when the HTTP reply arrives.
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When more is 0 no request is made. The footer labels are blanked and "没有更多" is
                // shown until a reply reports more pages again.
                if (loading) {
                    // 上一个请求还没回复，lastid 还没更新，不再重复请求
                } else if (more != 0) {
                    getDayData();
                } else {
                    listViewIncomeDay.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多");
                    listViewIncomeDay.getLoadingLayoutProxy(false, true).setPullLabel("");
                    listViewIncomeDay.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                    listViewIncomeDay.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                }
                // Redraws after the data was cleared or restored, or after only the footer labels
                // changed.
                dayIncomeAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();
            }
        });
    }

    /**
     * 请求“当日现金收入”数据
     */
    private void getDayData() {
        // With no network only a toast is shown; request, loading and lastid are untouched, so a
        // later pull can try again.
        if (!NetworkHelper.isNetworkConnected(IncomeDayActivity.this)) {
            showToast("网络不给力，请稍后再试");
        } else {
            IncomeDayModule incomeDayModule = new IncomeDayModule();
            incomeDayModule.set_t(getToken());
            String date = year + month + day;
            incomeDayModule.setDate(date);
            incomeDayModule.setLastid(lastid);
            // sent is this call's sequence number, which the callbacks compare against the latest
            // one. Setting loading makes pull-ups ignored until this request answers.
            final int sent = ++request;
            loading = true;
            HttpCommonUtils.httpPut(this, "shop/getincome?_s=1", incomeDayModule, "某天收入--现金", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object entity, String action) {
                    // A reply whose number is no longer the latest is ignored entirely, and
                    // loading is left set for the newer request.
                    if (sent != request) {
                        return;
                    }
                    loading = false;
                    UserInfoDao userInfoDao = new UserInfoDao();
                    String mEntity = (String) entity;
                    DayIncomeResult dayIncomeResult = userInfoDao.getDayIncomeData(mEntity);
                    // The total arrives in hundredths; e.g. 12345 gives 123.45, shown as "123.45",
                    // and 5 gives "0.05", since the pattern always prints two decimals and at
                    // least one integer digit.
                    DecimalFormat df = new DecimalFormat("#####0.00");
                    tv_day_income.setText(df.format(dayIncomeResult.getStat().getTotal_money() / 100.0));
                    more = dayIncomeResult.getMore();
                    if (more != 0) {
                        // 还有下一页：恢复显示“没有更多”时清空的标签
                        listViewIncomeDay.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
                        listViewIncomeDay.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                        listViewIncomeDay.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
                        listViewIncomeDay.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
                    }
                    // The returned cursor is what the next pull-up sends, so pages follow each
                    // other without overlap.
                    lastid = dayIncomeResult.getLastid();
                    // Pages are appended, never replaced; only a pull-down empties the list.
                    incomeDayInfoList.addAll(dayIncomeResult.getList());
                    dayIncomeAdapter.notifyDataSetChanged();
                }

                @Override
                public void requestEmpty(String entity, String action) {

                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    // Only the latest request may clear loading. The failure message is shown for
                    // any request, stale or not.
                    if (sent == request) {
                        loading = false;
                    }
                    showToast(failedMessage);
                }
            });
        }
    }

    /**
     * 重写AsyncTask
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            listViewIncomeDay.onRefreshComplete();
            super.onPostExecute(aVoid);
        }
    }
}
