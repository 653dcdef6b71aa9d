/*
 * Shows one shop customer's profile and order totals, fetched from the server, and opens the
 * screens that edit or act on that customer. onCreate binds the views, reads the customer id from
 * the launching intent, starts the detail request and registers this activity as click listener.
 * The success callback parses the response through CustomerDao, fills the views and stores name,
 * avatar, privilege and note in fields. onClick later forwards those fields to other activities.
 * The note and privilege screens report back through onActivityResult under the OTHER and
 * SETPRIVILEGE request codes, which update the stored value and its view.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.CustomerDetailModule;
import com.obveren.woshushop.bean.result.CustomerDetailResult;
import com.obveren.woshushop.bean.result.CustomerInfo;
import com.obveren.woshushop.bean.result.CustomerOrderInfo;
import com.obveren.woshushop.manage.DialogManager;
import com.obveren.woshushop.module.customer.CustomerDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.ImageDetailsActivity;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;

public class CustomerInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which launched screen is returning; the two must
     * stay distinct.
     */
    private static final int OTHER = 2;
    private static final int SETPRIVILEGE = 1;
    @InjectView(R.id.image_back)
    public ImageView imageBack;
    @InjectView(R.id.image_customerPicture)
    public ImageView imageCustomerPicture;
    @InjectView(R.id.tv_customerName)
    public TextView tvCustomerName;
    @InjectView(R.id.ll_customerOther)
    public LinearLayout ll_customerOther;
    @InjectView(R.id.tv_other)
    public TextView tv_other;
    @InjectView(R.id.tv_registerTime)
    public TextView tvRegisterTime;
    @InjectView(R.id.tv_connectPhone)
    public TextView tvConnectPhone;
    @InjectView(R.id.tv_consumeMoneyTotal)
    public TextView tvConsumeMoneyTotal;
    @InjectView(R.id.tv_consumeNumberTotal)
    public TextView tvConsumeNumberTotal;
    @InjectView(R.id.tv_store_privilege)
    public TextView tvStorePrivilege;
    @InjectView(R.id.btn_setPrivilege)
    public Button btnSetPrivilege;
    @InjectView(R.id.btn_give_integration)
    public Button btnGiveIntegration;
    /**
     * Sent as passid in the detail request and forwarded under "customerId" to every sub-screen.
     */
    private String customerId;
    /**
     * privilege, user_Name, user_Avatar and other stay null until the detail request succeeds. A
     * click before that forwards null extras.
     */
    private String privilege;
    private String user_Name;
    private String user_Avatar;
    private String other;

    /**
     * The default_customer image shows while loading, for an empty URI and on failure. Loaded
     * avatars are cached in memory and on disk.
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.mipmap.default_customer).showImageForEmptyUri(R.mipmap.default_customer)
            .showImageOnFail(R.mipmap.default_customer)
            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer()).build();

    @Override
    protected int setLayoutId() {
        return R.layout.customer_info_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listener calls below, which dereference the injected fields.
        ButterKnife.inject(this);
        // Read under "customerID", while this activity passes the same id onward under
        // "customerId".
        customerId = getIntent().getStringExtra("customerID");
        // 从服务器加载数据
        getCustomerDetail();

        imageBack.setOnClickListener(this);
        btnSetPrivilege.setOnClickListener(this);
        btnGiveIntegration.setOnClickListener(this);
        imageCustomerPicture.setOnClickListener(this);
        ll_customerOther.setOnClickListener(this);
        // Lets a privilege text longer than its view be scrolled inside it.
        tvStorePrivilege.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 获取顾客数据,并初始化界面
     */
    private void getCustomerDetail() {
        // Shows the loading dialog. Success, an empty result and failure all close it.
        DialogManager.showLoading(this);
        // Request body: the session token from getToken() and the customer id as passid.
        CustomerDetailModule customerDetailModule = new CustomerDetailModule();
        customerDetailModule.set_t(getToken());
        customerDetailModule.setPassid(customerId);
        HttpCommonUtils.httpPut(this, "shop/getpass?_s=1", customerDetailModule, "顾客详情页", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                DialogManager.dimissDialog();
                CustomerDao customerDao = new CustomerDao();
                String result = (String) obj;
                CustomerDetailResult customerDetailResult = customerDao.getCustomerDetail(result);
                // The response splits into stat, holding order totals and privilege, and pass,
                // holding the profile.
                CustomerOrderInfo customerOrderInfo = customerDetailResult.getStat();
                CustomerInfo customerInfo = customerDetailResult.getPass();
                String userName = customerInfo.getName();
                user_Name = userName;
                String userAvatar = customerInfo.getAvatar();
                user_Avatar = userAvatar;
                String registerTime = customerInfo.getCreate_time();
                String phone = customerInfo.getPhone();
                // total_money is divided by 100.00 as a floating-point value, so 12345 becomes
                // 123.45.
                double totalMoney = customerOrderInfo.getTotal_money() / 100.00;
                int totalTimes = customerOrderInfo.getTotal_times();
                privilege = customerOrderInfo.getPrivilege();
                other = customerOrderInfo.getBrief();
                tv_other.setText(other);
                // Always gives two decimals and at least one integer digit. For example, 123.45
                // shows as "123.45" and 0.5 as "0.50".
                DecimalFormat df = new DecimalFormat("#####0.00");

                ImageLoader.getInstance().displayImage(userAvatar, imageCustomerPicture, imageOptions);
                tvCustomerName.setText(userName);
                // Appending "000" to the text multiplies it by 1000 before parsing, so a
                // create_time in seconds such as "1500000000" becomes 1500000000000 milliseconds.
                tvRegisterTime.setText(DateUtils.getDateToString2(Long.parseLong(registerTime + "000")));// 日期
                tvConnectPhone.setText(phone);
                // The amount, then the currency suffix 元.
                tvConsumeMoneyTotal.setText(df.format(totalMoney) + "元");
                tvConsumeNumberTotal.setText(totalTimes + "次");
                tvStorePrivilege.setText(privilege);
            }

            @Override
            public void requestEmpty(String errorCode, String action) {
                // An empty result only closes the dialog. The views keep their layout defaults and
                // the stored fields stay null.
                DialogManager.dimissDialog();
            }

            @Override
            public void requestFailed(int requestId, String message, String action) {
                // On failure the server message is shown and the screen closes, since it has
                // nothing to display.
                DialogManager.dimissDialog();
                showToast(message);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 返回
            case R.id.image_back:
                finish();
                break;
            // 顾客头像
            case R.id.image_customerPicture:
                // Also catches the case where details have not loaded yet, because user_Avatar is
                // still null then.
                if (user_Avatar == null || user_Avatar.equals("")) {
                    showToast("未设置头像");
                    return;
                }
                Intent intent = new Intent(CustomerInfoActivity.this, ImageDetailsActivity.class);
                intent.putExtra("urlImage", user_Avatar);
                startActivity(intent);
                break;
            // 跳转到其它信息编辑页面
            case R.id.ll_customerOther:
                Intent intentOther = new Intent(CustomerInfoActivity.this, CustomerOtherActivity.class);
                intentOther.putExtra("customerId", customerId);
                intentOther.putExtra("other", other);
                // Opened for a result; onActivityResult picks it up under OTHER and shows the
                // edited note.
                startActivityForResult(intentOther, OTHER);
                break;
            // 设置特权
            case R.id.btn_setPrivilege:
                Intent intentSetPrivilege = new Intent(CustomerInfoActivity.this, SetPrivilegeActivity.class);
                intentSetPrivilege.putExtra("customerId", customerId);
                intentSetPrivilege.putExtra("customer_privilege", privilege);
                // The current privilege goes along so the next screen can show it; the new value
                // returns under the "privilege" extra.
                startActivityForResult(intentSetPrivilege, SETPRIVILEGE);
                break;
            // 赠送积分
            case R.id.btn_give_integration:
                Intent intentGiveIntegration = new Intent(CustomerInfoActivity.this, GiveIntegrationActivity.class);
                intentGiveIntegration.putExtra("customerId", customerId);
                intentGiveIntegration.putExtra("customerName", user_Name);
                intentGiveIntegration.putExtra("customerAvatar", user_Avatar);
                // Started without a result, so nothing on this screen refreshes when it returns.
                startActivity(intentGiveIntegration);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes anything. A cancelled screen leaves the stored value and the view
        // as they were. For both codes, a null or empty returned value shows 无 instead of blank
        // text.
        if ((requestCode == SETPRIVILEGE) && (resultCode == Activity.RESULT_OK)) {
            privilege = data.getStringExtra("privilege");
            if (privilege == null || privilege.length() == 0) {
                tvStorePrivilege.setText("无");
            } else {
                tvStorePrivilege.setText(privilege);
            }
        } else if ((requestCode == OTHER) && (resultCode == Activity.RESULT_OK)) {
            other = data.getStringExtra("other");
            if (other == null || other.length() == 0) {
                tv_other.setText("无");
            } else {
                tv_other.setText(other);
            }
        }
    }

}
