/*
 * Screen where the shop gives points to one member. onCreate shows the member's name and avatar
 * from intent extras and starts getShopDetail, which fills store_integral and the balance text.
 * The click handler checks the typed amount against zero, a 100000 cap and store_integral before
 * giveIntegral sends it with the member id. On success the shown balance is lowered locally and
 * showAffirm opens a dialog whose button closes the screen. Until the balance reply arrives
 * store_integral is 0, so any positive amount is refused as over the balance.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.GiveIntegralModule;
import com.obveren.woshushop.bean.params.TokenModule;
import com.obveren.woshushop.bean.result.SettingResult;
import com.obveren.woshushop.bean.result.ShopInfoResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.ImageDetailsActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;

/**
 * 赠送积分页面
 */
public class GiveIntegrationActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.image_back)
    public ImageView imageBack;
    @InjectView(R.id.image_customerPicture)
    public ImageView imageCustomerPicture;
    @InjectView(R.id.tv_customerName)
    public TextView tvCustomerName;
    @InjectView(R.id.tv_surplus_integration)
    public TextView tvSurplusIntegration;
    @InjectView(R.id.ed_giveIntegrationNum)
    public EditText edGiveIntegrationNum;
    @InjectView(R.id.btn_giveIntegraton)
    public Button btnGiveIntegraton;

    @InjectView(R.id.mrl_giveIntegral)
    public MaterialRippleLayout mrl_giveIntegral;
    @InjectView(R.id.tv_DQSYJI)
    public TextView tv_DQSYJI;
    @InjectView(R.id.tv_ZSJF)
    public TextView tv_ZSJF;
    @InjectView(R.id.tv_DQSYJI_F)
    public TextView tv_DQSYJI_F;

    /**
     * From the "customerAvatar" extra. onClick opens the image view only when it is non-null and
     * non-empty.
     */
    private String userAvatar;//赠送积分会员头像
    /**
     * Parsed from the shop's money string and kept unscaled. It is divided by 100 only for
     * display.
     */
    private int store_integral;//店铺剩余积分
    /**
     * From the "customerId" extra and sent as passid in giveIntegral.
     */
    private String customerId;//赠送积分会员ID

    /**
     * default_customer is shown while the image loads, for an empty URI and on failure. Loaded
     * images are cached in memory and on disk.
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.mipmap.default_customer)
            .showImageForEmptyUri(R.mipmap.default_customer)
            .showImageOnFail(R.mipmap.default_customer)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .build();


    @Override
    protected int setLayoutId() {
        return R.layout.give_integration_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        String userName = intent.getStringExtra("customerName");
        userAvatar = intent.getStringExtra("customerAvatar");
        ImageLoader.getInstance().displayImage(userAvatar,imageCustomerPicture,imageOptions);
        tvCustomerName.setText(userName);
        customerId = intent.getStringExtra("customerId");

        // Started before the click listeners are set, but clicks can still arrive before its
        // reply, when store_integral is still 0.
        getShopDetail();

        btnGiveIntegraton.setOnClickListener(this);
        imageCustomerPicture.setOnClickListener(this);
        imageBack.setOnClickListener(this);

    }

    /**
     * 获取店铺剩余积分
     */
    private void getShopDetail() {
        TokenModule tokenModule = new TokenModule();
        tokenModule.set_t(getToken());
        HttpCommonUtils.httpPut(MainActivity.instance,"shop/get?_s=1", tokenModule, "获取剩余积分", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                UserInfoDao userInfoDao = new UserInfoDao();
                String result = (String) obj;
                SettingResult settingResult = userInfoDao.getShopSetting(result);
                ShopInfoResult shopInfoResult = settingResult.getShop();
                shopInfoResult.getId();
                shopInfoResult.getName();
                shopInfoResult.getLogin_name();
                shopInfoResult.getPassword();
                shopInfoResult.getPhone();
                shopInfoResult.getAddress();
                // Only money is used from the reply. For example, "12345" shows 123.45, sets
                // store_integral to 12345 and gives the hint "您当前可赠送12345积分".
                String money = shopInfoResult.getMoney();
                shopInfoResult.getIntegral();
                shopInfoResult.getAvatar();
                shopInfoResult.getStatus();
                shopInfoResult.getCreate_time();

                DecimalFormat df = new DecimalFormat("#####0.00");
                tvSurplusIntegration.setText(df.format(Double.parseDouble(money)/100));
                // Integer.parseInt needs money to be a whole-number string, unlike the display
                // line above, which accepts decimals.
                store_integral = Integer.parseInt(money);
                edGiveIntegrationNum.setHint("您当前可赠送" + store_integral + "积分");
            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                showToast(failedMessage);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.image_customerPicture:
                if (userAvatar != null && !userAvatar.equals("")){
                    Intent intent = new Intent(this,ImageDetailsActivity.class);
                    intent.putExtra("urlImage",userAvatar);
                    startActivity(intent);
                }else {
                    showToast("未设置头像");
                }
                break;
            case R.id.btn_giveIntegraton:
                String numIntegral = edGiveIntegrationNum.getText().toString();
                // An empty field is refused first, so the parseDouble calls below never see an
                // empty string.
                if (edGiveIntegrationNum.getText().toString() == null || edGiveIntegrationNum.getText().toString().equalsIgnoreCase("")){
                    showToast("请输入赠送积分数目");
                }else if (Double.parseDouble(numIntegral) == 0.0){
                    showToast("您输入格式有误");
                } else if (Double.parseDouble(numIntegral) > 100000) {
                    showToast("赠送积分不能超过100000积分");
                } else if (Double.parseDouble(numIntegral) > store_integral ){
                    showToast("赠送积分不能超过您的余额");
                }else {
                    // giveIntegral parses the text again with Integer.parseInt, so only a
                    // whole-number amount can be sent.
                    giveIntegral();
                }
                break;
        }
    }

    /**
     * 给会员赠送积分
     */
    private void giveIntegral(){
        final String integralNum_str = edGiveIntegrationNum.getText().toString();
        // Kept final so the success callback can compute the new balance from the amount actually
        // sent.
        final int integralNum = Integer.parseInt(integralNum_str);
        GiveIntegralModule giveIntegralModule = new GiveIntegralModule();
        giveIntegralModule.set_t(getToken());
        giveIntegralModule.setPassid(customerId);
        giveIntegralModule.setPoints(integralNum_str);
        HttpCommonUtils.httpPut(this, "shop/givepoints?_s=1", giveIntegralModule, "赠送积分", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                // For example, store_integral 12345 and 345 given gives 12000 / 100.0, shown as
                // 120.00. store_integral itself is not lowered, because the dialog closes the
                // screen.
                double now_integral = (store_integral - integralNum) / 100.0;
                DecimalFormat df = new DecimalFormat("#####0.00");
                tvSurplusIntegration.setText(df.format(now_integral));
                showAffirm(integralNum_str);
            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                showToast(failedMessage);
            }
        });
    }


    /**
     * 成功赠送积分弹框
     * @param num
     */
    public void showAffirm(String num){
        // The dialog's own button is what finishes the activity after a successful gift.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.give_integral_dialog,null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // Touching outside does not close the dialog, so a tap outside cannot skip the confirm
        // button that finishes the screen.
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_integralNum = (TextView)view_Alert.findViewById(R.id.tv_integralNum);
        Button btn_affirm_integral = (Button)view_Alert.findViewById(R.id.btn_affirm_integral);
        tv_integralNum.setText("成功赠送"+num+"积分");

        btn_affirm_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish, so it is not left showing on an activity
                // that is closing.
                dialog.dismiss();
                finish();
            }
        });
    }

}
