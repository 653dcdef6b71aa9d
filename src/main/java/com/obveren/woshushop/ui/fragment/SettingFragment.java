/*
 * Shows the shop's settings page. When the view is created it asks the server for the shop record
 * and fills the avatar, name, account, phone, address, balance and points-rate views, and it uses
 * values cached in sharedPreferences when there is no network. Every resume fetches the newest
 * cash-withdrawal record, and withdrawType and cashMoney from it decide which withdrawal screen
 * the withdraw row opens. Screens started for a result send back edited values, which
 * onActivityResult copies into the shared fields and views so that later launches pass them on.
 * Changing the avatar runs a chain of results (camera or album, then crop, then save to a PNG,
 * then upload), and each step is started from the previous step's result.
 */
package com.obveren.woshushop.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.AffirmPasswordModule;
import com.obveren.woshushop.bean.params.ApplyCashRecordModule;
import com.obveren.woshushop.bean.params.AvatarBean;
import com.obveren.woshushop.bean.params.TokenModule;
import com.obveren.woshushop.bean.result.ApplyCashRecordResult;
import com.obveren.woshushop.bean.result.SettingResult;
import com.obveren.woshushop.bean.result.ShopInfoResult;
import com.obveren.woshushop.bean.result.ShopLocationResult;
import com.obveren.woshushop.bean.result.StoreAvatarInfo;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.GuideActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.tool.ToolsActivity;
import com.obveren.woshushop.ui.activity.user.ChangePhoneActivity;
import com.obveren.woshushop.ui.activity.user.IntegrationProportionActivity;
import com.obveren.woshushop.ui.activity.user.MyInvitedNumActivity;
import com.obveren.woshushop.ui.activity.user.PasswordResetActivity;
import com.obveren.woshushop.ui.activity.user.StoreAddressActivity;
import com.obveren.woshushop.ui.activity.user.StoreEWMActivity;
import com.obveren.woshushop.ui.activity.user.StoreJieShaoActivity;
import com.obveren.woshushop.ui.activity.user.SurplusIntegrationActivity;
import com.obveren.woshushop.ui.activity.user.WiFiInfoActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity2;
import com.obveren.woshushop.ui.activity.withdraw.WithdrawApplyWaitActivity2;
import com.obveren.woshushop.ui.widget.CircleImageView;
import com.obveren.woshushop.utils.FileUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.YunBaUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View references bound in findView. They stay null until onViewCreated has run, so any method
     * that writes to them, including the network callbacks, depends on findView having been called
     * first.
     */
    private CircleImageView imageStorePicture; // 商户头像
    private TextView tvStoreName; // 商户名
    private TextView tvStoreAccount;
    private LinearLayout layoutPassword; // 修改密码
    private LinearLayout layoutStorePhone;
    private TextView tvStorePhone;
    private LinearLayout layoutStoreAddress; // 商户地址
    private TextView tvStoreAddress;
    private LinearLayout layoutStoreWithdraw; // 商户提现
    private TextView tvStoreWithdraw;
    private LinearLayout layoutStoreIntegration; // 商户积分
    private TextView tvStoreIntegration;
    private LinearLayout layoutIntegrationProportion; // 积分比例
    private TextView tv_integrationProportion;

    private LinearLayout layout_invitedNum;// 我的邀请码
    private LinearLayout layout_storeInfo;
    private LinearLayout layout_WiFiInfo;//我的WIFi
    private LinearLayout layout_EWMInfo;//我的二维码

    private LinearLayout btnExit;
    private LinearLayout layoutTool;

    /**
     * Shop fields filled from the shop/get response in getShopDetail and replaced by
     * onActivityResult after an edit. They are also the extras handed to the edit screens, so a
     * screen opened before the response arrives gets null for phone, address and location parts
     * and the empty-string defaults for the rest.
     */
    private String phone;
    private String address;
    private String province;
    private String city;
    private String area;
    private String brief = ""; // 商家简介
    private String longitude = "";
    private String latitude = "";
    private String wifiName = "";//wifi名称
    private String wifiPassword = "";//wifi密码
    private String qrcode = "";//二维码图片
    private String storeName = "";//店名

    private String integralRate;
    /**
     * Avatar file name under picPath, set in getShopDetail to phone + ".png" (phone "12345" gives
     * "12345.png") or to a fixed name when phone is null. takePicture, onActivityResult,
     * saveAvatar2File and uploadAvatar all build the same path from it, so the whole avatar chain
     * shares one file.
     */
    private String tempName;
    /**
     * Status of the first record on page 1 of the withdrawal records, parsed in applyCashRecord,
     * and 0 when there is no record. onClick opens WithdrawApplyWaitActivity2 only when it equals
     * 1.
     */
    private int withdrawType = 0;  //是否能发起提现
    /**
     * Amount of that same record, as the server's string in hundredths. It is set only when a
     * record exists and is read only when withdrawType is 1.
     */
    private String cashMoney; //提现是提交之前的申请额度


    /**
     * Request codes for startActivityForResult. The three small codes drive the avatar chain in
     * the switch of onActivityResult, and the five larger codes are checked by the if blocks after
     * that switch, so every code must differ from the others.
     */
    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_SELECT_ALBUM = 1;
    private static final int REQUEST_CUTTING = 2;
    private static final int PHONE_SET = 10000;
    private static final int ADDRESS_SET = 10001;
    private static final int PROPORTION_SET = 10002;
    private static final int STOREJIESHAO_SET = 10003;
    private static final int STOREWIFI_SET = 10004;


    /**
     * Relative directory. takePicture prefixes it with FileUtils.sdCardPath to build the camera
     * output, while the other steps pass it to FileUtils.getFile, so the chain relies on both
     * forms naming the same file.
     */
    private String picPath = "/WOSHUSHOP/pic/";

    /**
     * Loader options: a white stub while loading, default_customer for an empty URI or a failed
     * load, exact stretching, EXIF orientation, and caching in memory and on disk.
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.drawable.load_white_bg).showImageForEmptyUri(R.mipmap.default_customer).showImageOnFail(R.mipmap.default_customer).cacheInMemory(true)
            .cacheOnDisc(true).considerExifParams(true).displayer(new SimpleBitmapDisplayer()).build();


    @Override
    protected View setLayoutView() {
        // Inflates with MainActivity.instance as context and no parent view, so the root element's
        // layout parameters are not resolved against a container here.
        return LayoutInflater.from(MainActivity.instance).inflate(R.layout.setting_fragment,
                null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView must come first, because both the network callback started next and the offline
        // branch below write to the views it binds.
        findView(view);
        getShopDetail();
        // Offline, getShopDetail has only shown a toast, so this branch fills the views from the
        // last cached values instead. Online, the views keep their layout defaults until the
        // response arrives.
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
            sharedPreferences.getString("user_avatar", "");
            String storeName = sharedPreferences.getString("user_name", "");
            String storeAccount = sharedPreferences.getString("user_login_name", "");
            String storePhone = sharedPreferences.getString("phone", "");
            String storeAddress = sharedPreferences.getString("shop_address", "");
            String storeWithdraw = sharedPreferences.getString("shop_money", "");
            String integrationProportion = sharedPreferences.getString("shop_integrak_rate", "");
            tvStoreName.setText(storeName);
            tvStoreAccount.setText(storeAccount);
            tvStorePhone.setText(storePhone);
            tvStoreAddress.setText(storeAddress);
            // The pattern always gives two decimals and at least one integer digit; shop_money is
            // in hundredths, so "12345" shows as 123.45 and "5" as 0.05.
            DecimalFormat df = new DecimalFormat("#####0.00");
            // An empty cached balance becomes "0", which formats as 0.00 and keeps parseDouble
            // from seeing an empty string.
            if (storeWithdraw.equalsIgnoreCase("")) {
                storeWithdraw = "0";
            }
            tvStoreWithdraw.setText(df.format(Double.parseDouble(storeWithdraw) / 100));
            tv_integrationProportion.setText("每消费1元赠送" + integrationProportion + "积分");
        }

    }

    /**
     * Binds every view by id and registers this fragment as the one click listener for all of
     * them. onClick tells the rows apart by id, so a new row needs both a listener here and a case
     * there.
     */
    private void findView(View view) {
        imageStorePicture = (CircleImageView) view.findViewById(R.id.image_storePicture);
        tvStoreName = (TextView) view.findViewById(R.id.tv_storeName);
        tvStoreAccount = (TextView) view.findViewById(R.id.tv_storeAccount);
        layoutPassword = (LinearLayout) view.findViewById(R.id.layout_Password);
        layoutStorePhone = (LinearLayout) view.findViewById(R.id.layout_storePhone);
        tvStorePhone = (TextView) view.findViewById(R.id.tv_storePhone);
        layoutStoreAddress = (LinearLayout) view.findViewById(R.id.layout_storeAddress);
        tvStoreAddress = (TextView) view.findViewById(R.id.tv_storeAddress);
        layoutStoreWithdraw = (LinearLayout) view.findViewById(R.id.layout_storeWithdraw);
        tvStoreWithdraw = (TextView) view.findViewById(R.id.tv_storeWithdraw);
        layoutStoreIntegration = (LinearLayout) view
                .findViewById(R.id.layout_storeIntegration);
        tvStoreIntegration = (TextView) view.findViewById(R.id.tv_storeIntegration);
        layoutIntegrationProportion = (LinearLayout) view
                .findViewById(R.id.layout_integrationProportion);
        tv_integrationProportion = (TextView) view
                .findViewById(R.id.tv_integrationProportion);

        layout_invitedNum=(LinearLayout)view.findViewById(R.id.layout_invitedNum);
        btnExit = (LinearLayout) view.findViewById(R.id.btn_exit);
        layoutTool = (LinearLayout) view.findViewById(R.id.layout_tool);
        layout_storeInfo = (LinearLayout) view.findViewById(R.id.layout_storeInfo);

        layout_WiFiInfo = (LinearLayout) view.findViewById(R.id.layout_WiFiInfo);
        layout_EWMInfo = (LinearLayout) view.findViewById(R.id.layout_EWMInfo);



        imageStorePicture.setOnClickListener(this);
        layoutPassword.setOnClickListener(this);
        layoutStorePhone.setOnClickListener(this);
        layoutStoreAddress.setOnClickListener(this);
        layoutStoreWithdraw.setOnClickListener(this);
        layoutStoreIntegration.setOnClickListener(this);
        layoutIntegrationProportion.setOnClickListener(this);
        layout_invitedNum.setOnClickListener(this);

        btnExit.setOnClickListener(this);
        layoutTool.setOnClickListener(this);
        layout_storeInfo.setOnClickListener(this);

        layout_WiFiInfo.setOnClickListener(this);
        layout_EWMInfo.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume, rather than once, means returning from a withdrawal screen
        // updates which screen the next tap on the withdraw row opens.
        applyCashRecord();
    }

    /**
     * Sends the token to shop/get and, on success, copies the shop record into the fields used by
     * later launches and fills the views. Empty and failed responses do nothing, so the page keeps
     * whatever it last showed.
     */
    private void getShopDetail() {
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
            showToast("网络不给力，请稍后再试");
        } else {
            final TokenModule tokenModule = new TokenModule();
            tokenModule.set_t(getToken());
            HttpCommonUtils.httpPut(MainActivity.instance, "shop/get?_s=1", tokenModule, "设置页",
                    new HttpDoneListener() {
                        @Override
                        public void requestSuccess(Object obj, String action) {
                            UserInfoDao userInfoDao = new UserInfoDao();
                            String result = (String) obj;
                            SettingResult settingResult = userInfoDao.getShopSetting(result);
                            // A null parse result leaves every field and view unchanged.
                            if (settingResult != null) {
                                ShopInfoResult shopInfoResult = settingResult.getShop();
                                shopInfoResult.getId();
                                String shopName = shopInfoResult.getName();
                                String shopLoginName = shopInfoResult.getLogin_name();
                                shopInfoResult.getPassword();
                                phone = shopInfoResult.getPhone();
                                // The avatar file name follows the phone number, so each phone
                                // maps to its own file, and the fixed fallback keeps the name
                                // non-null when the server sends no phone.
                                if (phone == null) {
                                    tempName = "001001001.png";
                                } else {
                                    tempName = phone + ".png";
                                }
                                address = shopInfoResult.getAddress();
                                String shopMoney = shopInfoResult.getMoney();
                                shopInfoResult.getIntegral();
                                String shopAvatar = shopInfoResult.getAvatar();
                                shopInfoResult.getStatus();
                                shopInfoResult.getCreate_time();
                                String shopRate = shopInfoResult.getRate();
                                // integralRate is the value passed to IntegrationProportionActivity.
                                // It is replaced when that screen returns a new proportion.
                                integralRate = shopRate;
                                province = shopInfoResult.getProvince();
                                city = shopInfoResult.getCity();
                                area = shopInfoResult.getArea();
                                brief = shopInfoResult.getBrief();
                                wifiName = shopInfoResult.getWifi();
                                wifiPassword = shopInfoResult.getWifipass();
                                qrcode = shopInfoResult.getQrcode();
                                storeName = shopName;

                                DecimalFormat df = new DecimalFormat("#####0.00");
                                // This call passes no options object, so the loader's defaults
                                // apply here rather than imageOptions.
                                ImageLoader.getInstance().displayImage(shopAvatar, imageStorePicture);
                                tvStoreName.setText(shopName);
                                tvStoreAccount.setText(shopLoginName);
                                tvStorePhone.setText(phone);
                                // The address parts are joined with no separator: province "A",
                                // city "B", area "C" and address "D" show as "ABCD".
                                tvStoreAddress.setText(province + city + area + address);
                                // money arrives in hundredths and goes through the same format as
                                // the offline branch, so "150" shows as 1.50.
                                tvStoreWithdraw.setText(df.format(Double.parseDouble(shopMoney) / 100));
                                tv_integrationProportion.setText("每消费1元赠送" + shopRate + "积分");

                                // The coordinates are kept only to hand to StoreAddressActivity;
                                // nothing on this page shows them.
                                ShopLocationResult shopLocationResult = settingResult.getLocation();
                                longitude = shopLocationResult.getLongitude();
                                latitude = shopLocationResult.getLatitude();

                            }
                        }

                        @Override
                        public void requestEmpty(String message, String action) {

                        }

                        @Override
                        public void requestFailed(int failedCode, String failedMessage, String action) {
                        }
                    });
        }
    }


    /**
     * Dispatches on the clicked view's id. Screens whose edits should update this page are started
     * with a request code that onActivityResult checks. The others use startActivity and send
     * nothing back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_storePicture:
                changeStorePicture();
                break;
            case R.id.layout_storePhone:
                Intent phoneIntent = new Intent(MainActivity.instance, ChangePhoneActivity.class);
                // Offline, phone may never have been set by getShopDetail, so the cached
                // preference value is sent instead.
                if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
                    phoneIntent.putExtra("storePhone", sharedPreferences.getString("phone", ""));
                } else {
                    phoneIntent.putExtra("storePhone", phone);
                }
                startActivityForResult(phoneIntent, PHONE_SET);
                break;
            case R.id.layout_storeAddress:
                Intent addressIntent = new Intent(MainActivity.instance,
                        StoreAddressActivity.class);
                addressIntent.putExtra("province_store", province);
                addressIntent.putExtra("city_store", city);
                addressIntent.putExtra("area_store", area);
                addressIntent.putExtra("address_store", address);
                // The coordinates come only from the last shop/get response. An ADDRESS_SET result
                // does not replace them, so after an address edit the next launch still sends the
                // loaded values.
                addressIntent.putExtra("longitude", longitude);
                addressIntent.putExtra("latitude", latitude);
                startActivityForResult(addressIntent, ADDRESS_SET);
                break;
            case R.id.layout_storeInfo:
                Intent storeInfoIntent =new Intent(MainActivity.instance,StoreJieShaoActivity.class);
                storeInfoIntent.putExtra("brief",brief);
                startActivityForResult(storeInfoIntent,STOREJIESHAO_SET);
                break;
            case R.id.layout_Password: // 修改密码
                changePasswordAlert();
                break;
            case R.id.layout_WiFiInfo:
                Intent wifiInfoIntent =new Intent(MainActivity.instance,WiFiInfoActivity.class);
                wifiInfoIntent.putExtra("wifiname",wifiName);
                wifiInfoIntent.putExtra("wifipassword",wifiPassword);
                startActivityForResult(wifiInfoIntent,STOREWIFI_SET);
                break;
            case R.id.layout_EWMInfo:
                Intent EWMInfoIntent =new Intent(MainActivity.instance,StoreEWMActivity.class);
                EWMInfoIntent.putExtra("qrcode",qrcode);
                EWMInfoIntent.putExtra("storeName",storeName);
                // The QR screen is not started for a result. qrcode and storeName change only when
                // getShopDetail runs again.
                startActivity(EWMInfoIntent);
                break;
            case R.id.layout_storeWithdraw:
                // Status 1 on the first record opens the waiting screen with that record's amount.
                // Any other status, or no record at all, opens WithDrawActivity2.
                if (withdrawType == 1) {
                    Intent intent = new Intent(MainActivity.instance, WithdrawApplyWaitActivity2.class);
                    // The amount is converted with plain double-to-string, not DecimalFormat:
                    // cashMoney "5000" becomes 50.0 and is sent as "50.0".
                    intent.putExtra("withdrawNum", "" + Double.parseDouble(cashMoney) / 100);
                    startActivity(intent);
                } else {
                    Intent withdrawIntent = new Intent(MainActivity.instance, WithDrawActivity2.class);
                    withdrawIntent.putExtra("from", "setting");
                    startActivity(withdrawIntent);
                }
                break;
            case R.id.layout_tool:
                Intent toolIntent = new Intent(MainActivity.instance, ToolsActivity.class);
                startActivity(toolIntent);
                break;
            case R.id.layout_storeIntegration:
                Intent integrateIntent = new Intent(MainActivity.instance, SurplusIntegrationActivity.class);
                startActivity(integrateIntent);
                break;
            case R.id.layout_integrationProportion:
                Intent proportionIntent = new Intent(MainActivity.instance,
                        IntegrationProportionActivity.class);
                proportionIntent.putExtra("rate", integralRate);
                startActivityForResult(proportionIntent, PROPORTION_SET);
                break;
            case R.id.layout_invitedNum:
                Intent invitedNumIntent =new Intent(MainActivity.instance,MyInvitedNumActivity.class);
                startActivity(invitedNumIntent);
                break;
            case R.id.btn_exit:
                affirmExit();
                break;
            default:
                break;
        }
    }

    /**
     * 选择确认退出APP对话框
     */
    public void affirmExit() {
        // Touching outside the dialog does not close it, so only the two buttons do. The buttons
        // are looked up on the inflated view, which the dialog uses because builder.setView
        // received that same instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);
        View view_Alert = LayoutInflater.from(MainActivity.instance).inflate(
                R.layout.alert_exit_layout, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view_Alert.findViewById(R.id.tv_affirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic is "shop_" plus the stored user id (user id 42 gives "shop_42"). It
                // must be read before exitApp clears user_id; if exitApp ran first, the topic
                // would become just "shop_".
                String user_id = sharedPreferences.getString("user_id", "");
                String userIdTopic = "shop_" + user_id;
                YunBaUtils.unSubscribeAllTopic(MainActivity.instance, userIdTopic);
                YunBaUtils.getTopicList(MainActivity.instance.getApplicationContext());
                exitApp(); // 退出APP，并清空部分数据
                dialog.dismiss();
            }
        });
    }


    /**
     * 提现记录
     */
    private void applyCashRecord() {
        // Requests page 1 of the withdrawal records with the token and takes its first entry as
        // the record that sets the withdraw row's behaviour.
        ApplyCashRecordModule applyCashRecordModule = new ApplyCashRecordModule();
        applyCashRecordModule.set_t(getToken());
        applyCashRecordModule.setPn(String.valueOf(1));
        HttpCommonUtils.httpPut(MainActivity.instance, "shop/applycashrecord?_s=1", applyCashRecordModule, "提现记录", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                UserInfoDao userInfoDao = new UserInfoDao();
                String result = (String) obj;
                ApplyCashRecordResult applyCashRecordResult = userInfoDao.getApplyCashRecord(result);
                // A null or empty list resets withdrawType to 0, so the withdraw row opens
                // WithDrawActivity2. cashMoney keeps its old value, but it is read only when
                // withdrawType is 1.
                if (null != applyCashRecordResult.getList() && applyCashRecordResult.getList().size() != 0) {
                    withdrawType = Integer.parseInt(applyCashRecordResult.getList().get(0).getStatus());
                    cashMoney = applyCashRecordResult.getList().get(0).getMoney();
                } else {
                    withdrawType = 0;

                }
            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                // A failure shows the server's message and leaves withdrawType and cashMoney as
                // they were. An empty response changes nothing.
                showToast(failedMessage);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch handles any result except a cancel. The blocks below further require
        // RESULT_OK.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_TAKE_PICTURE:
                    // The camera wrote to the file chosen in takePicture, so the chain reopens
                    // that path instead of reading data, which can be null when EXTRA_OUTPUT is
                    // set.
                    File temp = FileUtils.getFile(picPath + tempName);
                    startPhotoZoom(Uri.fromFile(temp)); // 裁剪
                    break;
                case REQUEST_SELECT_ALBUM: // 相册选取
                    if (data != null) {
                        // The picked image's Uri goes straight to cropping. The album result
                        // itself is never saved.
                        startPhotoZoom(data.getData());
                    } else {
                        // Returning here skips the if blocks below, which cannot match this
                        // request code anyway.
                        return;
                    }
                    break;
                case REQUEST_CUTTING:
                    if (data != null) { // 裁剪后设置图像
                        // The crop result carries the bitmap in its extras, because startPhotoZoom
                        // asked for return-data.
                        setPic2View(data);
                    }
                    break;
                default:
                    break;
            }

            // The new phone replaces the field so the next ChangePhoneActivity launch passes it.
            // The cached "phone" preference used by the offline paths is not updated here.
            if (requestCode == PHONE_SET && resultCode == Activity.RESULT_OK) {
                phone = data.getStringExtra("newPhone");
                tvStorePhone.setText(phone);
            }

            // The returned proportion becomes integralRate and the label: "5" shows as 每消费1元赠送5积分.
            if (requestCode == PROPORTION_SET && resultCode == Activity.RESULT_OK) {
                String newProportion = data.getStringExtra("newProportion");
                integralRate = newProportion;
                tv_integrationProportion.setText("每消费1元赠送" + newProportion + "积分");
            }

            // The four returned parts replace the fields and are shown with the same joining as
            // getShopDetail.
            if (requestCode == ADDRESS_SET && resultCode == Activity.RESULT_OK) {
                province = data.getStringExtra("storeProvince");
                city = data.getStringExtra("storeCity");
                area = data.getStringExtra("storeArea");
                address = data.getStringExtra("storeAddress");
                tvStoreAddress.setText(province + city + area + address);
            }

            // brief and the WiFi values only feed the next launch of their edit screens; nothing
            // on this page shows them.
            if (requestCode ==STOREJIESHAO_SET && resultCode==Activity.RESULT_OK){
                brief = data.getStringExtra("brief");
            }

            if(requestCode==STOREWIFI_SET && resultCode==Activity.RESULT_OK){
                wifiName = data.getStringExtra("wifiname");
                wifiPassword = data.getStringExtra("wifipassword");
            }
        }
    }

    /**
     * 选择图片来源对话框
     */
    public void changeStorePicture() {
        // Each choice dismisses the dialog right after starting its activity. The result arrives
        // later in onActivityResult under REQUEST_TAKE_PICTURE or REQUEST_SELECT_ALBUM.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);
        View view_Alert = LayoutInflater.from(MainActivity.instance).inflate(
                R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCamera = (TextView) view_Alert.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) view_Alert.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        // 拍照获取头像
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
                dialog.dismiss();
            }
        });
        // 相册选取头像
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromAlbum();
                dialog.dismiss();
            }
        });
        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 从相册中取照片
    private void selectFromAlbum() {
        // ACTION_PICK on the external images collection returns the chosen item's Uri in
        // data.getData(), which onActivityResult forwards to startPhotoZoom.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_SELECT_ALBUM);
    }

    // 通过相机拍摄获取图片
    private void takePicture() {
        // The directory is created before the camera is asked to write into it.
        FileUtils.creatDirection(picPath);
        FileUtils.getFile(picPath + tempName);
        LoggerUtils.e("tempName:" + tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file is FileUtils.sdCardPath + picPath + tempName. onActivityResult,
        // saveAvatar2File and uploadAvatar reopen the same name through FileUtils.getFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File( FileUtils.sdCardPath +picPath, tempName)));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * 裁剪拍照
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Sends the image to a crop activity with a 1:1 aspect and a 200x200 output. return-data
        // asks for the cropped bitmap in the result extras under "data", which setPic2View reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CUTTING);
    }

    /**
     * 设置图片
     *
     * @param picdata
     */
    private void setPic2View(Intent picdata) {
        // Null intents or extras end the chain with nothing shown or uploaded.
        if (picdata != null) {
            Bundle extras = picdata.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                // The cropped bitmap is shown before saving and upload, so the view shows it even
                // if either step fails.
                imageStorePicture.setImageBitmap(photo);
                // This must run before uploadAvatar, which reads the PNG back from picPath +
                // tempName instead of using the bitmap it is given. Swapping the two calls would
                // upload the previous file or none at all, so a failed save uploads nothing.
                if (saveAvatar2File(photo)) {
                    uploadAvatar(photo);
                }
            }
        }
    }

    /**
     * 将头像图片封装
     *
     * @param photo
     */
    private void uploadAvatar(Bitmap photo) {
        // The bytes come from the file saveAvatar2File just wrote, not from the photo parameter.
        // It is called only after that save succeeded.
        byte[] imageBytes = FileUtils.getByteArrayFromFile(FileUtils.getFile(picPath + tempName).getAbsolutePath());
        // The request holds the token and the PNG bytes read from disk.
        AvatarBean avatarBean = new AvatarBean();
        avatarBean.set_t(getToken());
        avatarBean.setImage(imageBytes);
        HttpCommonUtils.httpPut(MainActivity.instance, "shop/editavatar?_s=1", avatarBean, "上传头像", new HttpDoneListener ()  {
            @Override
            public void requestSuccess(Object obj, String action) {
                String result = (String) obj;
                UserInfoDao infoDao = new UserInfoDao();
                StoreAvatarInfo storeAvatarInfo = infoDao.getStoreAvatar(result);
                // On success the returned URL is cached as user_avatar. The image view keeps the
                // local bitmap and does not reload the URL.
                String avatar = storeAvatarInfo.getUrl();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("user_avatar", avatar);
                editor.commit();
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
     * 将头像保存到sd卡中，保存成功返回 true
     *
     * @param photo
     */
    private boolean saveAvatar2File(Bitmap photo) {
        // Writes the bitmap as a PNG to picPath + tempName, replacing any earlier avatar file with
        // the same name. It returns true when opening, flushing and closing the stream throw no
        // IOException.
        FileUtils.creatDirection(picPath);
        File imageFile = FileUtils.getFile(picPath + tempName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (IOException e1) {
            // On an IOException the method shows a toast and returns false, so setPic2View skips
            // the upload.
            e1.printStackTrace();
            showToast("头像保存失败");
            return false;
        }
    }


    /**
     * 修改密码对话框
     */
    public void changePasswordAlert() {
        // Asks for the old password first. An empty entry keeps the dialog open with a toast;
        // otherwise the dialog goes to affirmPassword, which closes it only on a success response,
        // so a rejected password leaves it open for another try.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);
        View view_Alert = LayoutInflater.from(MainActivity.instance).inflate(
                R.layout.alert_oldpassword_layout, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        final TextView tvAffirm = (TextView) view_Alert.findViewById(R.id.tv_affirm);
        final EditText etOldPassword = (EditText) view_Alert.findViewById(R.id.et_oldPassword);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equalsIgnoreCase("") only detects empty input here. Whitespace counts as a
                // non-empty password and is sent as typed.
                if (etOldPassword.getText().toString().equalsIgnoreCase("")) {
                    showToast("请输入原密码");
                } else {
                    String oldPassword = etOldPassword.getText().toString();
                    affirmPassword(oldPassword, dialog);
                }
            }

        });
    }

    /**
     * 确认原密码
     *  "/shop/updatepassword
     */
    public void affirmPassword(String oldPssword, final Dialog dialog) {
        // Sends the token and the old password to shop/updatepassword and waits for the server's
        // answer before going on.
        AffirmPasswordModule affirmPasswordModule = new AffirmPasswordModule();
        affirmPasswordModule.set_t(getToken());
        affirmPasswordModule.setPass(oldPssword);
        HttpCommonUtils.httpPut(MainActivity.instance, "shop/updatepassword?_s=1", affirmPasswordModule, "确认旧密码", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                // Any success response opens PasswordResetActivity, and only then is the dialog
                // dismissed.
                Intent intent = new Intent(MainActivity.instance, PasswordResetActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                showToast(failedMessage);
                // Logs the action, message and code together: action "A", message "M" and code 3
                // give "AM（A:3）".
                LoggerUtils.e(action + failedMessage + "（" + action + ":" + failedCode + "）");
            }
        });
    }


    /**
     * 清空共有数据
     */
    private void exitApp() {
        // Clears the login flag and the cached account and shop values with commit, which writes
        // synchronously, so they are stored before GuideActivity starts. user_id is cleared here,
        // which is why affirmExit reads it first.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_login", false);
        editor.putString("phone", "");
        editor.putString("user_id", "");
        editor.putString("user_name", "");
        editor.putString("user_login_name", "");
        editor.putString("user_avatar", "");
        editor.putString("shop_address", "");
        editor.putString("shop_money", "");
        editor.putString("shop_local_money", "");
        editor.putString("shop_integrak_rate", "");
        editor.commit();
        // GuideActivity is started before the main activity is closed through the static
        // MainActivity.instance cast back to MainActivity.
        Intent intent = new Intent(MainActivity.instance, GuideActivity.class);
        startActivity(intent);
        ((MainActivity) MainActivity.instance).exitMainActivity();
    }

}
