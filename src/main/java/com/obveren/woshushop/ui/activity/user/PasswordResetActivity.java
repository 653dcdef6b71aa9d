/*
 * Password reset screen where the user types a new password twice, and a matching pair is sent
 * with a token to the shop edit-password endpoint. onCreate binds the views, takes the token from
 * the launching intent or from the base activity, and sets up the toolbar and focus highlighting.
 * It also wires the submit button to resetPassword. On success the screen closes the
 * forgot-password screen if its static field still holds one, then finishes itself.
 */
package com.obveren.woshushop.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ResetPasswordModule;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

/**
 * <p/>
 * Description：重置密码Activity
 */
public class PasswordResetActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_newPassword) public EditText etNewPassword;
    @InjectView(R.id.et_resetNewPassword) public EditText etResetNewPassword;
    @InjectView(R.id.btn_resetPassword) public Button btnResetPassword;
    @InjectView(R.id.newpassword_layout) public LinearLayout newpasswordLayout;
    @InjectView(R.id.affirmNewPW_layout) public LinearLayout affirmNewPWLayout;
    @InjectView(R.id.image_lock) public ImageView imageLock;
    @InjectView(R.id.image_surePW) public ImageView imageSurePW;


    @Override
    protected int setLayoutId() {
        return R.layout.reset_password_layout;
    }

    /**
     * This is set once in onCreate and read only when the request is built.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before initView and the button wiring, both of which use the injected
        // fields.
        ButterKnife.inject(this);
        // The reset token ForgetPasswordActivity hands over (extra "token"), else the login token
        // when the password is changed from the settings tab.
        token = getIntent().hasExtra("token") ? getIntent().getStringExtra("token") : getToken();

        setToolbarTitle("密码重置");
        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
        btnResetPassword.setOnClickListener(this);

    }

    /**
     * The focused row gets the red background and the selected icon, and a row that loses focus
     * goes back to gray with the plain icon.
     */
    public void initView(){
        etNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    newpasswordLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imageLock.setImageResource(R.mipmap.password_select);
                }else {
                    newpasswordLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    imageLock.setImageResource(R.mipmap.password);
                }
            }
        });

        etResetNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    affirmNewPWLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imageSurePW.setImageResource(R.mipmap.resetpassword_select);
                }else {
                    affirmNewPWLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    imageSurePW.setImageResource(R.mipmap.resetpassword);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so one case is enough.
        switch (v.getId()){
            case R.id.btn_resetPassword:
                resetPassword();
                break;
        }
    }

    public void resetPassword(){
        String newPassword = etNewPassword.getText().toString();
        String restPassword = etResetNewPassword.getText().toString();


        // Rejects the form when either field is empty or the two differ. equals is case-sensitive,
        // so "abc" and "ABC" count as different, and the empty check matches only a zero-length
        // string.
        if(newPassword.equalsIgnoreCase("")||restPassword.equalsIgnoreCase("")||!newPassword.equals(restPassword)){
            showToast("请正确输入两次密码");
        } else
        {
            ResetPasswordModule resetPasswordModule = new ResetPasswordModule();
            // The token is sent as _t, along with both password copies, which are equal at this
            // point.
            resetPasswordModule.set_t(token);
            resetPasswordModule.setPass(newPassword);
            resetPasswordModule.setPass1(restPassword);

            HttpCommonUtils.httpPut(PasswordResetActivity.this, "shop/editpassword?_s=1", resetPasswordModule,
                    "密码重置", new HttpDoneListener() {

                        @Override
                        public void requestSuccess(Object bean, String method) {
                            // The static reference may be null when this screen was not reached
                            // through the forgot-password screen. Otherwise that screen is
                            // finished as well, so it does not stay in the back stack.
                            if(ForgetPasswordActivity.forgetPWActivity!=null){
                                ForgetPasswordActivity.forgetPWActivity.finish();
                            }

                            showToast("设置新密码成功");
                            finish();
                        }

                        @Override
                        public void requestEmpty(String errorMsg, String method) {

                        }

                        @Override
                        public void requestFailed(int STATUS_CODE, String errorMsg, String method) {
                            // A failure keeps the typed passwords and shows the server's message,
                            // and the log line wraps the message with the method name and status
                            // code.
                            showToast(errorMsg);
                            LoggerUtils.e(method + errorMsg + "（" + method + ":" + STATUS_CODE + "）");
                        }
                    });

        }
    }
}
