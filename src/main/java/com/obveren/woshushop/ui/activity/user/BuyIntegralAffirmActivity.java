/*
 * Shows the purchase-confirmation screen for points and handles its two payment buttons. onCreate
 * injects the views, adds a back arrow that finishes the activity, and registers this activity as
 * the click listener of both buttons. onClick tells the buttons apart by view ID and shows a toast
 * for each.
 */
package com.obveren.woshushop.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;

public class BuyIntegralAffirmActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.tv_integralNum)
    public TextView tvIntegralNum;
    @InjectView(R.id.tv_integralMoney)
    public TextView tvIntegralMoney;
    @InjectView(R.id.tv_integralFavour)
    public TextView tvIntegralFavour;
    @InjectView(R.id.tv_integralBalance)
    public TextView tvIntegralBalance;
    @InjectView(R.id.tv_integralCash)
    public TextView tvIntegralCash;
    @InjectView(R.id.btn_zhiFuBaoPay)
    public Button btnZhiFuBaoPay;
    @InjectView(R.id.btn_weiXinPay)
    public Button btnWeiXinPay;
    @Override
    protected int setLayoutId() {
        return R.layout.buy_integral_2_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("积分充值");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both buttons share one listener, so onClick below has to switch on the view ID.
        btnWeiXinPay.setOnClickListener(this);
        btnZhiFuBaoPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons carry this listener, so no other IDs arrive here.
        switch (view.getId()){
            case R.id.btn_zhiFuBaoPay:
                showToast("支付宝");
                break;
            case R.id.btn_weiXinPay:
                showToast("微信");
                break;
        }
    }
}
