/*
 * Lets the user edit a customer's note and saves it to the server. onCreate reads the current note
 * and customer id from the intent, prefills the input and wires the toolbar back button and the
 * affirm button. Tapping affirm runs editCustomerOther, which validates the text and sends a PUT
 * to "u/update?_s=1". On success the new note returns to the caller under "other" with RESULT_OK,
 * which CustomerInfoActivity reads in onActivityResult.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.OtherUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

/**
 * 会员其它信息
 */
public class CustomerOtherActivity extends BaseActivity {


    @InjectView(R.id.layout_affirm)
    public LinearLayout layout_affirm;
    @InjectView(R.id.et_customerOther)
    public EditText et_customerOther;
    private String other;
    private String customerId;

    @Override
    protected int setLayoutId() {
        return R.layout.customer_other_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("备注");
        // Closing with the back icon sets no result, so the caller treats it as cancelled and
        // keeps its old note.
        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        other = intent.getStringExtra("other");
        customerId = intent.getStringExtra("customerId");

        // Prefills only a non-empty note, so an empty one leaves the input on its layout default.
        if (other != null && !other.equals(""))
            et_customerOther.setText(other);

        layout_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCustomerOther();
            }
        });
    }

    /**
     * Rejects empty input, and input for which OtherUtils.isHaveNull returns 0, with a prompt and
     * no request. Otherwise it sends the token, the fixed _v value "b", the note as brief and the
     * customer id as passid.
     */
    public void editCustomerOther() {
        String customerOther = et_customerOther.getText().toString();
        if (customerOther == null || customerOther.equalsIgnoreCase("")||OtherUtils.isHaveNull(customerOther)==0) {
            showToast("请输入备注");
            return;
        }
        CustomerOther customerOtherParams = new CustomerOther();
        customerOtherParams.set_t(getToken());
        customerOtherParams.set_v("b");
        customerOtherParams.setBrief(customerOther);
        customerOtherParams.setPassid(customerId);
        HttpCommonUtils.httpPut(this, "u/update?_s=1", customerOtherParams, "更新会员备注", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                String newOther = et_customerOther.getText().toString();
                // Only the extras reach the caller through setResult; the target class set here
                // plays no part.
                Intent intent = new Intent(CustomerOtherActivity.this, CustomerInfoActivity.class);
                intent.putExtra("other", newOther);
                setResult(RESULT_OK, intent);
                showToast("更新成功");
                finish();
            }

            // An empty result does nothing: the screen stays open and no result is set.
            @Override
            public void requestEmpty(String errorCode, String action) {

            }

            @Override
            public void requestFailed(int requestId, String message, String action) {
                showToast(message);
            }
        });
    }

    /**
     * Request body for the note update, holding the token, the "b" flag, the note text and the
     * customer id.
     */
    class CustomerOther {
        String _t;
        String _v;
        String brief;
        String passid;

        public String getPassid() {
            return passid;
        }

        public void setPassid(String passid) {
            this.passid = passid;
        }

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

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }
    }

}
