/*
 * This is a screen for adding a customer to a queue, with a back arrow and a styled toolbar.
 * onCreate binds the inputs and the button through ButterKnife, sets the toolbar title, icon and
 * colours, and wires the two click handlers. The back arrow closes the screen.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;

public class QueueAddCustomerActivity extends BaseActivity {

    @InjectView(R.id.et_power_explain)
    public EditText et_power_explain;
    @InjectView(R.id.ed_customerPhone)    //客户手机号码
    public EditText ed_customerPhone;
    @InjectView(R.id.ed_customerName)    //客户名称
    public EditText ed_customerName;
    @InjectView(R.id.btn_addCustomer)    //添加顾客
    public Button btn_addCustomer;
    /**
     * The layout id this screen reports to BaseActivity. It has to contain every id bound below,
     * or injection fails.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.queue_add_customer_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields stay null until this call, so no field may be used before it. That
        // is why every listener is attached after it.
        ButterKnife.inject(this);
        setToolbarTitle("添加顾客");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The add button only shows a toast. Neither text field is read here.
        btn_addCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("添加顾客");
            }
        });
    }

}
