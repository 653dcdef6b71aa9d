/*
 * Shows the customers who hold one recharge card, page by page, and loads the next page when the
 * user pulls up at the list end. onCreate reads cardId, asks for page 1, and binds
 * CardUsersAdapter to cardUserInfoList. Each successful reply appends its "passes" to that list
 * and takes pn and total_pn from the page info. A pull asks for page pn + 1 only while pn <
 * total_pn. Otherwise it relabels the footer to say there is nothing more. FinishRefresh ends the
 * pull animation afterwards.
 */
package com.obveren.woshushop.ui.activity.card;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.CardCustomersModule;
import com.obveren.woshushop.bean.result.CardUserInfo;
import com.obveren.woshushop.bean.result.PageInfo;
import com.obveren.woshushop.module.card.CardDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.CardUsersAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值卡的用户列表
 */
public class CardCustomerActivity extends BaseActivity {

    @InjectView(R.id.listview_cardUsers)
    public PullToRefreshListView listview_cardUsers;
    /**
     * Comes from the "cardId" intent extra and is sent as card_id on every page request. It is
     * null if the extra is missing.
     */
    private String cardId;
    /**
     * The page number the last successful reply reported. onCreate sets it to 1, and only
     * requestSuccess changes it after that.
     */
    private int pn;
    /**
     * Stays 0 until the first reply arrives. A pull before then finds 1 < 0 false and shows the
     * "没有更多" labels instead of requesting.
     */
    private int total_pn;
    /**
     * True while a page request is pending. A pull meanwhile asks for nothing, so the same page is
     * not asked for, and added, twice.
     */
    private boolean loading;

    private List<CardUserInfo> cardUserInfoList = new ArrayList<>();
    public CardUsersAdapter cardUsersAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.card_users_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("用卡顾客");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        cardId = intent.getStringExtra("cardId");

        pn = 1;
        getCardCustomers(pn);

        cardUsersAdapter = new CardUsersAdapter(this, cardUserInfoList);
        listview_cardUsers.setAdapter(cardUsersAdapter);

        // Only a pull from the bottom end of the list triggers onRefresh.
        listview_cardUsers.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listview_cardUsers.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (pn < total_pn) {
                    // A copy is used so that pn changes only when the server answers. A failed
                    // request leaves pn as it was, and the next pull asks for the same page again.
                    // For example, pn 2 with total_pn 5 asks for page 3.
                    int pn_now = pn;
                    pn_now += 1;
                    getCardCustomers(pn_now);
                } else {
                    // The arguments (false, true) choose only the end loading layout, so the
                    // footer changes and the header is left alone.
                    listview_cardUsers.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多");
                    listview_cardUsers.getLoadingLayoutProxy(false, true).setPullLabel("");
                    listview_cardUsers.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                    listview_cardUsers.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                }
                // Runs whether or not a request was sent. The rows added by the reply are also
                // notified by the reply handler.
                cardUsersAdapter.notifyDataSetChanged();
                // Ends the pull at once, without waiting for the page request. Completing it from
                // onPostExecute puts the call on a later main-thread turn instead of inside
                // onRefresh.
                new FinishRefresh().execute();
            }
        });
    }

    public void getCardCustomers(int pn_now) {
        // Drops the call while another page is pending. The pull that made it still completes
        // through FinishRefresh.
        if (loading) {
            return;
        }
        loading = true;
        CardCustomersModule cardCustomersModule = new CardCustomersModule();
        cardCustomersModule.set_t(getToken());
        cardCustomersModule.set_v("b");
        cardCustomersModule.setCard_id(cardId);
        cardCustomersModule.setPn(String.valueOf(pn_now));
        HttpCommonUtils.httpPut(CardCustomerActivity.this, "card/u?_s=1", cardCustomersModule, "获取某个充值卡下面所有的用户", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object result, String url) {
                // The flag is cleared before parsing, so a reply that cannot be parsed still does
                // not block later pulls.
                loading = false;
                CardDao cardDao = new CardDao();
                Map<String, Object> cardCustomer = cardDao.getCardCustomers((String) result);
                PageInfo pageInfo = (PageInfo) cardCustomer.get("page");
                // pn and total_pn come from the server's page info, not from the page number that
                // was requested.
                pn = pageInfo.getPn();
                total_pn = pageInfo.getTotal_page();
                List<CardUserInfo> cardUserInfoList_new = (List<CardUserInfo>) cardCustomer.get("passes");
                // Pages accumulate. Page 3's rows go after those of pages 1 and 2.
                cardUserInfoList.addAll(cardUserInfoList_new);
                cardUsersAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestEmpty(String result, String url) {
                // Every outcome clears loading. Without this, each later pull would return at the
                // guard and never load again.
                loading = false;
            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String url) {
                loading = false;
                showToast(failedMessage);
            }
        });
    }

    //刷新完成
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Stops the pull-to-refresh indicator. The empty background step only makes sure this
            // runs after onRefresh has returned.
            listview_cardUsers.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
