/*
 * Lists the user's withdrawal records in a pull-to-refresh list that loads one page per request.
 * onCreate requests page 1 and installs the handlers. Pulling down requests page 1 again. Pulling
 * up requests page pn + 1 while pn is below total_pn and otherwise changes the footer labels.
 * applyCashRecord sends each request, and its success callback alone changes pn, total_pn and
 * withdrawList, which the adapter shows.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ApplyCashRecordModule;
import com.obveren.woshushop.bean.result.ApplyCashDetailResult;
import com.obveren.woshushop.bean.result.ApplyCashRecordResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.adapter.WithdrawRecordAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {

    /**
     * The adapter holds this same list, so it is cleared and filled in place rather than
     * reassigned.
     */
    private List<ApplyCashDetailResult> withdrawList = new ArrayList<>();
    private WithdrawRecordAdapter withdrawRecordAdapter;
    private PullToRefreshListView listview_withdrawRecord;

    /**
     * These values are set only from accepted replies. total_pn starts at 0, so a pull-up before
     * the first reply falls to the no-more branch.
     */
    private int pn;
    private int total_pn;

    @Override
    protected int setLayoutId() {
        return R.layout.withdraw_record_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("我的提现");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listview_withdrawRecord = (PullToRefreshListView) findViewById(R.id.listview_withdrawRecord);
        // pn is set to 1 before the first request, and the reply's own page number then replaces
        // it.
        pn = 1;
        applyCashRecord(pn);

        withdrawRecordAdapter = new WithdrawRecordAdapter(WithdrawRecordActivity.this, withdrawList);
        listview_withdrawRecord.setAdapter(withdrawRecordAdapter);
        listview_withdrawRecord.setMode(PullToRefreshBase.Mode.BOTH);
        listview_withdrawRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 replaces the old rows when it arrives (see applyCashRecord), so offline
                // the rows shown stay.
                applyCashRecord(1);
                // This notifies with the rows currently held; the fetched page triggers its own
                // notify in the callback.
                withdrawRecordAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: pn 4 with total_pn 4 means every page is loaded, so no request is made
                // and only the labels change.
                if (pn < total_pn) {
                    int pn_now = pn + 1;
                    applyCashRecord(pn_now);
                } else {
                    // The (false, true) proxy addresses the bottom loading layout alone.
                    listview_withdrawRecord.getLoadingLayoutProxy(false,true).setLastUpdatedLabel("没有更多");
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setPullLabel("");// 刚下拉时，显示的提示
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setRefreshingLabel("");// 刷新时
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setReleaseLabel("");// 下来达到一定距离时，显示的提示
                }
                withdrawRecordAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();
            }
        });

    }

    /**
     * Nothing runs in the background, so onRefreshComplete happens on the main thread after the
     * listener returns. The indicator stops regardless of when the data arrives.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            listview_withdrawRecord.onRefreshComplete();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches one page; page 1 replaces the list and a later page is appended. Offline, only a
     * toast is shown and nothing else changes.
     */
    private void applyCashRecord(int pn_now) {
        // When offline, pn, total_pn and the list are untouched, so the next pull-up asks for the
        // same page again.
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
            showToast("网络不给力，请稍后再试");
        } else {
            ApplyCashRecordModule applyCashRecordModule = new ApplyCashRecordModule();
            applyCashRecordModule.set_t(getToken());
            // The requested page goes as a string, with the token from getToken, in a PUT to
            // shop/applycashrecord.
            applyCashRecordModule.setPn(String.valueOf(pn_now));
            HttpCommonUtils.httpPut(MainActivity.instance, "shop/applycashrecord?_s=1", applyCashRecordModule, "提现记录", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    UserInfoDao userInfoDao = new UserInfoDao();
                    String result = (String) obj;
                    // UserInfoDao turns the response string into the page number, page count and
                    // rows used below.
                    ApplyCashRecordResult applyCashRecord = userInfoDao.getApplyCashRecord(result);
                    // Page 1 replaces the rows; another page is appended only when it follows the
                    // last page received, so a repeated or outdated reply is dropped.
                    if (applyCashRecord.getPn() == 1) {
                        withdrawList.clear();
                    } else if (applyCashRecord.getPn() != pn + 1) {
                        return;
                    }
                    pn = applyCashRecord.getPn();
                    total_pn = applyCashRecord.getTotal_pn();
                    // addAll keeps the rows in the order the reply lists them, after the rows
                    // already shown.
                    withdrawList.addAll(applyCashRecord.getList());
                    withdrawRecordAdapter.notifyDataSetChanged();
                }

                @Override
                public void requestEmpty(String error, String action) {
                }

                @Override
                public void requestFailed(int errorCode, String errorInfo, String action) {
                    // The failure message is shown as a toast, and no page state is reset.
                    showToast(errorInfo);
                }
            });
        }
    }

}
