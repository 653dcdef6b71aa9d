/*
 * Shows one income record, the order with its paying customer, and lets the merchant edit that
 * order's remark. onCreate binds the views and reads the order id from the intent. showOrderDetail
 * then requests the record and fills the widgets from it, and stores the server's order id,
 * customer id and the loaded remark. Those stored values link the steps that follow. Leaving by
 * the toolbar saves the remark through setRemark only if loading had finished and the text
 * changed. A tap on the avatar opens the customer's page with the stored customer id.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.IncomeDetailModule;
import com.obveren.woshushop.bean.params.SetRemarkModule;
import com.obveren.woshushop.bean.result.CustomerInfo;
import com.obveren.woshushop.bean.result.CustomerOrderInfo;
import com.obveren.woshushop.bean.result.IncomeDetailInfoResult;
import com.obveren.woshushop.bean.result.InfoResult;
import com.obveren.woshushop.bean.result.OrderInfoResult;
import com.obveren.woshushop.manage.DialogManager;
import com.obveren.woshushop.module.income.IncomeDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;

/**
 * 收入详情
 */
public class IncomeDetailActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.image_customerPicture)
    public ImageView imageCustomerPicture;

    @InjectView(R.id.tv_customerName)
    public TextView tvCustomerName;

    @InjectView(R.id.tv_customerLevel)
    public TextView tvCustomerLevel;

    @InjectView(R.id.tv_customerConsume)
    public TextView tvCustomerConsume;

    @InjectView(R.id.tv_orderFrom)
    public TextView tvOrderFrom;

    @InjectView(R.id.tv_consumeTime)
    public TextView tvConsumeTime;

    @InjectView(R.id.tv_consumeMoney)
    public TextView tvConsumeMoney;

    @InjectView(R.id.tv_consumeCash)
    public TextView tvConsumeCash;

    @InjectView(R.id.tv_consumeIntegral)
    public TextView tvConsumeIntegral;

    @InjectView(R.id.tv_presentedIntegral)
    public TextView tvPresentedIntegral;

    @InjectView(R.id.tv_orderPrivilege)
    public TextView tvOrderPrivilege;

    @InjectView(R.id.tv_orderState)
    public TextView tv_orderState;

    @InjectView(R.id.et_orderRemarks)
    public EditText etOrderRemarks;

    /**
     * Set from the loaded order's passid. It stays null until loading succeeds, so a tap on the
     * avatar before then passes null.
     */
    private String customerId;
    /**
     * Order id taken from the launching intent and sent to the server as the record to load.
     */
    private String orderId;
    /**
     * Order id as returned by the server, not the intent value. setRemark saves against this one.
     */
    private String setOrderId;

    /**
     * Remark text as first shown after loading. It serves both as the baseline for change
     * detection and as the flag that loading succeeded.
     */
    private String remark;

    @Override
    protected int setLayoutId() {
        return R.layout.income_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, before onCreate or a callback touches any field below. A view
        // missing from the layout makes this call fail.
        ButterKnife.inject(this);
        setToolbarTitle("收入详情");

        // toolbar 颜色
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));

        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a changed remark is saved. remark stays null until loading succeeds, and
                // before that there is no order to save to, so the screen just closes.
                String newremark = etOrderRemarks.getText().toString();
                if (remark == null || newremark.equals(remark)){
                    finish();
                }else{
                    // The save request is fired and the screen finishes right away. Only a failure
                    // is shown, as a toast.
                    setRemark(newremark);
                    finish();
                }

            }
        });

        Intent intent = getIntent();
        // Without the "orderId" extra this is null, and the request goes out with no id.
        orderId = intent.getStringExtra("orderId");
        showOrderDetail();
        // Uses the activity itself as listener, so the click goes through the switch in onClick.
        imageCustomerPicture.setOnClickListener(this);
    }

    public void showOrderDetail(){
        // Success, an empty result and failure all dismiss this dialog.
        DialogManager.showLoading(this);
        // The request body carries the session token and the order id.
        IncomeDetailModule incomeDetailModule = new IncomeDetailModule();
        incomeDetailModule.set_t(getToken());
        incomeDetailModule.setId(orderId);
        HttpCommonUtils.httpPut(this, "shop/getorder?_s=1", incomeDetailModule, "收入详情", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object connent, String action) {
                DialogManager.dimissDialog();
                IncomeDao incomeDao = new IncomeDao();
                // The listener passes the response body as an Object. It is cast to String and
                // parsed into the three parts read below.
                IncomeDetailInfoResult incomeDetailInfoResult = incomeDao.getIncomeDetailInfo(((String) connent));
                final CustomerInfo customerInfo = incomeDetailInfoResult.getPass();
                final OrderInfoResult orderInfoResult = incomeDetailInfoResult.getOrder();
                final CustomerOrderInfo customerOrderInfo = incomeDetailInfoResult.getStat();
                // Return value not used, like the two getters on the order further down.
                incomeDetailInfoResult.getOrderRecordInfo();
                InfoResult infoResult = orderInfoResult.getInfo();

                // At least one integer digit and exactly two decimals. 5 shows as 0.05 and 123.456
                // as 123.46.
                DecimalFormat df = new DecimalFormat("#####0.00");

                ImageLoader.getInstance().displayImage(customerInfo.getAvatar(),
                        imageCustomerPicture, imageOptions);
                tvCustomerName.setText(customerInfo.getName());
                // 顾客总金额
                double totalMoney = customerOrderInfo.getTotal_money() / 100.000;
                tvCustomerConsume.setText(df.format(totalMoney));

                String id = orderInfoResult.getId();
                setOrderId = id;
                String pay = orderInfoResult.getPay();
                String type = orderInfoResult.getType();
                String price = orderInfoResult.getPrice();
                String money = orderInfoResult.getMoney();
                String points = orderInfoResult.getPoints();
                // Points are parsed as a number further down, so a missing or empty value becomes
                // "0" rather than breaking the parse.
                if (points == null || points.equalsIgnoreCase("")){
                    points = "0";
                }
                String status = orderInfoResult.getStatus();
                String create_time = orderInfoResult.getCreate_time();
                orderInfoResult.getCreate_ip();
                orderInfoResult.getUpdate_time();
                String passid = orderInfoResult.getPassid();
                customerId = passid;
                String remarks = orderInfoResult.getRemarks();

                String gain_points = infoResult.getPass_get_points();
                String sys_give_points = infoResult.getSys_give_points();
                // Only null is replaced here. An empty value is shown as-is in the
                // presented-points text.
                if (gain_points == null){
                    gain_points = "0";
                }
                String rate = infoResult.getShop_rate();
                // A null rate shows as 0 in the multiplier text set near the end.
                if (rate == null){
                    rate = "0";
                }

                // 判断 订单来源 type 1、5 顾客支付 2 商户充值
                if (type.equalsIgnoreCase("1")){
                    tvOrderFrom.setText("顾客主动发起支付");
                }else if (type.equalsIgnoreCase("2")){
                    tvOrderFrom.setText("商户充值");
                }else if (type.equalsIgnoreCase("5")){
                    tvOrderFrom.setText("顾客主动发起支付");
                }

                // 获取消费时间
                tvConsumeTime.setText(DateUtils.getDateToString2(Long.parseLong(create_time+"000")));

                // 交易状态 1已创建 2支付中 20成功 9取消 99删除
                tvConsumeMoney.setText(df.format(Double.parseDouble(price)/100.000)+"元");
                // Pay codes 1 and 2 each add a payment-method label after the amount. Any other
                // code shows the amount alone.
                if (pay.equalsIgnoreCase("1")){
                    tvConsumeCash.setText(df.format(Double.parseDouble(money)/100.000)+"元(支付宝支付)");
                }else if (pay.equalsIgnoreCase("2")){
                    tvConsumeCash.setText(df.format(Double.parseDouble(money)/100.000)+"元(微信支付)");
                }else{
                    tvConsumeCash.setText(df.format(Double.parseDouble(money)/100.000)+"元");
                }
                // Both "0" and any code not listed map to the same unknown text.
                if (status.equalsIgnoreCase("0")){
                    tv_orderState.setText("未知");
                }else if (status.equalsIgnoreCase("20")){
                    tv_orderState.setText("支付成功");
                }else if (status.equalsIgnoreCase("1")){
                    tv_orderState.setText("已创建");
                }else if (status.equalsIgnoreCase("2")){
                    tv_orderState.setText("支付中");
                }else if (status.equalsIgnoreCase("9")){
                    tv_orderState.setText("订单取消");
                }else if (status.equalsIgnoreCase("99")){
                    tv_orderState.setText("订单删除");
                }else{
                    tv_orderState.setText("未知");
                }
                // Points are shown both as money and as a count. Points "250" give "-2.50元(250分)".
                String points_money = df.format(Double.parseDouble(points)/100.000);
                tvConsumeIntegral.setText("-"+points_money+"元("+points+"分)");
                // 判断 系统是否赠送积分 0代表未赠送
                if (sys_give_points == null || sys_give_points.equalsIgnoreCase("0") || sys_give_points.equalsIgnoreCase("")){
                    tvPresentedIntegral.setText(gain_points+"分");
                }else{
                    tvPresentedIntegral.setText(gain_points+"分(我熟补贴"+sys_give_points+"分)");
                }

                tvOrderPrivilege.setText(rate+"倍积分");
                etOrderRemarks.setText(remarks);
                // Read back from the EditText, so a null remarks field becomes "", matching what
                // the back handler will compare against.
                remark = etOrderRemarks.getText().toString();

            }

            @Override
            public void requestEmpty(String s, String action) {
                // The dialog closes but the screen stays. remark remains null, so leaving saves
                // nothing.
                DialogManager.dimissDialog();
            }

            @Override
            public void requestFailed(int returnCode, String connent, String action) {
                // On failure the server message is shown and the screen closes, since there is
                // nothing to display.
                DialogManager.dimissDialog();
                showToast(connent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the avatar id is handled. Other views reaching this listener do nothing.
        switch (view.getId()){
            case R.id.image_customerPicture:
                Intent intent = new Intent(this, CustomerInfoActivity.class);
                // Passes the customer id under the key "customerID".
                intent.putExtra("customerID",customerId);
                startActivity(intent);
                break;
        }
    }

    private void setRemark(String newremark){
        SetRemarkModule setRemarkModule = new SetRemarkModule();
        setRemarkModule.set_t(getToken());
        // Uses the id stored by the load callback. This method is only reached after remark is
        // set, so that id is present.
        setRemarkModule.setOrder_id(setOrderId);
        setRemarkModule.setRemarks(newremark);
        // Success is not shown because the activity finishes right after this call; a failure
        // still shows its message.
        HttpCommonUtils.httpPut(this,"shop/setorderremarks?_s=1",setRemarkModule,"设置备注", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object connent, String action) {

            }

            @Override
            public void requestEmpty(String s, String action) {

            }

            @Override
            public void requestFailed(int returnCode, String connent, String action) {
                // The toast runs after the screen has started finishing, and it is the only
                // feedback the user gets.
                showToast(connent);
            }
        });
    }
}
