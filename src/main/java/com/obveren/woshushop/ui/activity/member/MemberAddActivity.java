/*
 * Shows a form for adding a member, checks the entered name and phone, and sends them to the
 * server. onCreate binds the views, styles the toolbar, and wires the back arrow and the add
 * button. addMember reads the fields and validates them in order. When both checks pass, it fills
 * an AddMemberModule and hands it to HttpCommonUtils.httpPut. The screen closes once the server
 * reports success; MemberListActivity, which opens it, reloads its list in onResume.
 */
package com.obveren.woshushop.ui.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.module.member.MemberDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.ValidateUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

public class MemberAddActivity extends BaseActivity {

    @InjectView(R.id.ed_memberPhone)
    public EditText ed_memberPhone;

    @InjectView(R.id.ed_memberName)
    public EditText ed_memberName;

    @InjectView(R.id.et_power_explain)
    public EditText et_power_explain;
    @InjectView(R.id.btn_addMember)
    public Button btn_addMember;
    @Override
    protected int setLayoutId() {
        return R.layout.member_add_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the listener setup below, because btn_addMember stays null
        // until ButterKnife assigns it.
        ButterKnife.inject(this);
        setToolbarTitle("添加会员");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_addMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMember();
            }
        });


    }





    /**
     * 添加会员
     */
    public void addMember() {
        // All inputs are trimmed, so a name or phone made only of spaces counts as empty in the
        // check below.
        String name = ed_memberName.getText().toString().trim();
        String phone = ed_memberPhone.getText().toString().trim();
        String power_explain = et_power_explain.getText().toString().trim();

        // The checks run in order: a missing name or phone is reported first, and only a filled-in
        // phone reaches ValidateUtils.isMobileNO. So a blank phone shows the missing-information
        // message, not the invalid-phone one.
        if (name==null||name.equals("")||phone==null||phone.equals("")){
            showToast("请完整填写信息");
        }else if (!ValidateUtils.isMobileNO(phone)){
            showToast("请填写正确的电话");
        }else {
            AddMemberModule addMemberModule = new AddMemberModule();
            // The token from getToken goes in _t and the fixed value "b" in _v, the same pair that
            // MemberListActivity sends with its search requests.
            addMemberModule.set_t(getToken());
            addMemberModule.set_v("b");
            addMemberModule.setName(name);
            addMemberModule.setPhone(phone);
            addMemberModule.setBrief("");
            HttpCommonUtils.httpPut(this, "u/add?_s=1", addMemberModule, "添加会员", new HttpDoneListener() {
                // On success the screen confirms with a toast and closes; nothing from the
                // response is shown.
                @Override
                public void requestSuccess(Object obj, String action) {
                    MemberDao dao = new MemberDao();
                    String s = (String) obj;
                    showToast("添加成功");
                    finish();
                }

                // An empty response leaves the form open with no message.
                @Override
                public void requestEmpty(String message, String action) {

                }

                // A failure shows the server's message and keeps the form filled in, so the user
                // can correct it and tap add again.
                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    showToast(failedMessage);
                }


            });
        }


    }




    /**
     * Request body for the add call: httpPut receives the whole object, whose getter/setter pairs
     * carry the token, the _v value, phone, name and brief.
     */
    class AddMemberModule {
        private String _t;
        private String _v;
        private String phone;
        private String name;
        private String brief;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }


    }
}
