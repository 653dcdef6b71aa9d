/*
 * Entry screen for signed-out users. Its three buttons each open the login, registration or
 * password-recovery screen on top of it, and it stays underneath so the user can come back. It
 * publishes itself in a static field so that a later screen can finish it.
 */
package com.obveren.woshushop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.user.ForgetPasswordActivity;
import com.obveren.woshushop.ui.activity.user.LoginActivity;
import com.obveren.woshushop.ui.activity.user.RegisterActivity;

/**
 * 未登录时的引导页：进入登录、注册或找回密码。登录、注册成功后由它们关闭本页（guideAY）
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    public static Activity guideAY;

    @Override
    protected int setLayoutId() {
        return R.layout.guide_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every onCreate, so it points to the newest instance.
        guideAY = this;
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        Button btnRegister = (Button) findViewById(R.id.btn_register);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        findViewById(R.id.tv_forgetPassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forgetPassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }
}
