/*
 * Shows one card-payment income record. onCreate binds the views, sets up the toolbar and reads
 * the "orderId" extra, then showOrderDetail sends that id with the token in a PUT request. The
 * success callback parses the reply through IncomeDao, fills the views and keeps customerId, which
 * the avatar click passes on to CustomerInfoActivity. A failed request shows the message and
 * closes the screen. An empty reply only hides the loading dialog, so the views keep their layout
 * contents.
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
import com.obveren.woshushop.bean.result.CustomerInfo;
import com.obveren.woshushop.bean.result.CustomerOrderInfo;
import com.obveren.woshushop.bean.result.IncomeCardDetailInfoResult;
import com.obveren.woshushop.bean.result.IncomeCardServiceInfo;
import com.obveren.woshushop.bean.result.OrderCardRecordInfo;
import com.obveren.woshushop.manage.DialogManager;
import com.obveren.woshushop.module.income.IncomeDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 划卡详情
 */
public class IncomeCardDetailActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.tv_cardMoneyDetail)
    public TextView tv_cardMoneyDetail;
    @InjectView(R.id.tv_orderState)
    public TextView tv_orderState;
    @InjectView(R.id.et_orderRemarks)
    public EditText etOrderRemarks;
    /**
     * Read once from the intent in onCreate and sent unchanged as the request id; it is null if
     * the extra is missing.
     */
    private String orderId;
    /**
     * Set only in the success callback, so clicking the avatar before that passes null to the next
     * screen.
     */
    private String customerId;
    private String remark;
    private String customerName;

    @Override
    protected int setLayoutId() {
        return R.layout.income_detail_card_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used; the listener set on imageCustomerPicture below
        // depends on it.
        ButterKnife.inject(this);
        setToolbarTitle("收入详情");
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must be assigned before showOrderDetail, because the request body takes its id from this
        // field.
        orderId = getIntent().getStringExtra("orderId");
        showOrderDetail();
        imageCustomerPicture.setOnClickListener(this);
    }

    /**
     * 显示收入详情
     */
    public void showOrderDetail() {
        // Each of the three callbacks below dismisses this dialog.
        DialogManager.showLoading(this);
        IncomeDetailModule incomeDetailModule = new IncomeDetailModule();
        incomeDetailModule.set_t(getToken());
        incomeDetailModule.setId(orderId);
        LoggerUtils.e("卡收入的详情：" + orderId);
        HttpCommonUtils.httpPut(IncomeCardDetailActivity.this, "shop/getcardcost?_s=1", incomeDetailModule, "收入详情-划卡", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object object, String action) {
                DialogManager.dimissDialog();
                IncomeDao dao = new IncomeDao();
                String result = (String) object;
                IncomeCardDetailInfoResult resultInfo = dao.getIncomeCardDetailInfo(result);
                CustomerInfo customerInfo = resultInfo.getPass();
                CustomerOrderInfo customerOrderinfo = resultInfo.getStat();
                OrderCardRecordInfo orderInfo = resultInfo.getRecord();

                // Always gives two decimals and at least one integer digit, e.g. 1234.5 →
                // "1234.50" and 0.5 → "0.50".
                DecimalFormat df = new DecimalFormat("#####0.00");
                ImageLoader.getInstance().displayImage(customerInfo.getAvatar(), imageCustomerPicture, imageOptions);
                tvCustomerName.setText(customerInfo.getName());
                customerName = customerInfo.getName();
                setToolbarTitle(customerName + "的划卡详情");
                //消费记录
                double totalMoney = customerOrderinfo.getTotal_money() / 100.0;
                tvCustomerConsume.setText(df.format(totalMoney));
                //顾客来源
                tvOrderFrom.setText("充值卡划卡支付");
                customerId = customerInfo.getId();
                //消费时间
                String create_time = orderInfo.getCreate_time();
                // The create_time string gets "000" appended before parsing, which multiplies the
                // value by 1000, e.g. "1500000000" → 1500000000000. A non-numeric value makes
                // parseLong throw NumberFormatException.
                tvConsumeTime.setText(DateUtils.getDateToString2(Long.parseLong(create_time + "000")));
                //收入状态
                orderInfo.getStatus();
                // The shown state is fixed text; the status value read above does not change it.
                tv_orderState.setText("有效");
                List<IncomeCardServiceInfo> items = orderInfo.getItem();
                String money = orderInfo.getCost_money();
                // The cost string is parsed and divided by 100, e.g. "2550" → 25.5 → "25.50".
                Double costMoney = Double.parseDouble(money) / 100;
                String sMoney = df.format(costMoney);
                // A null or empty item list shows only the amount line.
                if (items == null || (items.size() == 0)) {
                    tv_cardMoneyDetail.setText("消费金额" + sMoney + "元");
                } else {
                    String detail = "";
                    IncomeCardServiceInfo item;
                    // Each item adds its own line after the amount, e.g. name A, quantity 2, unit
                    // 次 gives "\n消费 A 2次".
                    for (int i = 0; i < items.size(); i++) {
                        item = items.get(i);
                        String name = item.getName();
                        String quantity = item.getQuantity();
                        // A null or blank quantity is shown as 0.
                        if (quantity == null || (quantity.equalsIgnoreCase(""))) {
                            quantity = "0";
                        }
                        String unit = item.getUnit();
                        detail = detail + "\n消费 " + name + " " + quantity + unit;
                    }
                    tv_cardMoneyDetail.setText("消费金额" + sMoney + "元" + detail);
                }
                //备注
                String remarks = orderInfo.getBrief();
                // A null or blank brief is shown as "无".
                if (remarks != null && (!remarks.equalsIgnoreCase(""))) {
                    etOrderRemarks.setText(remarks);
                } else {
                    etOrderRemarks.setText("无");
                }
            }

            @Override
            public void requestEmpty(String result, String action) {
                // The screen stays open with the views still holding their layout contents.
                DialogManager.dimissDialog();
            }

            @Override
            public void requestFailed(int code, String message, String action) {
                DialogManager.dimissDialog();
                showToast(message);
                // Closes this screen after the toast, so a failed load never leaves a half-filled
                // detail page.
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The avatar is the only view this listener is registered on; any other id does nothing.
        switch (view.getId()) {
            case R.id.image_customerPicture:
                Intent intent = new Intent(IncomeCardDetailActivity.this, CustomerInfoActivity.class);
                intent.putExtra("customerID", customerId);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
