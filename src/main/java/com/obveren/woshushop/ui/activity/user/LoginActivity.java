/*
 * Login screen that takes an account name and password, sends them to the shop login endpoint, and
 * on success stores the returned token and opens the main screen. onCreate binds the views and
 * sets up the toolbar, the focus highlighting and the click handling. onClick sends a tap either
 * to an empty-field check followed by login, or to a chain of two dialogs that ends in a phone
 * call. Login state is written to the base activity's shared preferences as a boolean flag and a
 * token string.
 */
package com.obveren.woshushop.ui.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.LoginModule;
import com.obveren.woshushop.bean.result.TokenResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.GuideActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

/**
 * <p/>
 * Description：登陆Activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view injector assigns these public fields directly, and they stay null until
     * ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.et_userName)
    public EditText etUserName;
    @InjectView(R.id.et_userPassword) public EditText etUserPassword;
    @InjectView(R.id.btn_login) public Button btnLogin;
    @InjectView(R.id.phone_layout) public LinearLayout phoneLayout;
    @InjectView(R.id.password_layout) public LinearLayout passwordLayout;
    @InjectView(R.id.tv_forgetPassword) public TextView tvForgetPassword;
    @InjectView(R.id.image_phoneNum)
    public ImageView imagePhoneNum;
    @InjectView(R.id.image_password)
    public ImageView imagePassword;


    @Override
    protected int setLayoutId() {
        return R.layout.login_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before initView and the listener setup below, because both dereference the
        // injected fields.
        ButterKnife.inject(this);


        setToolbarTitle("登录");
        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();

        btnLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
    }

    /**
     * On a focus change, each input swaps its row background and icon: a red background and the
     * highlighted icon while focused, and gray with the normal icon otherwise.
     */
    public void initView() {
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imagePhoneNum.setImageResource(R.mipmap.name_high);
                } else {
                    phoneLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    imagePhoneNum.setImageResource(R.mipmap.name_nomal);
                }
            }
        });

        etUserPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imagePassword.setImageResource(R.mipmap.password_select);
                } else {
                    passwordLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    imagePassword.setImageResource(R.mipmap.password);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

        // Both views share this activity as their listener, so the view id picks the branch, and
        // an id with no case is ignored.
        switch (v.getId()) {
            case R.id.tv_forgetPassword:
                foundKFAlert();
                break;
            case R.id.btn_login:
                // Only a zero-length string is rejected here, so input made only of spaces passes
                // and is sent exactly as typed.
                if (etUserName.getText().toString().equalsIgnoreCase("") || etUserPassword.getText().toString().equalsIgnoreCase("")) {
                    showToast("帐号或密码不能为空");
                } else {
                    login();
                }
                break;
        }
    }


    /**
     * 找回密码弹窗
     */
    public void foundKFAlert() {
        // The cancel and confirm views are looked up inside the inflated dialog layout, not in the
        // activity. Confirm opens the call dialog first and then dismisses this one.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.alert_phone_layout,
                null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // With this set, tapping outside the dialog does not close it, so the user has to choose
        // one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view_Alert.findViewById(R.id.tv_affirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                callKFAlert();
                dialog.dismiss();
            }
        });
    }

    /**
     * 检索密码联系客服弹窗
     */
    public void callKFAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.alert_callphone_layout, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view_Alert.findViewById(R.id.tv_affirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_CALL places the call directly instead of opening the dialer, and Android
                // requires the CALL_PHONE permission for it.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(phoneIntent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a LoginModule from the current text of both fields and sends it with
     * HttpCommonUtils.httpPut. The result comes back through the listener below.
     */
    public void login(){
        String etName = etUserName.getText().toString();
        String etPassword = etUserPassword.getText().toString();

        LoginModule loginModule = new LoginModule();
        loginModule.setName(etName);
        loginModule.setPassword(etPassword);

        HttpCommonUtils.httpPut(LoginActivity.this, "shop/login?_s=1", loginModule,
                "登录", new HttpDoneListener() {

                    @Override
                    public void requestSuccess(Object bean, String method) {
                        UserInfoDao userInfoDao = new UserInfoDao();
                        // The success bean is treated as the raw response string, and UserInfoDao
                        // parses it into a TokenResult.
                        String result = (String) bean;
                        TokenResult tokenResult = userInfoDao.getToken(result);
                        // Closes the guide screen through its static reference, so that it does
                        // not stay beneath the main screen.
                        GuideActivity.guideAY.finish();
                        processLoginState(tokenResult);
                    }

                    @Override
                    public void requestEmpty(String errorMsg, String method) {

                    }

                    @Override
                    public void requestFailed(int STATUS_CODE, String errorMsg, String method) {
                        // Shows the server's message and logs it together with the method name and
                        // status code.
                        showToast(errorMsg);
                        LoggerUtils.e(method + errorMsg + "（" + method + ":" + STATUS_CODE + "）");
                    }
                });
    }


    /**
     * Saves is_login as true and the token under "token". commit writes synchronously, so both
     * values are stored before MainActivity starts. Finishing this screen keeps Back from
     * returning to login.
     */
    private void processLoginState(TokenResult tokenResult) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("is_login",true);
        edit.putString("token",tokenResult.getToken());
        edit.commit();

        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
