/*
 * Shows the shop's integral balance screen. onCreate binds the views, styles the toolbar, fills a
 * list with ten blank IntegralDetailInfo entries and hands that list to an IntegralDetailAdapter
 * for the ListView. The back arrow closes the screen. The buy button is handled by the activity's
 * own onClick, which shows a toast and opens BuyIntegralActivity. The balance text view is bound
 * but not written here.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IntegralDetailInfo;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.IntegralDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class SurplusIntegrationActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.tv_surplusIntegral)
    public TextView tvSurplusIntegral;
    @InjectView(R.id.btn_buyIntegral)
    public Button btnBuyIntegral;
    @InjectView(R.id.listview_integralDetail)
    public ListView listviewIntegralDetail;
    private IntegralDetailAdapter integralDetailAdapter;
    /**
     * Backing list shared by reference with the adapter; initList fills it before the adapter is
     * built.
     */
    private List<IntegralDetailInfo> integralDetailInfoList = new ArrayList<IntegralDetailInfo>();
    /**
     * initList reuses this field for each new entry, so afterwards it points to the last one
     * added.
     */
    private IntegralDetailInfo integralDetailInfo;
    @Override
    protected int setLayoutId() {
        return R.layout.surplus_integral_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the adapter is attached and the click listener set, since
        // those calls use the injected fields.
        ButterKnife.inject(this);
        setToolbarTitle("积分余额");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initList();
        integralDetailAdapter = new IntegralDetailAdapter(this,integralDetailInfoList);
        listviewIntegralDetail.setAdapter(integralDetailAdapter);
        btnBuyIntegral.setOnClickListener(this);
    }
    /**
     * 测试数据
     */
    public void initList(){
        // Adds ten default-constructed entries, so the adapter starts with ten items.
        for (int i = 0; i < 10; i ++){
            integralDetailInfo = new IntegralDetailInfo();
            integralDetailInfoList.add(integralDetailInfo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_buyIntegral:
                showToast("购买积分");
                Intent intent = new Intent(this,BuyIntegralActivity.class);
                startActivity(intent);
                break;
        }
    }
}
