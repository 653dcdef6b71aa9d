/*
 * Lists the recharge cards that one customer holds at this shop and offers a button to add another
 * card. onCreate reads the customer's id, name and avatar from the intent and points the add
 * button to CardAddToCustomerActivity. onResume runs on the first show and on each return. Each
 * time, it clears the list, asks u/cards for the cards, and binds a new adapter. A counter lets
 * only the newest request's reply fill the list. CustomerCardModule carries the request fields.
 */
package com.obveren.woshushop.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.SwipingCardListInfoResult;
import com.obveren.woshushop.bean.result.SwipingCardListResult;
import com.obveren.woshushop.module.card.CardDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.SwipingCardListAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerHaveCardActivity extends BaseActivity {

    @InjectView(R.id.listview_customerCard)
    public ListView listview_customerCard;

    /**
     * A new adapter replaces this one on every onResume. The reply handler notifies whichever
     * adapter is current when the reply arrives.
     */
    private SwipingCardListAdapter swipingCardListAdapter;
    /**
     * Number of the latest request. Only its reply fills the list; a reply to a fetch of an earlier
     * resume still pending is dropped, so the cards are not added twice.
     */
    private int request;
    private List<SwipingCardListInfoResult> swipingCardListInfoResultList = new ArrayList<>();


    @InjectView(R.id.btn_addMemberCard)
    public LinearLayout btn_addMemberCard;

    @InjectView(R.id.image_nullData)
    public ImageView image_nullData;


    //顾客ID
    private String customerId;
    //顾客姓名
    private String customerName;
    //顾客头像
    private String customerAvatar;

    /**
     * Static reference to the most recently created instance, set in onCreate, so that other code
     * can reach this screen.
     */
    public static Activity customerCardListActivity;

    @Override
    protected int setLayoutId() {
        return R.layout.customer_cardlist_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        customerCardListActivity = this;
        setToolbarTitle("划卡");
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
        // Each extra is null when absent. The name and avatar go only to the adapter, and the id
        // is used for requests and for adding cards.
        customerId = intent.getStringExtra("customerID");
        customerName = intent.getStringExtra("customerName");
        customerAvatar = intent.getStringExtra("customerAvatar");

        btn_addMemberCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerHaveCardActivity.this, CardAddToCustomerActivity.class);
                // The id is passed on under the same "customerID" key that
                // CardAddToCustomerActivity reads.
                intent.putExtra("customerID", customerId);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared before each fetch, so after returning from the add-card screen it
        // holds only the newest reply's cards and not a second copy.
        swipingCardListInfoResultList.clear();
        customerCards();
        swipingCardListAdapter = new SwipingCardListAdapter(CustomerHaveCardActivity.this, swipingCardListInfoResultList, customerName, customerAvatar);
        listview_customerCard.setAdapter(swipingCardListAdapter);
        swipingCardListAdapter.notifyDataSetChanged();
    }

    public void customerCards() {
        // The counter is increased before each request and captured. The first resume sends
        // request 1 and the second sends request 2. A late reply to request 1 then sees 1 != 2 and
        // returns.
        final int request_now = ++request;
        CustomerCardModule customerCardModule = new CustomerCardModule();
        customerCardModule.set_t(getToken());
        customerCardModule.set_v("b");
        // The customer id is sent under the field name passid.
        customerCardModule.setPassid(customerId);
        HttpCommonUtils.httpPut(CustomerHaveCardActivity.this, "u/cards?_s=1", customerCardModule, "获取会员所持有的本店的充值卡", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object result, String url) {
                if (request_now != request) {
                    return;
                }
                CardDao cardDao = new CardDao();
                SwipingCardListResult swipingCardListResult = cardDao.getCustomerCards((String) result);
                // The returned cards are appended to the list that was cleared in onResume.
                swipingCardListInfoResultList.addAll(swipingCardListResult.getCards());
                swipingCardListAdapter.notifyDataSetChanged();
                // Zero cards shows the empty-data image, and any card hides it.
                if (swipingCardListInfoResultList.size() == 0) {
                    image_nullData.setVisibility(View.VISIBLE);
                } else {
                    image_nullData.setVisibility(View.GONE);
                }

            }

            // An empty reply leaves the list cleared and the image in whatever state it had.
            @Override
            public void requestEmpty(String result, String url) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String url) {
                // The request counter is not checked here, so a failure from an earlier fetch
                // still shows its message.
                showToast(failedMessage);
            }
        });
    }

    /**
     * Request body given to httpPut: the token, the fixed "b", and the customer id as passid.
     */
    class CustomerCardModule {
        private String _t;
        private String _v;
        private String passid;

        public String get_t() {
            return _t;
        }

        public void set_t(String _t) {
            this._t = _t;
        }

        public String get_v() {
            return _v;
        }

        public void set_v(String _v) {
            this._v = _v;
        }

        public String getPassid() {
            return passid;
        }

        public void setPassid(String passid) {
            this.passid = passid;
        }
    }
}
