/*
 * Confirmation screen shown after a withdrawal request succeeds. onCreate binds the amount view
 * and styles the toolbar with a back arrow that closes the screen. It then shows the requested
 * amount from the intent's withdrawNum extra, converted from cents to yuan.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;

import java.text.DecimalFormat;

public class WithdrawApplySuccessActivity extends BaseActivity {

    @InjectView(R.id.tv_withdrawMoney)
    public TextView tvWithdrawMoney;

    @Override
    protected int setLayoutId() {
        return R.layout.withdraw_success_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("申请提现");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        // The back arrow only finishes this screen. The request screen already finished itself, so
        // it is not shown again.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawApplySuccessActivity.this.finish();
            }
        });

        DecimalFormat df = new DecimalFormat("#####0.00");//格式化小数
        // Expected in cents, as WithDrawActivity2 sends it; "1250" displays as 12.50.
        String money = getIntent().getStringExtra("withdrawNum");
        // Divides by 100 and keeps two decimals, so "5" shows as 0.05 and "100000" as 1000.00.
        tvWithdrawMoney.setText(df.format(Double.parseDouble(money)/100));
    }
}
