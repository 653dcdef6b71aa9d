/*
 * Runs the first step of a forgotten-password flow. The user enters a phone number, asks for an
 * SMS code, types the code and is then sent to PasswordResetActivity with a token from the server.
 * onCreate binds the views, sets up focus highlighting through initView and routes both clicks to
 * onClick, which calls sendCode or registerCode. sendCode checks the number, sends it by HTTP PUT
 * and starts a 60-second countdown that locks the resend text. The countdown timer field is shared
 * by sendCode, the timer's own callbacks and onDestroy.
 */
package com.obveren.woshushop.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.RegisterCodeModule;
import com.obveren.woshushop.bean.params.SendCodeModel;
import com.obveren.woshushop.bean.result.TokenResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.DialogManager;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.ValidateUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
 public static Activity forgetPWActivity;
    @InjectView(R.id.et_userPhone)
    public EditText etUserPhone;
    @InjectView(R.id.et_PhoneCode)
    public EditText etPhoneCode;
    @InjectView(R.id.tv_getCode)
    public TextView tvGetCode;
    @InjectView(R.id.btn_forgetPassword_1)
    public Button btnForgetPassword_1;
    @InjectView(R.id.phone_layout)
    public LinearLayout phoneLayout;
    @InjectView(R.id.sendcode_layout)
    public LinearLayout sendcodeLayout;
    @InjectView(R.id.image_phoneNum)
    public ImageView imagePhoneNum;
    @InjectView(R.id.image_sendcode)
    public ImageView imageSendcode;
    /**
     * This field is non-null only while a countdown runs. sendCode creates it, onFinish sets it
     * back to null and onDestroy cancels it. sendCode starts no second timer while one exists.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int  setLayoutId() {
        return R.layout.forget_password_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again on every onCreate, so it holds the most recently created instance. onDestroy
        // clears it while it still holds this instance.
        forgetPWActivity = this;
        // Injection must come before initView and the setOnClickListener calls below, because
        // those read the injected fields, which are null until this call.
        ButterKnife.inject(this);
        setToolbarTitle("忘记密码");
        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        // Both clickable views share this activity as their listener, and onClick tells them apart
        // by view id.
        tvGetCode.setOnClickListener(this);
        btnForgetPassword_1.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep ticking on the views of the closed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (forgetPWActivity == this) {
            forgetPWActivity = null;
        }
    }

    /**
     * 获得焦点  设置背景
     */
    public void initView(){
        // Each input row turns to the red background and selected icon while its field has focus,
        // and goes back to the gray pair when focus leaves.
        etUserPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    phoneLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imagePhoneNum.setImageResource(R.mipmap.phone_select);
                }else{
                    phoneLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    imagePhoneNum.setImageResource(R.mipmap.phone_num);
                }
            }
        });
        etPhoneCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    sendcodeLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imageSendcode.setImageResource(R.mipmap.yzm_select);
                }else{
                    sendcodeLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    imageSendcode.setImageResource(R.mipmap.yanzhengma);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Any other id falls through without doing anything.
        switch (v.getId()){
            case R.id.tv_getCode:
                sendCode();
                break;
            case R.id.btn_forgetPassword_1://下一步
                registerCode();
                break;
        }
    }
    /**
     * 发送验证码
     */
    private void sendCode(){
        // The trimmed text decides the outcome. Blank or whitespace-only input gets the
        // empty-number toast, and only a number that passes ValidateUtils.isMobileNO is sent.
        if(etUserPhone.getText().toString().trim().equalsIgnoreCase("")){
            showToast("请输入手机号");
        }else{
            String phoneNumber = etUserPhone.getText().toString().trim();
            if(!ValidateUtils.isMobileNO(phoneNumber)){
                showToast("请输入正确的手机号码");
            }else{
                SendCodeModel codeModel = new SendCodeModel();
                codeModel.setPhone(phoneNumber);
                DialogManager.showLoading(ForgetPasswordActivity.this, "发送验证码");
                // Each of the three callbacks dismisses the loading dialog opened just above, so
                // the dialog closes on success, on an empty reply and on failure.
                HttpCommonUtils.httpPut(ForgetPasswordActivity.this, "passport/sendcode?_s=1", codeModel, "发送验证码", new HttpDoneListener() {
                    @Override
                    public void requestSuccess(Object result, String msg) {
                        DialogManager.dimissDialog();
                        showToast("验证码发送成功");
                    }

                    @Override
                    public void requestEmpty(String msg, String api) {
                        DialogManager.dimissDialog();
                    }

                    @Override
                    public void requestFailed(int code, String msg, String api) {
                        DialogManager.dimissDialog();
                        // The failure toast shows the message with the api and code appended in
                        // the form msg(api,code). Only the message is logged.
                        Toast.makeText(ForgetPasswordActivity.this, msg+"("+api+","+code+")", Toast.LENGTH_SHORT).show();
                        LoggerUtils.e(msg);
                    }
                });
                //倒计时的部分
                if (countDownTimer == null){
                    // The timer runs for 60000 ms in total and ticks every 1000 ms.
                    countDownTimer = new CountDownTimer(60000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division gives whole seconds; for example, 42750 ms left
                            // shows 42秒后重发. The click listener is removed on every tick, so taps
                            // during the countdown do nothing.
                            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
                            tvGetCode.setTextColor(Color.parseColor("#acacac"));
                            tvGetCode.setOnClickListener(null);
                            tvGetCode.setClickable(false);
                        }

                        @Override
                        public void onFinish() {
                            tvGetCode.setText("重新发送");
                            tvGetCode.setTextColor(Color.parseColor("#acacac"));
                            tvGetCode.setClickable(true);
                            // Setting the field to null lets the next sendCode create a new timer.
                            // The listener is attached again right after, so a tap starts a fresh
                            // send.
                            countDownTimer = null;
                            tvGetCode.setOnClickListener(ForgetPasswordActivity.this);
                        }
                    };
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * 短信验证
     */
    public void registerCode(){
        RegisterCodeModule registerCodeModule = new RegisterCodeModule();
        String phoneNumber = etUserPhone.getText().toString().trim();
        String codeNum = etPhoneCode.getText().toString().trim();//验证码
        registerCodeModule.setPhone(phoneNumber);
        registerCodeModule.setCode(codeNum);
        HttpCommonUtils.httpPut(ForgetPasswordActivity.this, "passport/editpasswordcode?_s=1", registerCodeModule, "验证短信验证码",
                new HttpDoneListener() {
                    @Override
                    public void requestSuccess(Object result, String msg) {
                        UserInfoDao userInfoDao = new UserInfoDao();
                        // The success result is cast to String, so any other type throws
                        // ClassCastException. UserInfoDao.getToken turns the string into a
                        // TokenResult whose token is handed to the next screen.
                        TokenResult tokenResult = userInfoDao.getToken((String) result);
                        Intent intent = new Intent(ForgetPasswordActivity.this, PasswordResetActivity.class);
                        intent.putExtra("titleType", "0");
                        intent.putExtra("token", tokenResult.getToken());
                        // This screen is not finished here, so it stays underneath the reset
                        // screen and forgetPWActivity still refers to it.
                        startActivity(intent);
                    }

                    @Override
                    public void requestEmpty(String msg, String api) {
                    }

                    @Override
                    public void requestFailed(int code, String msg, String api) {
                        showToast(msg);
                        LoggerUtils.e(api + msg+"（"+api+":"+code+"）");
                    }
                });
    }

}
