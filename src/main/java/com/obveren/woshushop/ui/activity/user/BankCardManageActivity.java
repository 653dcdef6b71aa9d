/*
 * Lets the user edit the withdrawal bank card and save it to the server. onCreate fills the four
 * edit fields from the launching intent's extras. The save button's onClick refuses to go on while
 * any field is empty, then setBank sends the values with the session token in a PUT request. On
 * success the same values go back to the caller through setResult with RESULT_OK and the screen
 * closes; on failure it stays open and shows the server's message.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.NewBankModule;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity;
import com.obveren.woshushop.utils.FontsUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

public class BankCardManageActivity extends BaseActivity implements View.OnClickListener{
    
    /**
     * The fields are public so that the generated injector in this package can assign them
     * directly.
     */
    @InjectView(R.id.et_bankcardNum)
    public EditText etBankcardNum;
    @InjectView(R.id.et_bankName)
    public EditText et_bankName;
    @InjectView(R.id.et_bankAddress)
    public EditText etBankAddress;
    @InjectView(R.id.et_bankCustomerName)
    public EditText etBankCustomerName;
    @InjectView(R.id.btn_saveBankcardInfo)
    public Button btnSaveBankcardInfo;
    @InjectView(R.id.tv_KH)
    public TextView tv_KH;
    @InjectView(R.id.tv_YHMC)
    public TextView tv_YHMC;
    @InjectView(R.id.tv_KHH)
    public TextView tv_KHH;
    @InjectView(R.id.tv_HM)
    public TextView tv_HM;
    @Override
    protected int setLayoutId() {
        return R.layout.bankcard_manage_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every injected field is null until this call returns, so no view may be touched before
        // it.
        ButterKnife.inject(this);
        setToolbarTitle("账户管理");
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // The card number arrives under the key "code" but is returned under "banknum". A missing
        // extra gives null, which setText shows as an empty field.
        String code = intent.getStringExtra("code");
        String bankname = intent.getStringExtra("bankname");
        String username = intent.getStringExtra("card_own");
        String post_bank = intent.getStringExtra("post_bank");
        etBankcardNum.setText(code);
        et_bankName.setText(bankname);
        etBankAddress.setText(post_bank);
        etBankCustomerName.setText(username);


        btnSaveBankcardInfo.setOnClickListener(this);
    }

    /**
     * Applies the shared typeface from FontsUtils to all nine views; it dereferences each field,
     * so it can only run after injection.
     */
    private void initFont() {
        etBankcardNum.setTypeface(FontsUtils.getTypeface(this));
        et_bankName.setTypeface(FontsUtils.getTypeface(this));
        etBankAddress.setTypeface(FontsUtils.getTypeface(this));
        etBankCustomerName.setTypeface(FontsUtils.getTypeface(this));
        btnSaveBankcardInfo.setTypeface(FontsUtils.getTypeface(this));
        tv_KH.setTypeface(FontsUtils.getTypeface(this));
        tv_YHMC.setTypeface(FontsUtils.getTypeface(this));
        tv_KHH.setTypeface(FontsUtils.getTypeface(this));
        tv_HM.setTypeface(FontsUtils.getTypeface(this));
    }
    
    /**
     * Reads the four fields as they are when save is pressed. They are final so the success
     * callback returns exactly what was sent, not anything typed after the request started.
     */
    public void setBank(){
        final String bankNum = etBankcardNum.getText().toString();
        final String bankname = et_bankName.getText().toString();
        final String bankAddress = etBankAddress.getText().toString();
        final String bankUserName = etBankCustomerName.getText().toString();
        NewBankModule newBankModule = new NewBankModule();
        newBankModule.set_t(getToken());
        newBankModule.setCard_no(bankNum);
        newBankModule.setBank_name(bankname);
        newBankModule.setCard_owner(bankUserName);
        newBankModule.setPost_bank(bankAddress);
        // HttpCommonUtils reports back through one of three callbacks: success, empty, or failure
        // with a code and a hint message.
        HttpCommonUtils.httpPut(this, "shop/setcard?_s=1", newBankModule, "设置提现银行卡", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object t, String requestCode) {
                Intent intent = new Intent(BankCardManageActivity.this, WithDrawActivity.class);
                intent.putExtra("banknum",bankNum);
                intent.putExtra("bankname",bankname);
                intent.putExtra("post_bank",bankAddress);
                intent.putExtra("card_own",bankUserName);
                // The intent only carries the result back to the screen that started this one for
                // a result. Naming WithDrawActivity on it starts nothing.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void requestEmpty(String hintMsg, String requestCode) {

            }

            @Override
            public void requestFailed(int failedCode, String hintMsg, String requestCode) {
                // The screen stays open with the typed values, so the user can correct them and
                // save again.
                showToast(hintMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_saveBankcardInfo:
                // equalsIgnoreCase("") is an exact empty check, so a field holding only spaces
                // passes and is sent as it is.
                if(etBankcardNum.getText().toString().equalsIgnoreCase("")||et_bankName.getText().toString().equalsIgnoreCase("")||etBankAddress.getText().toString().equalsIgnoreCase("")
                        ||etBankCustomerName.getText().toString().equalsIgnoreCase(""))
                {
                    showToast("请完整填写信息");
                }else {
                    setBank();
                }
                break;
        }
    }
    
    
}
