/*
 * Shows the rate passed in the "rate" extra, lets the user edit it and saves it with a PUT to
 * shop/setrate. onCreate binds the views, styles the toolbar and attaches setProportion to the
 * confirm row. setProportion checks the text and builds a ProportionModule with the session token
 * and the parsed rate. On success it returns the entered text to the caller as newProportion with
 * RESULT_OK and closes the screen.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ProportionModule;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

/**
 * 设置积分比例
 */
public class IntegrationProportionActivity extends BaseActivity {
    @InjectView(R.id.et_integrationProportion)
    public EditText etIntegrationProportion;
    @InjectView(R.id.tv_affirmProportion)
    public LinearLayout tv_affirmProportion;
    @InjectView(R.id.et_integrationProportion_CZ)
    public EditText et_integrationProportion_CZ;

    @Override
    protected int setLayoutId() {
        return R.layout.integration_proportion_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("送分比例");
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra yields null, which setText shows as empty text, so the field then starts
        // blank.
        String rate = getIntent().getStringExtra("rate");
        etIntegrationProportion.setText(rate);
        tv_affirmProportion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProportion();
            }
        });
    }

    /**
     * 设置送分比例
     */
    public void setProportion() {
        // The text is checked without trimming, so a lone space passes this test and then fails
        // parsing below.
        if (etIntegrationProportion.getText().toString().equalsIgnoreCase("")) {
            showToast("积分比例不能为空");
        } else {
            final String rate_str = etIntegrationProportion.getText().toString();
            int rate;
            try {
                rate = Integer.parseInt(rate_str);
            } catch (NumberFormatException e) {
                // Text that is no int, e.g. too many digits, gets the same hint as a rate out of range.
                rate = -1;
            }

            // Whole numbers from 0 to 100 inclusive are accepted. For example, "50" passes, while
            // "101" or "-3" get the hint.
            if (rate < 0 || rate > 100) {
                showToast("积分比例请设置在0-99");
            } else {
                ProportionModule proportionModule = new ProportionModule();
                proportionModule.set_t(getToken());
                // The parsed value is what gets sent, so "007" goes out as "7", while the result
                // intent below carries the raw text rate_str.
                proportionModule.setRate(String.valueOf(rate));
                HttpCommonUtils.httpPut(this, "shop/setrate?_s=1", proportionModule, "送分比例", new HttpDoneListener() {
                    @Override
                    public void requestSuccess(Object result, String msg) {
                        Intent intent = new Intent(IntegrationProportionActivity.this, MainActivity.class);
                        intent.putExtra("newProportion", rate_str);
                        // The caller receives RESULT_OK and newProportion only on success; on
                        // failure the screen stays open and shows the server message.
                        setResult(RESULT_OK, intent);
                        finish();
                        showToast("设置积分倍数成功");
                    }

                    @Override
                    public void requestEmpty(String msg, String api) {
                    }

                    @Override
                    public void requestFailed(int code, String msg, String api) {
                        showToast(msg);
                    }
                });
            }
        }
    }
}
