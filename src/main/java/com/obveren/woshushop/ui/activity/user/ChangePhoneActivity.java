/*
 * Lets the store change its contact phone number. onCreate prefills the input from the
 * "storePhone" extra and makes the confirm row call affirmNewPhone. That method rejects an empty
 * or invalid number, then sends the trimmed value with the session token in a PUT request. On
 * success UserInfoDao parses the response, the returned number goes back to the caller under
 * "newPhone" with RESULT_OK, and the screen closes.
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
import com.obveren.woshushop.bean.params.SetPhoneModule;
import com.obveren.woshushop.bean.result.SetPhoneResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.ValidateUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

public class ChangePhoneActivity extends BaseActivity{
    @InjectView(R.id.layout_affirmPhone)
    public LinearLayout layout_affirmPhone;
    @InjectView(R.id.et_newPhone)
    public EditText et_newPhone;

    /**
     * Holds the number from the intent at first; after a successful change it is replaced by the
     * number the server returns.
     */
    private String phone;
    @Override
    protected int setLayoutId() {
        return R.layout.change_phone_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("修改电话");
        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phone = getIntent().getStringExtra("storePhone");
        et_newPhone.setText(phone);
        layout_affirmPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                affirmNewPhone();
            }
        });
    }
    
    public void affirmNewPhone(){
        // The empty check runs on the raw text, while the format check below runs on the trimmed
        // text.
        if(et_newPhone.getText().toString().equalsIgnoreCase("")){
            showToast("手机号不能为空");
        }else if(!ValidateUtils.isMobileNO(et_newPhone.getText().toString().trim())){
            showToast("请输入正确手机号");
        }else {
            // The trimmed text is sent, the same form the validation above checked.
            final String newPhone = et_newPhone.getText().toString().trim();
            SetPhoneModule setPhoneModule = new SetPhoneModule();
            setPhoneModule.set_t(getToken());
            setPhoneModule.setTel(newPhone);
            HttpCommonUtils.httpPut(this, "shop/edittel?_s=1", setPhoneModule, "修改电话",
                    new HttpDoneListener() {
                        @Override
                        public void requestSuccess(Object t, String requestCode) {
                            UserInfoDao userInfoDao = new UserInfoDao();
                            // The response object is cast to String and parsed, so the number
                            // handed back is the server's, not the typed one.
                            SetPhoneResult setPhoneResult = userInfoDao.setStorePhone((String)t);
                            phone = setPhoneResult.getTel();
                            // The intent only carries the result; MainActivity is not started by
                            // it.
                            Intent intent  = new Intent(ChangePhoneActivity.this, MainActivity.class);
                            intent.putExtra("newPhone",phone);
                            setResult(RESULT_OK,intent);
                            finish();
                            // finish only schedules the close, so this toast still runs.
                            showToast("修改电话成功");
                        }

                        @Override
                        public void requestEmpty(String hintMsg, String requestCode) {

                        }

                        @Override
                        public void requestFailed(int failedCode, String hintMsg, String requestCode) {
                            // On failure the input keeps what was typed, so the user can retry.
                            showToast(hintMsg);
                        }
                    });

        }

    }
}
