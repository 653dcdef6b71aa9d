/*
 * Edits the privilege text of one customer and saves it to the server. The customer id and current
 * text come from the launching intent, and the save button checks the input before sending it. On
 * success the server's stored privilege goes back to the caller as the activity result under
 * "privilege", the screen closes and a broadcast is sent. A failure shows the server message and
 * keeps the screen open for another try.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.SetPrivilegeModule;
import com.obveren.woshushop.bean.result.SetPrivilegeResult;
import com.obveren.woshushop.module.customer.CustomerDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.OtherUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

public class SetPrivilegeActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.et_privilege)
    public EditText etPrivilege;

    @InjectView(R.id.btn_savePrivilege)
    public Button btnSavePrivilege;

    @InjectView(R.id.tv_privilege_other)
    public TextView tv_privilege_other;

    /**
     * Read from the "customerId" extra and sent as passid with every save.
     */
    private String customerId;

    @Override
    protected int setLayoutId() {
        return R.layout.set_privilege_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("设置特权");

        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        // Prefills the field with the current privilege. If the extra is absent, the field starts
        // empty.
        String privilege = intent.getStringExtra("customer_privilege");

        etPrivilege.setText(privilege);

        btnSavePrivilege.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_savePrivilege://保存特权
                String body = etPrivilege.getText().toString();
                // The save goes ahead unless OtherUtils.isHaveNull returns 0 for non-empty text.
                // Empty text is therefore sent as a save.
                if(OtherUtils.isHaveNull(body) == 0&&etPrivilege.getText().toString().length()>0){
                    showToast("请输入合理特权");
                }else{
                    setPrivilege();
                }
                break;
        }
    }

    private void setPrivilege() {
        // Reads the field again at send time, so the sent text is the one that was checked.
        String privilegeInfo = etPrivilege.getText().toString();
        SetPrivilegeModule setPrivilegeModule = new SetPrivilegeModule();
        setPrivilegeModule.set_t(getToken());
        setPrivilegeModule.setPassid(customerId);
        setPrivilegeModule.setPrivilege(privilegeInfo);

        HttpCommonUtils.httpPut(this, "shop/setprivilege?_s=1", setPrivilegeModule, "设置特权", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object connent, String action) {
                CustomerDao customerDao = new CustomerDao();
                // The response body is cast to String and parsed. Only the returned privilege is
                // used, and the shop and pass ids are read and dropped.
                SetPrivilegeResult setPrivilegeResult = customerDao.setPrivilege(((String) connent));
                setPrivilegeResult.getShop_id();
                setPrivilegeResult.getPassid();
                String privilege = setPrivilegeResult.getPrivilege();
                Intent intent = new Intent(SetPrivilegeActivity.this,CustomerInfoActivity.class);
                intent.putExtra("privilege",privilege);
                // The result carries the server's value, not the typed text, so the caller shows
                // what was actually stored.
                setResult(RESULT_OK,intent);
                finish();
                // The broadcast is sent after finish is called. finish only schedules the close,
                // so the activity can still send it.
                noticeHave2();
            }

            @Override
            public void requestEmpty(String s, String action) {

            }

            @Override
            public void requestFailed(int returnCode, String connent, String action) {
                showToast(connent);
            }
        });
    }
    /**
     * Sends an implicit broadcast with the action "com.obveren.chatUnreadTotal" and no extras. Any
     * receiver registered for that action reacts to it.
     */
    public void noticeHave2() {

        Intent intent = new Intent("com.obveren.chatUnreadTotal");
        this.sendBroadcast(intent);
    }
}
