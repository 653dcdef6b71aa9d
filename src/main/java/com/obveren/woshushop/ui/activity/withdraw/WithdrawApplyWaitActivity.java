/*
 * Screen showing a withdrawal amount as pending. onCreate binds the amount view and gives the
 * toolbar a back arrow that closes the screen. When the activity has an intent, it shows that
 * intent's withdrawNum extra.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;

import java.text.DecimalFormat;

public class WithdrawApplyWaitActivity extends BaseActivity {

    @InjectView(R.id.tv_withdrawMoney)
    public TextView tvWithdrawMoney;

    @Override
    protected int setLayoutId() {
        return R.layout.withdraw_apply_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("申请提现");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawApplyWaitActivity.this.finish();
            }
        });

        DecimalFormat df = new DecimalFormat("#####0.00");//格式化小数
        Intent intent = this.getIntent();
        if (intent != null) {
            String withdrawNum = intent.getStringExtra("withdrawNum");
            // Unlike the success screen, this value is not divided by 100. It is shown as passed,
            // formatted to two decimals: "12.5" shows as 12.50 and "1250" as 1250.00.
            tvWithdrawMoney.setText(df.format(Double.parseDouble(withdrawNum)));
        }

    }
}
