/*
 * A screen that either creates a rechargeable card or edits an existing one, depending on the
 * "from" extra. With "adapter" it loads the card named by the "id" extra, fills and partly locks
 * the form, and saves through changeCard. Rows for that save come from getEditServiceZDY, keyed by
 * service id, and each click on the checkbox sends the buyable flag at once through setCardCanBuy.
 * With "activity" it starts an empty form. The term is picked in the chooseAvaTime dialog, which
 * sets time, and saving runs addCard, which sends rows from getServiceZDY after seviceNull has
 * checked them. Up to five service rows exist: row 0, plus rows 1 to 4, which are shown and hidden
 * by the add and minus buttons. A text watcher copies each real change of the purchase amount into
 * the card amount.
 */
package com.obveren.woshushop.ui.activity.card;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.AddCardModule;
import com.obveren.woshushop.bean.params.EditCardModule;
import com.obveren.woshushop.bean.params.GetCardModule;
import com.obveren.woshushop.bean.params.SetCardBuyModule;
import com.obveren.woshushop.bean.result.CardInfoResult;
import com.obveren.woshushop.bean.result.CardZDYServiceInfo;
import com.obveren.woshushop.module.card.CardDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.TimeListAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeableCardChangeActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.layout_save)
    public LinearLayout layout_save;
    @InjectView(R.id.ed_cardName)
    public EditText ed_cardName;
    @InjectView(R.id.ed_cardMoney_Buy)
    public EditText ed_cardMoney_Buy;
    @InjectView(R.id.ed_cardMoney_Actual)
    public EditText ed_cardMoney_Actual;
    @InjectView(R.id.tv_LastTime)
    public TextView tv_LastTime;
    @InjectView(R.id.ll_avaTime)
    public LinearLayout ll_avaTime;

    @InjectView(R.id.ll_card_service0)
    public LinearLayout ll_card_service0;
    @InjectView(R.id.ll_card_service_add)
    public LinearLayout ll_card_service_add;
    @InjectView(R.id.et_service_name0)
    public EditText et_service_name0;
    @InjectView(R.id.et_service_name0_num)
    public EditText et_service_name0_num;
    @InjectView(R.id.tv_serviceId0)
    public TextView tv_serviceId0;

    @InjectView(R.id.ll_card_service1)
    public LinearLayout ll_card_service1;
    @InjectView(R.id.ll_1)
    public LinearLayout ll_1;
    @InjectView(R.id.ll_card_service_sub1)
    public LinearLayout ll_card_service_sub1;
    @InjectView(R.id.et_service_name1)
    public EditText et_service_name1;
    @InjectView(R.id.et_service_name1_num)
    public EditText et_service_name1_num;
    @InjectView(R.id.tv_serviceId1)
    public TextView tv_serviceId1;

    @InjectView(R.id.ll_card_service2)
    public LinearLayout ll_card_service2;
    @InjectView(R.id.ll_2)
    public LinearLayout ll_2;
    @InjectView(R.id.ll_card_service_sub2)
    public LinearLayout ll_card_service_sub2;
    @InjectView(R.id.et_service_name2)
    public EditText et_service_name2;
    @InjectView(R.id.et_service_name2_num)
    public EditText et_service_name2_num;
    @InjectView(R.id.tv_serviceId2)
    public TextView tv_serviceId2;

    @InjectView(R.id.ll_card_service3)
    public LinearLayout ll_card_service3;
    @InjectView(R.id.ll_3)
    public LinearLayout ll_3;
    @InjectView(R.id.ll_card_service_sub3)
    public LinearLayout ll_card_service_sub3;
    @InjectView(R.id.et_service_name3)
    public EditText et_service_name3;
    @InjectView(R.id.et_service_name3_num)
    public EditText et_service_name3_num;
    @InjectView(R.id.tv_serviceId3)
    public TextView tv_serviceId3;

    @InjectView(R.id.ll_card_service4)
    public LinearLayout ll_card_service4;
    @InjectView(R.id.ll_4)
    public LinearLayout ll_4;
    @InjectView(R.id.ll_card_service_sub4)
    public LinearLayout ll_card_service_sub4;
    @InjectView(R.id.et_service_name4)
    public EditText et_service_name4;
    @InjectView(R.id.et_service_name4_num)
    public EditText et_service_name4_num;
    @InjectView(R.id.tv_serviceId4)
    public TextView tv_serviceId4;

    @InjectView(R.id.et_power_explain)
    public EditText et_power_explain;
    @InjectView(R.id.item_checkbox)
    public CheckBox item_checkbox;

    @InjectView(R.id.ll_ZDYFW_0)
    public LinearLayout ll_ZDYFW_0;
    @InjectView(R.id.ll_ZDIFW_1)
    public LinearLayout ll_ZDIFW_1;
    @InjectView(R.id.ll_ZDIFW_2)
    public LinearLayout ll_ZDIFW_2;
    @InjectView(R.id.scrollView_card)
    public ScrollView scrollView_card;


    /**
     * Holds either "adapter" (edit) or "activity" (add). onCreate and onClick branch on it. Any
     * other value leaves the toolbar without a title and makes the save button do nothing.
     */
    private String from;
    /**
     * Assigned only in edit mode, from the "id" extra. setCardCanBuy and changeCard send it as the
     * card id, so in add mode it stays null.
     */
    private String cardId;
    /**
     * Day count as text, "" until a term is picked and again once the term dialog is cancelled.
     */
    private String time = "";

    /**
     * These labels fill the term list in initTime. onItemClick matches the picked label against
     * them to choose the day count, so a label changed here must still equal its entry in
     * initTime.
     */
    private static final String ONE_MONTH = "1个月";
    private static final String THREE_MONTHS = "3个月";
    private static final String HALF_YEAR = "半年";
    private static final String ONE_YEAR = "一年";
    private static final String FOREVER = "永久";

    @Override
    protected int setLayoutId() {
        // The layout that holds every view bound by the injector. Each required id must exist in
        // it.
        return R.layout.rechargeable_card_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields. Every view access below depends on this running first.
        ButterKnife.inject(this);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // Edit mode. Clicks on the checkbox go straight to the server through setCardCanBuy, and
        // the term row gets no listener, so the loaded term cannot be changed.
        if (from.equals("adapter")) {
            setToolbarTitle("编辑");
            item_checkbox.setOnClickListener(this);

            String id = intent.getStringExtra("id");
            // The card id is requested first and then kept in cardId, which the later update and
            // enable requests send.
            getCardDetail(id);
            cardId = id;
        } else if (from.equals("activity")) {
            setToolbarTitle("添加");
            // Add mode starts with the checkbox ticked and gives it no listener, so its state is
            // only read when addCard saves. Only in this mode does the term row open the picker.
            item_checkbox.setChecked(true);
            ll_avaTime.setOnClickListener(this);
        }
        // These listeners apply in both modes. Every click is routed through the switch in onClick
        // by view id.
        layout_save.setOnClickListener(this);
        ll_card_service_add.setOnClickListener(this);
        ll_card_service_sub1.setOnClickListener(this);
        ll_card_service_sub2.setOnClickListener(this);
        ll_card_service_sub3.setOnClickListener(this);
        ll_card_service_sub4.setOnClickListener(this);

        // Attached in both modes. In edit mode, getCardDetail later sets the purchase text, and
        // this watcher reacts to that as well.
        ed_cardMoney_Buy.addTextChangedListener(mTextWatcher);
    }

    /**
     * 获取卡片详情
     */
    public void getCardDetail(String id) {
        // The request body carries the token, the fixed "b" value and the card id. On success,
        // CardDao turns the reply text into a map holding "card" and "items".
        GetCardModule getCardModule = new GetCardModule();
        getCardModule.set_t(getToken());
        getCardModule.set_v("b");
        getCardModule.setId(id);
        HttpCommonUtils.httpPut(this, "card/get?_s=1", getCardModule, "获取卡片详情", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                CardDao cardDao = new CardDao();
                String result = (String) obj;
                Map<String, Object> objectMap = cardDao.getShopCardDetail(result);
                CardInfoResult cardInfoResult = (CardInfoResult) objectMap.get("card");
                List<CardZDYServiceInfo> items = (List<CardZDYServiceInfo>) objectMap.get("items");
                // With no services, the service sections and row 0 are hidden, and setService is
                // not called. The add button therefore stays active and the row 0 name field stays
                // enabled.
                if (items == null || items.size() == 0) {
                    ll_ZDYFW_0.setVisibility(View.GONE);
                    ll_ZDIFW_1.setVisibility(View.GONE);
                    ll_ZDIFW_2.setVisibility(View.GONE);
                    ll_card_service0.setVisibility(View.GONE);
                } else {
                    setService(items);
                }
                ed_cardName.setText(cardInfoResult.getName());
                // The server sends amounts in hundredths, so each is divided by 100 and shown with
                // two decimals. For example, a price of "1250" shows as "12.50", and "0" shows as
                // "0.00".
                DecimalFormat df = new DecimalFormat("#####0.00");
                Double prince_double = Double.parseDouble(cardInfoResult.getPrice());
                String price = df.format(prince_double / 100);
                // The purchase amount is set before the card amount. Setting it fires
                // mTextWatcher, which copies the price into ed_cardMoney_Actual, and the next
                // lines then overwrite that copy with left_money. Reversing the two would leave
                // the card amount showing the price.
                ed_cardMoney_Buy.setText(price);
                Double left_money_double = Double.parseDouble(cardInfoResult.getLeft_money());
                String left_money = df.format(left_money_double / 100);
                ed_cardMoney_Actual.setText(left_money);
                // A null or empty brief is shown as a placeholder word instead of an empty field.
                if (cardInfoResult.getBrief() == null || cardInfoResult.getBrief().equalsIgnoreCase("")) {
                    et_power_explain.setText("无");
                } else {
                    et_power_explain.setText(cardInfoResult.getBrief());
                }


                // Maps the day count back to a label: "0" shows FOREVER, and "30", "90", "180" and
                // "365" show their terms. Any other count leaves tv_LastTime as it was.
                if (cardInfoResult.getAva_time().equals("0")) {
                    tv_LastTime.setText(FOREVER);
                } else if (cardInfoResult.getAva_time().equalsIgnoreCase("30")) {
                    tv_LastTime.setText("一个月");
                } else if (cardInfoResult.getAva_time().equalsIgnoreCase("90")) {
                    tv_LastTime.setText("三个月");
                } else if (cardInfoResult.getAva_time().equalsIgnoreCase("180")) {
                    tv_LastTime.setText(HALF_YEAR);
                } else if (cardInfoResult.getAva_time().equalsIgnoreCase("365")) {
                    tv_LastTime.setText(ONE_YEAR);
                }
                // Only status "2" ticks the box, and every other status clears it. setChecked does
                // not fire the click listener, so loading the card does not send a card/enable
                // request.
                String status = cardInfoResult.getStatus();
                if (status.equals("2")) {//能被购卖
                    item_checkbox.setChecked(true);
                } else if (status.equals("1")) {//不可以
                    item_checkbox.setChecked(false);
                } else {
                    item_checkbox.setChecked(false);
                }

                // Name and purchase price are locked because changeCard never sends them. Only the
                // card amount, the brief and the service rows remain editable.
                ed_cardName.setEnabled(false);
                ed_cardMoney_Buy.setEnabled(false);
                tv_LastTime.setClickable(false);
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
     * Hides the add button and every minus button, and disables all five name fields. Loaded
     * services can then have their quantities edited, but they cannot be renamed, removed or added
     * to. The ids written into tv_serviceIdN become the keys that getEditServiceZDY sends back.
     */
    public void setService(List<CardZDYServiceInfo> items) {
        ll_card_service_add.setClickable(false);
        ll_card_service_add.setVisibility(View.INVISIBLE);
        et_service_name0.setEnabled(false);

        ll_card_service_sub1.setClickable(false);
        ll_card_service_sub1.setVisibility(View.INVISIBLE);
        et_service_name1.setEnabled(false);
        ll_card_service_sub2.setClickable(false);
        ll_card_service_sub2.setVisibility(View.INVISIBLE);
        et_service_name2.setEnabled(false);
        ll_card_service_sub3.setClickable(false);
        ll_card_service_sub3.setVisibility(View.INVISIBLE);
        et_service_name3.setEnabled(false);
        ll_card_service_sub4.setClickable(false);
        ll_card_service_sub4.setVisibility(View.INVISIBLE);
        et_service_name4.setEnabled(false);


        // Each count from 1 to 5 fills that many rows in order, starting with row 0. A list longer
        // than five matches no branch and fills no rows, but the rows still stay locked.
        if (items == null || items.size() == 0) {
            return;
        } else if (items.size() == 1) {
            // Row 0 is filled without any visibility change, because it is visible in the layout.
            // Rows 1 to 4 are shown below only when an item lands in them.
            tv_serviceId0.setText(items.get(0).getId());
            et_service_name0.setText(items.get(0).getName());
            et_service_name0_num.setText(items.get(0).getQuantity());
        } else if (items.size() == 2) {
            tv_serviceId0.setText(items.get(0).getId());
            et_service_name0.setText(items.get(0).getName());
            et_service_name0_num.setText(items.get(0).getQuantity());

            tv_serviceId1.setText(items.get(1).getId());
            et_service_name1.setText(items.get(1).getName());
            et_service_name1_num.setText(items.get(1).getQuantity());
            // Both the row and ll_N are made visible together, matching what the add button in
            // onClick does. getServiceZDY and getEditServiceZDY check only ll_card_serviceN, so
            // that row is then included when saving.
            ll_card_service1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
        } else if (items.size() == 3) {
            tv_serviceId0.setText(items.get(0).getId());
            et_service_name0.setText(items.get(0).getName());
            et_service_name0_num.setText(items.get(0).getQuantity());

            tv_serviceId1.setText(items.get(1).getId());
            et_service_name1.setText(items.get(1).getName());
            et_service_name1_num.setText(items.get(1).getQuantity());
            ll_card_service1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);

            tv_serviceId2.setText(items.get(2).getId());
            et_service_name2.setText(items.get(2).getName());
            et_service_name2_num.setText(items.get(2).getQuantity());
            ll_card_service2.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);

        } else if (items.size() == 4) {
            tv_serviceId0.setText(items.get(0).getId());
            et_service_name0.setText(items.get(0).getName());
            et_service_name0_num.setText(items.get(0).getQuantity());

            tv_serviceId1.setText(items.get(1).getId());
            et_service_name1.setText(items.get(1).getName());
            et_service_name1_num.setText(items.get(1).getQuantity());
            ll_card_service1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);

            tv_serviceId2.setText(items.get(2).getId());
            et_service_name2.setText(items.get(2).getName());
            et_service_name2_num.setText(items.get(2).getQuantity());
            ll_card_service2.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);

            tv_serviceId3.setText(items.get(3).getId());
            et_service_name3.setText(items.get(3).getName());
            et_service_name3_num.setText(items.get(3).getQuantity());
            ll_card_service3.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);

        } else if (items.size() == 5) {
            tv_serviceId0.setText(items.get(0).getId());
            et_service_name0.setText(items.get(0).getName());
            et_service_name0_num.setText(items.get(0).getQuantity());

            tv_serviceId1.setText(items.get(1).getId());
            et_service_name1.setText(items.get(1).getName());
            et_service_name1_num.setText(items.get(1).getQuantity());
            ll_card_service1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);

            tv_serviceId2.setText(items.get(2).getId());
            et_service_name2.setText(items.get(2).getName());
            et_service_name2_num.setText(items.get(2).getQuantity());
            ll_card_service2.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);

            tv_serviceId3.setText(items.get(3).getId());
            et_service_name3.setText(items.get(3).getName());
            et_service_name3_num.setText(items.get(3).getQuantity());
            ll_card_service3.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);

            tv_serviceId4.setText(items.get(4).getId());
            et_service_name4.setText(items.get(4).getName());
            et_service_name4_num.setText(items.get(4).getQuantity());
            ll_card_service4.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 添加充值卡
     */
    public void addCard() {
        String name = ed_cardName.getText().toString();
        String price_str = ed_cardMoney_Buy.getText().toString();
        String leftMoney_str = ed_cardMoney_Actual.getText().toString();
        String brief = et_power_explain.getText().toString().trim();
        // The checkbox becomes "1" when ticked and "0" otherwise. The else branch always holds
        // when the first test fails.
        String enable = "0";
        if (item_checkbox.isChecked()) {
            enable = "1";
        } else if (!item_checkbox.isChecked()) {
            enable = "0";
        }
        LoggerUtils.e("添加充值卡enable：" + enable);
        // time stays "" until a term is picked from the list. The check below therefore refuses a
        // save when no term has been chosen, or when the picker's cancel button has cleared it.
        String avaTime = this.time;
        if (name == null || name.equals("") || price_str == null || price_str.equals("") || leftMoney_str == null || leftMoney_str.equals("") || avaTime == null || avaTime.equals("")) {
            showToast("请输入完整信息");
        } else {
            // Rows are gathered first and then validated. seviceNull shows a toast for each
            // half-filled row and returns true, and in that case nothing is sent and the form
            // stays open.
            List<Map<String, Object>> Items = getServiceZDY();
            boolean servicenull = seviceNull(Items);
            if (servicenull == false) {
                LoggerUtils.e("自定义服务数量：" + Items);
                // Entered amounts are scaled to hundredths in exact decimal and sent as the text of a
                // Double. For example, "12.5" becomes 1250.0 and is sent as "1250.0". Text that is
                // no number, such as a lone ".", is refused with a toast.
                Double price_double;
                Double leftMoney_double;
                try {
                    price_double = new BigDecimal(price_str).movePointRight(2).doubleValue();
                    leftMoney_double = new BigDecimal(leftMoney_str).movePointRight(2).doubleValue();
                } catch (NumberFormatException e) {
                    showToast("请输入正确的金额");
                    return;
                }
                String price = String.valueOf(price_double);
                String leftMoney = String.valueOf(leftMoney_double);
                // The new card is sent with prices in hundredths as text, the term in days, the
                // enable flag, and services as a list of maps holding name and quantity.
                AddCardModule addCardModule = new AddCardModule();
                addCardModule.set_t(getToken());
                addCardModule.set_v("b");
                addCardModule.setName(name);
                addCardModule.setPrice(price);
                addCardModule.setLeft_money(leftMoney);
                addCardModule.setBrief(brief);
                addCardModule.setAva_time(avaTime);
                addCardModule.setEnable(enable);
                addCardModule.setItems(Items);
                // On success the reply is parsed through CardDao and the screen closes. A failure
                // shows the server's message and keeps the form as it was.
                HttpCommonUtils.httpPut(this, "card/create?_s=1", addCardModule, "添加充值卡", new HttpDoneListener() {
                    @Override
                    public void requestSuccess(Object obj, String action) {
                        CardDao cardDao = new CardDao();
                        String result = (String) obj;
                        Map<String, Object> objectMap = cardDao.addShopCard(result);
                        CardInfoResult result1 = new CardInfoResult();
                        result1 = (CardInfoResult) objectMap.get("card");
                        List<CardZDYServiceInfo> items = (List<CardZDYServiceInfo>) objectMap.get("items");
                        finish();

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
        }
    }

    /**
     * Counts rows that have exactly one of name and quantity filled. Each such row shows its own
     * toast, asking for the missing part. Rows with both filled pass. For example, the rows
     * ("A","2") and ("B","") give one toast and a count of 1, so the method returns true and
     * addCard stops.
     */
    public Boolean seviceNull(List<Map<String, Object>> Items) {
        int count = 0;
        for (int i = 0; i < Items.size(); i++) {

            Map<String, Object> map = Items.get(i);
            String name = (String) map.get("name");
            String num = (String) map.get("quantity");
            // An empty name is allowed only when the quantity is empty as well. getServiceZDY has
            // already dropped rows with an empty name and an empty or "0" quantity, so a row
            // reaching this branch with a quantity such as "3" always fails.
            if (name == null || name.equalsIgnoreCase("")) {
                if (num == null || num.equalsIgnoreCase("")) {
                } else {
                    showToast("请输入服务名称");
                    count++;
                }

            } else {
                if (num == null || num.equalsIgnoreCase("")) {
                    showToast("请输入服务数量");
                    count++;
                }
            }
        }
        boolean servicenull;
        if (count == 0) {
            servicenull = false;
        } else {
            servicenull = true;
        }
        return servicenull;
    }

    //获取自定义的服务
    public List<Map<String, Object>> getServiceZDY() {
        // Reads the visible rows in the order 1, 2, 3, 4 and then 0, so row 0 comes last in the
        // list. Quantities stay as trimmed text. Hidden rows are skipped even if their fields
        // still hold text.
        List<Map<String, Object>> Items = new ArrayList<Map<String, Object>>();
        Map<String, Object> objectMap;
        String serviceName;
        String serviceNum;
        if (ll_card_service1.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name1.getText().toString().trim();
            serviceNum = et_service_name1_num.getText().toString().trim();
            // Skips a row whose name is blank and whose quantity is blank or exactly "0". For
            // example, ("", "0") is dropped, while ("", "00") and ("A", "0") are kept.
            if (((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0")))) {

            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                Items.add(objectMap);
            }

        }
        if (ll_card_service2.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name2.getText().toString().trim();
            serviceNum = et_service_name2_num.getText().toString().trim();
            if (((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0")))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                Items.add(objectMap);
            }
        }
        if (ll_card_service3.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name3.getText().toString().trim();
            serviceNum = et_service_name3_num.getText().toString().trim();
            if (((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0")))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                Items.add(objectMap);
            }

        }
        if (ll_card_service4.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name4.getText().toString().trim();
            serviceNum = et_service_name4_num.getText().toString().trim();
            if (((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0")))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                Items.add(objectMap);
            }

        }
        if (ll_card_service0.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name0.getText().toString().trim();
            serviceNum = et_service_name0_num.getText().toString().trim();
            if (((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0")))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                Items.add(objectMap);
            }

        }
        return Items;
    }

    /**
     * 设置充值卡能不能被购买
     */
    public void setCardCanBuy() {
        // The click listener runs after the CheckBox has toggled, so isChecked already holds the
        // new state, and that state is sent. Ticked sends "1" and unticked sends "0".
        String enable = "0";
        if (item_checkbox.isChecked()) {
            enable = "1";
        } else if (!item_checkbox.isChecked()) {
            enable = "0";
        }
        LoggerUtils.e("设置充值卡enable：" + enable);
        // Sends only the card id and the flag. Nothing else on the form is saved by this request.
        SetCardBuyModule setCardBuyModule = new SetCardBuyModule();
        setCardBuyModule.set_t(getToken());
        setCardBuyModule.set_v("b");
        setCardBuyModule.setId(cardId);
        setCardBuyModule.setEnable(enable);
        HttpCommonUtils.httpPut(this, "card/enable?_s=1", setCardBuyModule, "设置充值卡是否可以被购买", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                showToast("设置成功");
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
     * Builds update rows keyed by the id text in tv_serviceIdN, reading rows in the same order as
     * getServiceZDY. A row 1-4 added here has no id yet and is keyed "new" plus its row number, so
     * each new row is sent. Rows whose id texts are equal share one key, so the one read later
     * replaces the earlier ones; row 0, read last, wins.
     */
    public Map<String, Map<String, Object>> getEditServiceZDY() {
        Map<String, Map<String, Object>> editMap = new HashMap<String, Map<String, Object>>();
        Map<String, Object> objectMap;
        String serviceName;
        String serviceNum;
        String serviceId;
        if (ll_card_service1.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name1.getText().toString().trim();
            serviceNum = et_service_name1_num.getText().toString().trim();
            serviceId = tv_serviceId1.getText().toString().trim();
            // A blank quantity becomes "0" before the skip test. A named row with no quantity is
            // therefore sent with "0" instead of being refused, unlike the check in addCard, and a
            // row with a blank name and blank quantity is skipped.
            if (serviceNum == null || serviceNum.equalsIgnoreCase("")) {
                serviceNum = "0";
            }
            if ((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0"))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                // For example, an added row 2 with name "A", quantity "3" and an empty id is
                // stored under "new2" as {name=A, quantity=3}.
                editMap.put(serviceId.equals("") ? "new1" : serviceId, objectMap);
            }

        }
        if (ll_card_service2.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name2.getText().toString().trim();
            serviceNum = et_service_name2_num.getText().toString().trim();
            serviceId = tv_serviceId2.getText().toString().trim();
            if (serviceNum == null || serviceNum.equalsIgnoreCase("")) {
                serviceNum = "0";
            }
            if ((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0"))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                editMap.put(serviceId.equals("") ? "new2" : serviceId, objectMap);
            }
        }
        if (ll_card_service3.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name3.getText().toString().trim();
            serviceNum = et_service_name3_num.getText().toString().trim();
            serviceId = tv_serviceId3.getText().toString().trim();
            if (serviceNum == null || serviceNum.equalsIgnoreCase("")) {
                serviceNum = "0";
            }
            if ((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0"))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                editMap.put(serviceId.equals("") ? "new3" : serviceId, objectMap);
            }

        }
        if (ll_card_service4.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name4.getText().toString().trim();
            serviceNum = et_service_name4_num.getText().toString().trim();
            serviceId = tv_serviceId4.getText().toString().trim();
            if (serviceNum == null || serviceNum.equalsIgnoreCase("")) {
                serviceNum = "0";
            }
            if ((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0"))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                editMap.put(serviceId.equals("") ? "new4" : serviceId, objectMap);
            }

        }
        if (ll_card_service0.getVisibility() == View.VISIBLE) {
            objectMap = new HashMap<String, Object>();
            serviceName = et_service_name0.getText().toString().trim();
            serviceNum = et_service_name0_num.getText().toString().trim();
            serviceId = tv_serviceId0.getText().toString().trim();
            if (serviceNum == null || serviceNum.equalsIgnoreCase("")) {
                serviceNum = "0";
            }
            if ((serviceName == null || serviceName.equals("")) && ((serviceNum == null || serviceNum.equals("")) || serviceNum.equals("0"))) {
            } else {
                objectMap.put("name", serviceName);
                objectMap.put("quantity", serviceNum);
                // Row 0 uses its id text as the key with no "new" fallback. When services were
                // loaded, the text holds the first item's id; otherwise row 0 is hidden and never
                // reaches this line.
                editMap.put(serviceId, objectMap);
            }

        }
        return editMap;
    }

    /**
     * 修改一张充值卡片
     */
    public void changeCard() {
        String leftMoney = ed_cardMoney_Actual.getText().toString();
        String brief = et_power_explain.getText().toString();
        // An empty card amount stops the save with a toast, and nothing is sent.
        if (leftMoney == null || leftMoney.equalsIgnoreCase("")) {
            showToast("没有输入到卡金额");

        } else {
            // Only the card amount, brief, id and service rows are sent on update. Name, price and
            // term are locked in edit mode and are not read here. For example, "30" becomes
            // 3000.0 in exact decimal, passed as a Double rather than as text. Text that is no
            // number, such as a lone ".", is refused with a toast.
            Double price_double;
            try {
                price_double = new BigDecimal(leftMoney).movePointRight(2).doubleValue();
            } catch (NumberFormatException e) {
                showToast("请输入正确的金额");
                return;
            }

            // Unlike addCard, left_money is passed as a Double, and the service rows go as a map
            // keyed by id instead of a list.
            EditCardModule editCardModule = new EditCardModule();
            editCardModule.set_t(getToken());
            editCardModule.set_v("b");
            editCardModule.setLeft_money(price_double);
            editCardModule.setBrief(brief);
            editCardModule.setId(cardId);

            // The service map is logged and attached as it is. An empty map is still sent when no
            // visible row has content.
            Map<String, Map<String, Object>> editMap = getEditServiceZDY();
            LoggerUtils.e("编辑card的服务：" + editMap);
            editCardModule.setItems(editMap);
            HttpCommonUtils.httpPut2(this, "card/update?_s=1", editCardModule, "修改一张充值卡片", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    // Success shows a toast and closes the screen. A failure shows the server
                    // message and keeps the form.
                    showToast("编辑成功");
                    finish();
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

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the first of rows 1 to 4 that is GONE, checking them in order. For example,
            // with rows 1 and 3 showing, a click reveals row 2. Once all four are visible, further
            // clicks do nothing.
            case R.id.ll_card_service_add:
                if (ll_card_service1.getVisibility() == View.GONE) {
                    ll_card_service1.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.VISIBLE);
                } else if (ll_card_service2.getVisibility() == View.GONE) {
                    ll_card_service2.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.VISIBLE);
                } else if (ll_card_service3.getVisibility() == View.GONE) {
                    ll_card_service3.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.VISIBLE);
                } else if (ll_card_service4.getVisibility() == View.GONE) {
                    ll_card_service4.setVisibility(View.VISIBLE);
                    ll_4.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_save:
                // Save dispatches on the same "from" value that onCreate used, so edit mode always
                // updates and add mode always creates.
                if (from.equals("adapter")) {
                    changeCard();
                } else if (from.equals("activity")) {
                    addCard();
                }
                break;
            // Only reached in edit mode, because the checkbox gets this listener only there.
            case R.id.item_checkbox:
                setCardCanBuy();
                break;
            case R.id.ll_avaTime:
                // The keyboard is hidden before the picker opens, so it does not cover the
                // bottom-anchored dialog.
                hideSoftInput();
                chooseAvaTime();
                break;
            case R.id.ll_card_service_sub1:
                // Hides the row and clears its fields, so that a later add shows it empty. Once
                // hidden, the row is also skipped when saving, since both collectors check
                // visibility.
                ll_1.setVisibility(View.GONE);
                ll_card_service1.setVisibility(View.GONE);
                et_service_name1.setText("");
                et_service_name1_num.setText("");
                break;
            case R.id.ll_card_service_sub2:
                ll_2.setVisibility(View.GONE);
                ll_card_service2.setVisibility(View.GONE);
                et_service_name2.setText("");
                et_service_name2_num.setText("");
                break;
            case R.id.ll_card_service_sub3:
                ll_3.setVisibility(View.GONE);
                ll_card_service3.setVisibility(View.GONE);
                et_service_name3.setText("");
                et_service_name3_num.setText("");
                break;
            case R.id.ll_card_service_sub4:
                ll_4.setVisibility(View.GONE);
                ll_card_service4.setVisibility(View.GONE);
                et_service_name4.setText("");
                et_service_name4_num.setText("");
                break;
        }
    }

    //选择有效期
    public void chooseAvaTime() {
        // Bottom-anchored term picker. Clicking a list item sets both labels and time, then closes
        // the dialog. The confirm button only copies tv_TIME's text into tv_LastTime and leaves
        // time unchanged. The cancel button clears both tv_LastTime and time.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Fullscreen);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The custom layout replaces the dialog's content. Its views are looked up in the dialog
        // window, not in the activity.
        dialog.getWindow().setContentView(R.layout.time_list_dialog);
        final TextView tv_TIME = (TextView) dialog.getWindow().findViewById(R.id.tv_TIME);
        TextView tvCancel = (TextView) dialog.getWindow().findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) dialog.getWindow().findViewById(R.id.tv_affirm);
        ListView lv_timeLv = (ListView) dialog.getWindow().findViewById(R.id.lv_timeLv);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        dialog.show();
        // This last call wins over the earlier true, so touches outside the dialog do not close
        // it. Back still cancels it because it stays cancelable, and then neither button runs,
        // leaving time and tv_LastTime as they were.
        dialog.setCanceledOnTouchOutside(false);
        // The adapter and the click handler share this one list, so position in onItemClick
        // indexes the same labels that are shown.
        final List<String> list_str = initTime();
        TimeListAdapter timeListAdapter = new TimeListAdapter(this, list_str);
        lv_timeLv.setAdapter(timeListAdapter);
        lv_timeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String time_str = list_str.get(position);
                tv_TIME.setText(time_str);
                tv_LastTime.setText(time_str);
                // The label is turned into a day count. For example, picking HALF_YEAR sets time
                // to "180", and FOREVER sets "0". Any label not matched here would leave time
                // unchanged.
                if (time_str.equals(ONE_MONTH)) {//一个月
                    time = "30";
                } else if (time_str.equals(THREE_MONTHS)) {//三个月
                    time = "90";
                } else if (time_str.equals(HALF_YEAR)) {//半年
                    time = "180";
                } else if (time_str.equals(ONE_YEAR)) {//一年
                    time = "365";
                } else if (time_str.equals(FOREVER)) {//永久
                    time = "0";
                }
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_LastTime.setText("");
                time = "";
                dialog.dismiss();
            }
        });
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_LastTime.setText(tv_TIME.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets the display order of the term picker, with FOREVER first. Every entry must equal one of
     * the labels matched in onItemClick, or picking it would leave time unchanged.
     */
    public List<String> initTime() {
        List<String> list_str = new ArrayList<>();
        list_str.add(FOREVER);
        list_str.add(ONE_MONTH);
        list_str.add(THREE_MONTHS);
        list_str.add(HALF_YEAR);
        list_str.add(ONE_YEAR);
        return list_str;
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for the card amount field, with no flags.
        imm.showSoftInput(ed_cardMoney_Actual, 0);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard by calling the input method with the window token of each of the
        // three amount and name fields.
        imm.hideSoftInputFromWindow(ed_cardMoney_Actual.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ed_cardName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ed_cardMoney_Buy.getWindowToken(), 0);
    }

    //购买金额改变时同步到实际到卡金额
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private String oldBuyMoney;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Takes a snapshot of the purchase text before each edit, so afterTextChanged can
            // compare it with the new text.
            oldBuyMoney = ed_cardMoney_Buy.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String newBuyMoney = ed_cardMoney_Buy.getText().toString();
            int subFlag = 0;
            String oldContent = "";
            // Both texts are compared with spaces removed, so adding or removing only spaces does
            // not count as a change. For example, "12" to "12 " copies nothing, while "12" to
            // "125" copies "125".
            for (int i = 0; i < oldBuyMoney.length(); i++) {
                if (oldBuyMoney.charAt(i) != ' ') {
                    oldContent += oldBuyMoney.charAt(i);
                }
            }

            String newContent = "";
            for (int i = 0; i < newBuyMoney.length(); i++) {
                if (newBuyMoney.charAt(i) != ' ') {
                    newContent += newBuyMoney.charAt(i);
                }
            }
            if (oldContent.equals(newContent)) {
                subFlag = 0;
            } else if (!oldContent.equals(newContent)) {
                subFlag = 1;
            }
            if (subFlag == 1) {
                // The new text is copied as typed, spaces included. Setting the card amount does
                // not come back here, because this watcher is attached only to the purchase field.
                ed_cardMoney_Actual.setText(newBuyMoney);
            }
        }
    };
}
