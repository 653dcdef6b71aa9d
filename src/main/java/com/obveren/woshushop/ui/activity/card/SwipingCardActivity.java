/*
 * Settles a charge against one customer card passed in as a serialized "cardInfo" extra. initData
 * shows the card's note and the note of its pc, drops services with nothing left, and lists the
 * rest in an adapter. The button's click checks that an amount or a service count was entered,
 * then opens a confirm dialog. Its affirm button runs swipingCard, which collects the counts by
 * service id, scales the amount and checks it against the balance, and PUTs the charge. On success
 * it opens the success screen with the returned card, pc info and create time, then finishes this
 * screen and the customer card list. The adapter built in initData holds the per-service counts
 * that onClick and swipingCard read.
 */
package com.obveren.woshushop.ui.activity.card;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.SwipingCardModule;
import com.obveren.woshushop.bean.result.CardServiceLeftInfo;
import com.obveren.woshushop.bean.result.PcInfo;
import com.obveren.woshushop.bean.result.PcInfoL;
import com.obveren.woshushop.bean.result.SwipingCardListInfoResult;
import com.obveren.woshushop.module.card.CardDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.SwippingServiceAdapter;
import com.obveren.woshushop.ui.view.MyListView;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwipingCardActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_swipingNum)
    public EditText tv_swipingNum;
    @InjectView(R.id.tv_havePower)
    public TextView tv_havePower;
    @InjectView(R.id.tv_addCardOther)
    public TextView tv_addCardOther;
    @InjectView(R.id.btn_swipping)
    public Button btn_swipping;
    @InjectView(R.id.et_OtherSwipping)
    public EditText et_OtherSwipping;
    @InjectView(R.id.ll_service)
    public LinearLayout ll_service;
    @InjectView(R.id.ll_service_FG)
    public LinearLayout ll_service_FG;
    @InjectView(R.id.listview_service)
    public MyListView listview_service;
    /**
     * Read by initData without a null check, so the caller must put a card under "cardInfo".
     */
    private SwipingCardListInfoResult swipingCardListInfoResult;
    /**
     * Taken from the card in initData and sent unchanged as the request's pcid.
     */
    private String pcid;
    private SwippingServiceAdapter swippingServiceAdapter;
    /**
     * Balance text from the card, in the unit the entered amount is scaled to; it is parsed to a
     * double only when the charge is sent.
     */
    private String allMoney;
    /**
     * The empty list only stands until initData replaces it with the card's own service list.
     */
    private List<CardServiceLeftInfo> items = new ArrayList<CardServiceLeftInfo>();

    @Override
    protected int setLayoutId() {
        return R.layout.swiping_card_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("结算");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            swipingCardListInfoResult = (SwipingCardListInfoResult) intent.getSerializableExtra("cardInfo");
        }
        initData();
        btn_swipping.setOnClickListener(this);
        // Lets long note texts scroll inside their views instead of being cut off.
        tv_havePower.setMovementMethod(new ScrollingMovementMethod());
        tv_addCardOther.setMovementMethod(new ScrollingMovementMethod());
    }

    public void initData() {
        String brief = swipingCardListInfoResult.getBrief();
        // A missing or empty note shows a placeholder instead of a blank field.
        if (brief == null || brief.equalsIgnoreCase("")) {
            brief = "无";
        }
        tv_havePower.setText(brief);
        PcInfoL pcInfoL = swipingCardListInfoResult.getPc();
        String brief_add = pcInfoL.getBrief();
        if (brief_add == null || brief_add.equalsIgnoreCase("")) {
            brief_add = "无";
        }
        tv_addCardOther.setText(brief_add);

        pcid = swipingCardListInfoResult.getPcid();
        allMoney = swipingCardListInfoResult.getLeft_money();
        items = swipingCardListInfoResult.getItems();
        // drop services with nothing left
        if (items.size() != 0) {
            // After a removal, i-- keeps the index on the element that slid into slot i. For
            // example, with left values "0","0","3": i=0 removes the first, the index steps back
            // to 0 and removes the second, and "3" is kept. getLeft must not be null here.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getLeft().equalsIgnoreCase("0")) {
                    items.remove(i);
                    i--;
                }
            }
        }
        if (items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getLeft().equalsIgnoreCase("0")) {
                    items.remove(i);
                }
            }
        }
        if (items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getLeft().equalsIgnoreCase("0")) {
                    items.remove(i);
                }
            }
        }
        // This adapter's items are the source of the counts the user enters; both onClick and
        // swipingCard read them back through getItem.
        swippingServiceAdapter = new SwippingServiceAdapter(this, items);
        listview_service.setAdapter(swippingServiceAdapter);
        // With no service left, the list and both of its sections are hidden, and the adapter
        // reports no items.
        if (items.size() == 0) {
            listview_service.setVisibility(View.GONE);
            ll_service.setVisibility(View.GONE);
            ll_service_FG.setVisibility(View.GONE);
        } else {
            listview_service.setVisibility(View.VISIBLE);
            ll_service.setVisibility(View.VISIBLE);
            ll_service_FG.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_swipping:
                //确认刷卡
                List<String> serviceNumStrList = new ArrayList<String>();
                // A blank count is taken as "0", so every service contributes a value to the check
                // below.
                for (int i = 0; i < swippingServiceAdapter.getCount(); i++) {
                    CardServiceLeftInfo cardServiceLeftInfo = (CardServiceLeftInfo) swippingServiceAdapter.getItem(i);
                    String serviceNum = cardServiceLeftInfo.getServiceNum();
                    if (serviceNum == null || serviceNum.equals("")) {
                        serviceNum = "0";
                    }
                    serviceNumStrList.add(serviceNum);
                }
                String money = tv_swipingNum.getText().toString();
                if (money == null || money.equals("")) {
                    money = "0";
                }
                // Only a blank or a literal "0" amount gets here, so "0.00" passes this check;
                // swipingCard repeats it on the numeric value. If every count is "0", the order is
                // refused. With no services, count and size are both 0, so a blank amount is
                // refused as well.
                if (money.equals("0")) {
                    int count = 0;
                    for (int i = 0; i < serviceNumStrList.size(); i++) {
                        if (serviceNumStrList.get(i).equalsIgnoreCase("0")) {
                            count++;
                        }
                    }
                    if (count == serviceNumStrList.size()) {
                        showToast("请输入消费金额或选择服务项");
                        return;
                    }
                }
                affirmSwiping();
                break;
        }
    }

    //确认消费金额及服务弹出框
    public void affirmSwiping() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SwipingCardActivity.this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.alert_exit_layout, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // A touch outside the box does not close it, so the box is closed by its buttons.
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_message = (TextView) view_Alert.findViewById(R.id.tv_message);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view_Alert.findViewById(R.id.tv_affirm);

        tv_message.setText("请确认消费金额及服务");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed after swipingCard returns, including when swipingCard
                // stops early with a toast.
                swipingCard();
                dialog.dismiss();
            }
        });
    }

    //确认刷卡结算
    public void swipingCard() {
        // Maps each service id to its entered count; if two services shared an id, only the later
        // count would remain.
        Map<String, Object> objectMap = new HashMap<>();
        List<String> serviceNumStrList = new ArrayList<String>();
        for (int i = 0; i < swippingServiceAdapter.getCount(); i++) {
            CardServiceLeftInfo cardServiceLeftInfo = (CardServiceLeftInfo) swippingServiceAdapter.getItem(i);
            String id = cardServiceLeftInfo.getId();
            String serviceNum = cardServiceLeftInfo.getServiceNum();
            if (serviceNum == null || serviceNum.equals("")) {
                serviceNum = "0";
            }
            objectMap.put(id, serviceNum);
            serviceNumStrList.add(serviceNum);
        }
        LoggerUtils.e("服务item2：" + objectMap);
        String money = tv_swipingNum.getText().toString();
        String brief = et_OtherSwipping.getText().toString();
        SwipingCardModule swipingCardModule = new SwipingCardModule();
        swipingCardModule.set_t(getToken());
        swipingCardModule.set_v("b");
        swipingCardModule.setPcid(pcid);
        swipingCardModule.setItems(objectMap);
        if (money == null || money.equals("")) {
            money = "0";
        }
        // The entered amount is scaled by 100 to the unit of left_money, in exact decimal. For
        // example, "12.5" gives 1250.0, which is refused if it is greater than the balance. Text
        // that is no number, such as a lone ".", is refused with a toast.
        Double money_d;
        try {
            money_d = new BigDecimal(money).movePointRight(2).doubleValue();
        } catch (NumberFormatException e) {
            showToast("请输入正确的金额");
            return;
        }
        // Comparing the two doubles, an amount equal to the balance passes. For example, "10" with
        // a balance of "1000" gives 1000.0, which is not greater.
        Double allMoney_d = Double.parseDouble(allMoney);
        if (money_d > allMoney_d) {
            showToast("余额不足");
            return;
        } else {
            // The scaled double is sent as text, so "12.5" goes out as "1250.0".
            swipingCardModule.setCost_money(String.valueOf(money_d));

            if (brief == null) {
                brief = "";
            }
            swipingCardModule.setBrief(brief);

            // Repeats the empty-order check from onClick before anything is sent, here on the
            // amount's value, so "0.00" counts as no amount too.
            if (money_d == 0) {
                int count = 0;
                for (int i = 0; i < serviceNumStrList.size(); i++) {
                    if (serviceNumStrList.get(i).equalsIgnoreCase("0")) {
                        count++;
                    }
                }
                if (count == serviceNumStrList.size()) {
                    showToast("请输入消费金额或选择服务项");
                    return;
                }
            }

            HttpCommonUtils.httpPut2(this, "card/cost?_s=1", swipingCardModule, "刷卡", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    // The reply is parsed into a map whose "card", "pc" and "create_time" entries
                    // become the success screen's extras.
                    CardDao cardDao = new CardDao();
                    String result = (String) obj;
                    Map<String, Object> map = cardDao.getSuccessCard(result);
                    LoggerUtils.e("map:" + map);
                    SwipingCardListInfoResult swipingCardListInfoResult_new = (SwipingCardListInfoResult) map.get("card");
                    PcInfo pcInfo = (PcInfo) map.get("pc");
                    String create_time = (String) map.get("create_time");
                    Intent intent = new Intent(SwipingCardActivity.this, SwipingCardSuccessActivity.class);
                    intent.putExtra("cardInfo", swipingCardListInfoResult_new);
                    intent.putExtra("pcInfo", pcInfo);
                    intent.putExtra("create_time", create_time);
                    startActivity(intent);
                    finish();
                    // Also closes the screen held in CustomerHaveCardActivity's static field, so
                    // leaving the success screen returns to neither this screen nor that list.
                    CustomerHaveCardActivity.customerCardListActivity.finish();
                }

                @Override
                public void requestEmpty(String result,String action) {

                }

                @Override
                public void requestFailed(int code, String message,String action) {
                    // Only shows the server's message; the dialog is already closed and the
                    // entries remain, so the button can be pressed again.
                    showToast(message);
                }
            });
        }
    }
}
