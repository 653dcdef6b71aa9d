/*
 * Shows the withdrawal amount from the launching intent, formatted to two decimals, above a
 * pull-to-refresh list of withdrawal records that loads one page per request. onCreate requests
 * page 1 and wires the pull handlers. Pulling down asks for page 1 again. Pulling up asks for the
 * page after pn while pn is below total_pn. applyCashRecord sends each request, and its success
 * callback is the only place that changes pn, total_pn and withdrawList, the list the adapter
 * displays.
 */
package com.obveren.woshushop.ui.activity.withdraw;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawApplyWaitActivity2 extends BaseActivity {

    /**
     * The generated injector fills this during ButterKnife.inject in onCreate, so it is null
     * before that call.
     */
    @InjectView(R.id.tv_withdrawMoney)
    public TextView tvWithdrawMoney;

    /**
     * The adapter's backing list is changed in place and never reassigned, so the adapter keeps
     * seeing its contents.
     */
    private List<ApplyCashDetailResult> withdrawList = new ArrayList<>();
    private WithdrawRecordAdapter withdrawRecordAdapter;
    private PullToRefreshListView listview_withdrawRecord;

    /**
     * pn is the last page accepted from the server and total_pn the page count it reported.
     * total_pn stays 0 until the first reply, so a pull-up before then finds nothing more to load.
     */
    private int pn;
    private int total_pn;

    @Override
    protected int setLayoutId() {
        return R.layout.withdraw_apply_layout_2;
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
            public void onClick(View v) {
                finish();
            }
        });
        // The format keeps at least one integer digit and exactly two decimals: "12.5" shows as
        // 12.50 and "3" as 3.00.
        DecimalFormat df = new DecimalFormat("#####0.00");
        //展示提现金额
        Intent intent = getIntent();
        if (intent != null) {
            String withdrawNum = intent.getStringExtra("withdrawNum");
            // The withdrawNum extra must be a numeric string; a missing or non-numeric value makes
            // parseDouble throw.
            tvWithdrawMoney.setText(df.format(Double.parseDouble(withdrawNum)));

        }

        listview_withdrawRecord = (PullToRefreshListView) findViewById(R.id.listview_withdrawRecord);
        // Only the request is sent here; the page number carried by the reply then overwrites pn.
        pn = 1;
        applyCashRecord(pn);

        withdrawRecordAdapter = new WithdrawRecordAdapter(WithdrawApplyWaitActivity2.this, withdrawList);
        listview_withdrawRecord.setAdapter(withdrawRecordAdapter);
        listview_withdrawRecord.setMode(PullToRefreshBase.Mode.BOTH);
        listview_withdrawRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 replaces the old rows when it arrives (see applyCashRecord), so offline
                // the rows shown stay.
                applyCashRecord(1);
                withdrawRecordAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With pn 2 and total_pn 5 this asks for page 3. Once pn reaches 5, the footer
                // labels change instead and nothing is requested.
                if (pn < total_pn) {
                    int pn_now = pn + 1;
                    applyCashRecord(pn_now);
                } else {
                    // getLoadingLayoutProxy(false, true) addresses only the bottom loading layout,
                    // so the pull-down header keeps its labels.
                    listview_withdrawRecord.getLoadingLayoutProxy(false,true).setLastUpdatedLabel("没有更多");
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setPullLabel("");// 刚下拉时，显示的提示
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setRefreshingLabel("");// 刷新时
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setReleaseLabel("");// 下来达到一定距离时，显示的提示
                }
                // This runs before any reply arrives; the success callback notifies again once
                // rows are added.
                withdrawRecordAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();
            }
        });
    }

    /**
     * The empty background work makes onPostExecute run on the main thread after the pull listener
     * has returned, ending the refresh indicator without waiting for the HTTP reply.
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
     * Requests one page of records; page 1 replaces the list and a later page is appended. When
     * offline it only shows a toast, leaving pn and the list unchanged.
     */
    private void applyCashRecord(int pn_now) {
        // Both the network check and the request use MainActivity.instance as their context, not
        // this activity.
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
            showToast("网络不给力，请稍后再试");
        } else {
            ApplyCashRecordModule applyCashRecordModule = new ApplyCashRecordModule();
            applyCashRecordModule.set_t(getToken());
            // The page number is sent as a string together with the session token from getToken.
            applyCashRecordModule.setPn(String.valueOf(pn_now));
            HttpCommonUtils.httpPut(MainActivity.instance, "shop/applycashrecord?_s=1", applyCashRecordModule, "提现记录", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    UserInfoDao userInfoDao = new UserInfoDao();
                    String result = (String) obj;
                    ApplyCashRecordResult applyCashRecord = userInfoDao.getApplyCashRecord(result);
                    // Page 1 replaces the rows; another page is appended only when it follows the
                    // last page received, so a repeated or outdated reply is dropped.
                    if (applyCashRecord.getPn() == 1) {
                        withdrawList.clear();
                    } else if (applyCashRecord.getPn() != pn + 1) {
                        return;
                    }
                    pn = applyCashRecord.getPn();
                    // total_pn is refreshed from every accepted reply, so pull-up uses the latest
                    // page count.
                    total_pn = applyCashRecord.getTotal_pn();
                    withdrawList.addAll(applyCashRecord.getList());
                    withdrawRecordAdapter.notifyDataSetChanged();
                }

                @Override
                public void requestEmpty(String error, String action) {
                }

                @Override
                public void requestFailed(int errorCode, String errorInfo, String action) {
                    // The error text from the callback is shown, and the list stays as it was.
                    showToast(errorInfo);
                }
            });
        }
    }


}
