/*
 * Lists every recharge card the shop has created, so that one can be given to the customer whose
 * id arrives in the intent. onCreate sends the card/list request and then binds a
 * CardAddToCustomerAdapter to cardListInfoResultList, a list it shares with the reply handler. The
 * handler appends the returned cards to that same list and notifies the adapter. It also switches
 * the empty-data image on or off.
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
import com.obveren.woshushop.bean.params.TokenCommonModule;
import com.obveren.woshushop.bean.result.CardListInfoResult;
import com.obveren.woshushop.module.card.CardDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.CardAddToCustomerAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardAddToCustomerActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.layout_affirm)
    public LinearLayout layout_affirm;

    @InjectView(R.id.listview_all_card)
    public ListView listview_all_card;

    /**
     * Owned by this activity and shared with the adapter. The reply adds to it in place, so the
     * adapter sees the new rows without being rebuilt.
     */
    private List<CardListInfoResult> cardListInfoResultList = new ArrayList<>();
    private CardAddToCustomerAdapter cardListAdapter;


    //加载空白控件
    @InjectView(R.id.image_nullData)
    public ImageView image_nullData;


    private String customerId;
    /**
     * Static reference to the most recently created instance, set in onCreate, so that other code
     * can reach this screen.
     */
    public static Activity addCardToCActivity;

    @Override
    protected int setLayoutId() {
        return R.layout.card_addto_customer_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        addCardToCActivity = this;
        setToolbarTitle("添加充值卡");
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // customerId stays null if there is no intent or no "customerID" extra. It is passed
            // to the adapter as it is.
            customerId = intent.getStringExtra("customerID");
        }
        //获取所有的充值卡
        getAllCard();
        // requestSuccess calls cardListAdapter.notifyDataSetChanged, so the adapter must be set
        // before the reply is delivered.
        cardListAdapter = new CardAddToCustomerAdapter(CardAddToCustomerActivity.this, cardListInfoResultList, customerId);
        listview_all_card.setAdapter(cardListAdapter);
        cardListAdapter.notifyDataSetChanged();

        layout_affirm.setOnClickListener(this);
    }

    /**
     * Sends only the token and the fixed "b" to card/list. The reply's "list" entry supplies the
     * rows.
     */
    public void getAllCard() {
        TokenCommonModule tokenCommonModule = new TokenCommonModule();
        tokenCommonModule.set_t(getToken());
        tokenCommonModule.set_v("b");
        HttpCommonUtils.httpPut(CardAddToCustomerActivity.this, "card/list?_s=1", tokenCommonModule, "商户创建的所有充值卡", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object result, String url) {
                CardDao cardDao = new CardDao();
                Map<String, Object> shopAllCardMap = cardDao.getShopAllCard((String) result);
                List<CardListInfoResult> cardListInfoResultList_new = (List<CardListInfoResult>) shopAllCardMap.get("list");
                // A missing list shows the empty-data image and leaves the adapter untouched.
                if (cardListInfoResultList_new == null) {
                    image_nullData.setVisibility(View.VISIBLE);
                } else {
                    // The new cards are appended, not put in place of the old ones, so the list
                    // starts empty only because this method runs once, from onCreate.
                    cardListInfoResultList.addAll(cardListInfoResultList_new);
                    cardListAdapter.notifyDataSetChanged();
                    //没有数据时,显示提示界面,否则，隐藏
                    if (cardListInfoResultList.size() == 0) {
                        image_nullData.setVisibility(View.VISIBLE);
                    } else {
                        image_nullData.setVisibility(View.GONE);
                    }
                }
            }

            // An empty reply changes nothing, so the image keeps its layout default.
            @Override
            public void requestEmpty(String result, String url) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String url) {
                showToast(failedMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
