/*
 * Runs the phone-number registration screen: the user enters a phone number, asks for an SMS code,
 * enters the code and submits both. Focus and text listeners set up in onCreate restyle the input
 * rows and the Next button as the user types. sendCode validates the number, sends a PUT request
 * and starts a 120-second countdown that blocks the send button. registerNext validates both
 * fields, sends the registration PUT and, when the reply holds a token, stores it and opens
 * RegisterDoneActivity. The countdown timer and a static reference to the live instance are shared
 * state, released in onDestroy.
 */
package com.obveren.woshushop.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.RegisterBean;
import com.obveren.woshushop.bean.params.SendCodeBean;
import com.obveren.woshushop.bean.result.TokenResult;
import com.obveren.woshushop.manage.DialogManager;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.GuideActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.ValidateUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.rl_register_phone_layout)
    public RelativeLayout rlRegisterLayout;

    @InjectView(R.id.rl_register_code_layout)
    public RelativeLayout rlCodeLayout;

    @InjectView(R.id.et_user_register_phone)
    public EditText etRegisterPhone;

    @InjectView(R.id.et_user_register_code)
    public EditText etRegisterCode;

    @InjectView(R.id.btn_send_code)
    public Button btnRegisterCode;

    @InjectView(R.id.btn_register_next)
    public Button btnNext;

    @InjectView(R.id.imageview_phone_register)
    public ImageView iconPhone;

    @InjectView(R.id.imageview_code_register)
    public ImageView iconCode;

    @InjectView(R.id.btn_ripple)
    public MaterialRippleLayout mrl;

    /**
     * Holds the last phone number read from the input; it is refreshed on each phone text change
     * and read again in sendCode and registerNext before use.
     */
    private String phoneNumber;

    /**
     * Non-null only while a countdown runs: onFinish sets it back to null, and sendCode creates a
     * new timer only when it is null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Static handle on the live instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity register_1=null;

    @Override
    protected int setLayoutId() {
        return R.layout.register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields; every listener set below dereferences them, so this call
        // must come before that code.
        ButterKnife.inject(this);
        register_1 = this;
        setToolbarTitle("注册");
        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etRegisterPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused row gets the red background and the highlighted icon, and losing
                // focus restores the gray pair.
                if(hasFocus) {
                    rlRegisterLayout.setBackgroundResource(R.drawable.login_red_bg);
                    iconPhone.setImageResource(R.mipmap.ic_phone_select);
                }else {
                    rlRegisterLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    iconPhone.setImageResource(R.mipmap.ic_phone);
                }
            }
        });

        etRegisterCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    rlCodeLayout.setBackgroundResource(R.drawable.login_red_bg);
                    iconCode.setImageResource(R.mipmap.ic_code_select);
                }else{
                    rlCodeLayout.setBackgroundResource(R.drawable.login_gray_bg);
                    iconCode.setImageResource(R.mipmap.ic_code);
                }
            }
        });

        //根据输入框内容变化登录背景色
        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the code field's emptiness picks the Next button style here. For example,
                // typing '138' while the code is empty leaves the button gray.
                phoneNumber = etRegisterPhone.getText().toString().trim();
                if(etRegisterCode.getText().toString().trim().length()>0) {
                    mrl.setBackgroundResource(R.drawable.button_background);
                    btnNext.setTextColor(getResources().getColor(R.color.white));
                }else {
                    mrl.setBackgroundResource(R.drawable.button_background_gray);
                    btnNext.setTextColor(getResources().getColor(R.color.gray_ac));
                }
            }
        });

        etRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher: here the style depends on whether the phone field has
                // text.
                if (etRegisterPhone.getText().toString().trim().length() > 0) {
                    mrl.setBackgroundResource(R.drawable.button_background);
                    btnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mrl.setBackgroundResource(R.drawable.button_background_gray);
                    btnNext.setTextColor(getResources().getColor(R.color.gray_ac));
                }
            }
        });

        // Both buttons share this activity's onClick, which dispatches by view id.
        btnRegisterCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭页面时停止倒计时，并放开静态引用
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The identity check stops an older instance's onDestroy from clearing a newer instance
        // that its own onCreate has already stored.
        if (register_1 == this) {
            register_1 = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code://点击发送验证碼
                sendCode();
                break;
            case R.id.btn_register_next://点击下一步
                registerNext();
                break;
        }
    }

    //点击下一步
    private void registerNext() {
        // Checks run in order (empty phone, empty code, then phone format), so only the first
        // failing check shows a toast and no request is sent.
        if(etRegisterPhone.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
        }else if(etRegisterCode.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入验证码");
        }else if(!ValidateUtils.isMobileNO(etRegisterPhone.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
        }else {

            String codeEdit = etRegisterCode.getText().toString().trim();
            phoneNumber = etRegisterPhone.getText().toString().trim();
            RegisterBean registerModel = new RegisterBean();
            registerModel.setPhone(phoneNumber);
            registerModel.setCode(codeEdit);
            registerModel.set_v("b");

            // The loading dialog stays up until one of the three callbacks below dismisses it.
            DialogManager.showLoading(this);
            HttpCommonUtils.httpPut(this, "shop/reg1?_s=1", registerModel,
                    "注册", new HttpDoneListener() {
                        @Override
                        public void requestSuccess(Object obj, String action) {
                            DialogManager.dimissDialog();
                            String result = (String) obj;
                            UserInfoDao userInfoDao = new UserInfoDao();
                            TokenResult tokenResult = userInfoDao.getToken(result);
                            // When the token parse returns null, only the dialog is dismissed and
                            // the user stays on this screen with no message.
                            if(tokenResult != null) {
                                SharedPreferences.Editor editor=sharedPreferences.edit();
                                editor.putString("token",tokenResult.getToken());
                                LoggerUtils.e("token1 saved");
                                // commit writes synchronously, so the token is stored before the
                                // next screen starts. The token is also passed along as an intent
                                // extra.
                                editor.commit();
                                Intent intent = new Intent(RegisterActivity.this, RegisterDoneActivity.class);
                                intent.putExtra("token",tokenResult.getToken());
                                startActivity(intent);
                                // After the next screen starts, the guide screen held in
                                // GuideActivity.guideAY is finished too, while this activity
                                // itself is left open.
                                GuideActivity.guideAY.finish();
                            }
                        }

                        @Override
                        public void requestEmpty(String message, String action) {
                            DialogManager.dimissDialog();
                        }

                        @Override
                        public void requestFailed(int failedCode, String failedMessage, String action) {
                            // A failure shows the server message and logs it together with the
                            // action name and failure code.
                            DialogManager.dimissDialog();
                            showToast(failedMessage);
                            LoggerUtils.e(failedMessage+"("+action+","+failedCode+")");
                        }
                    });
        }
    }

    //点击获取验证碼
    private void sendCode() {
        // An empty number is rejected before the format check, so each case shows its own toast.
        if(etRegisterPhone.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
        }else {
            phoneNumber = etRegisterPhone.getText().toString().trim();
            if(!ValidateUtils.isMobileNO(phoneNumber))
                showToast("请输入正确的手机号码");
            else {
                LoggerUtils.e("手机号码:"+phoneNumber);
                SendCodeBean codeModel = new SendCodeBean();
                codeModel.setPhone(phoneNumber);
                codeModel.setType("0");
                codeModel.set_v("b");
                // The request is only issued here; the countdown below starts at once, without
                // waiting for the reply.
                HttpCommonUtils.httpPut(this, "phone/code?_s=1", codeModel,
                        "发送验证码", new HttpDoneListener() {
                            @Override
                            public void requestSuccess(Object obj, String action) {
                                // Success only confirms with a toast, because the countdown is
                                // already running by then.
                                DialogManager.dimissDialog();
                                showToast("验证码发送成功");
                            }

                            @Override
                            public void requestEmpty(String message, String action) {

                            }

                            @Override
                            public void requestFailed(int failedCode, String failedMessage, String action) {
                                DialogManager.dimissDialog();
                                Toast.makeText(RegisterActivity.this,failedMessage,Toast.LENGTH_SHORT).show();
                                LoggerUtils.e(failedMessage);
                            }
                        });

                // The null check stops a second timer from starting while one is running.
                if(countDownTimer == null){
                    // Runs 120000 ms in total with a tick every 1000 ms, so the button counts down
                    // in whole seconds.
                    countDownTimer = new CountDownTimer(1000*120,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the fraction, so 45300 ms left shows '45s'.
                            // The click listener is removed and clicking turned off on every tick,
                            // so taps do nothing during the countdown.
                            btnRegisterCode.setText(millisUntilFinished/1000 + "s");
                            btnRegisterCode.setOnClickListener(null);
                            btnRegisterCode.setClickable(false);
                            btnRegisterCode.setTextColor(getResources().getColor(R.color.gray));
                        }
                        @Override
                        public void onFinish() {
                            btnRegisterCode.setText("获取验证码");
                            btnRegisterCode.setClickable(true);
                            btnRegisterCode.setTextColor(getResources().getColor(R.color.background_shopblue));
                            // Clearing the field lets the next sendCode create a fresh timer; the
                            // listener is attached again because onTick removed it.
                            countDownTimer = null;
                            btnRegisterCode.setOnClickListener(RegisterActivity.this);
                        }
                    }.start();
                }
            }
        }
    }
}
