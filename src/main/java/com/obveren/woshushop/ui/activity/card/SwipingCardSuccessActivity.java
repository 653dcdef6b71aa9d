/*
 * Shows the result of a card settlement. onCreate reads the creation time, the card info and the
 * card's pc info from the launching intent, formats the time, then hands off to initData. initData
 * shows the remaining balance and parses the pc info's items string into name/num maps of what is
 * left. It gives both the card's item list and those maps to the list adapter, and hides the list
 * and its header when the card has no items.
 */
package com.obveren.woshushop.ui.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.CardServiceLeftInfo;
import com.obveren.woshushop.bean.result.PcInfo;
import com.obveren.woshushop.bean.result.SwipingCardListInfoResult;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.SwippingSuccessAdapter;
import com.obveren.woshushop.ui.view.MyListView;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.LoggerUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能：刷卡成功页面
 */

public class SwipingCardSuccessActivity extends BaseActivity {

    @InjectView(R.id.tv_time)
    public TextView tv_time;

    @InjectView(R.id.tv_money)
    public TextView tv_money;

    @InjectView(R.id.listview_service)
    public MyListView listview_service;


    private SwippingSuccessAdapter swippingSuccessAdapter;

    private List<CardServiceLeftInfo> items = new ArrayList<>();

    /**
     * Both are read from intent extras in onCreate; initData dereferences both, so it must run
     * after they are set.
     */
    private SwipingCardListInfoResult swipingCardListInfoResult;

    private PcInfo pcInfo;

    @InjectView(R.id.btn_complete)
    public LinearLayout btn_complete;

    @InjectView(R.id.tv_leftService)
    public TextView tv_leftService;

    private Map<String, Object> objectMap = new HashMap<>();
    @Override
    protected int setLayoutId() {
        return R.layout.swiping_success_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("结算成功");
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        // The completion button only closes the screen.
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String create_time = intent.getStringExtra("create_time");
        // create_time is in seconds; appending "000" turns it into milliseconds, e.g. "1500000000"
        // becomes 1500000000000. A missing extra yields "null000", which parseLong rejects with a
        // NumberFormatException.
        Long createTime_L = Long.parseLong(create_time + "000");
        tv_time.setText(DateUtils.getDataToString4(createTime_L));
        swipingCardListInfoResult = (SwipingCardListInfoResult) intent.getSerializableExtra("cardInfo");
        pcInfo = (PcInfo) intent.getSerializableExtra("pcInfo");
        initData();
    }

    public void initData() {
        String leftMoeny = pcInfo.getLeft_money();
        DecimalFormat df=new DecimalFormat("#####0.00");
        // left_money is in cents: "12345" divided by 100 gives 123.45, and the pattern prints two
        // decimals with at least one integer digit, so "5" shows as 0.05.
        Double leftMonet_d = Double.parseDouble(leftMoeny) / 100;
        tv_money.setText("￥" + df.format(leftMonet_d));
        String items_str = pcInfo.getItems();
        LoggerUtils.e("ssss:" + items_str);
        //剩余项目名字及数量
        List<Map<String, Object>> lastList = new ArrayList<>();
        // null, "[]" or "" means no items are left, so lastList stays empty.
        if (items_str != null && !items_str.equalsIgnoreCase("[]") && !items_str.equalsIgnoreCase("")) {
            // Each comma-separated piece yields one name/num pair; e.g. {"wash":3,"wax":2} gives
            // wash with "3" and wax with "2".
            String[] items_array = items_str.split(",");
            for (int i = 0; i < items_array.length; i++) {
                LoggerUtils.e("ssss:" + i + ":" + items_array[i]);
                Map<String, Object> map = new HashMap<>();
                String name;
                String num;
                if (i != items_array.length - 1) {
                   //name
                    int firstQuote = items_array[i].indexOf("\"");
                    int lastQuote = items_array[i].lastIndexOf("\"");
                    name = items_array[i].substring(firstQuote + 1, lastQuote);
                    //num
                    int maoInt = items_array[i].lastIndexOf(":");
                    num = items_array[i].substring(maoInt + 1, items_array[i].length());
                    map.put("name", name);
                    map.put("num", num);
                } else if (i == items_array.length - 1) {
                    //name
                    int firstQuote = items_array[i].indexOf("\"");
                    int lastQuote = items_array[i].lastIndexOf("\"");
                    name = items_array[i].substring(firstQuote + 1, lastQuote);
                    //num，去掉末尾的"]"
                    int maoInt = items_array[i].lastIndexOf(":");
                    // Only the final piece drops its last character, so the whole string's closing
                    // character is not taken into the count.
                    num = items_array[i].substring(maoInt + 1, items_array[i].length() - 1);
                    map.put("name", name);
                    map.put("num", num);
                }
                // One map per piece, so lastList has as many entries as the split produced.
                lastList.add(map);
            }
            LoggerUtils.e("ssss9:" + lastList);
        }

        // Replaces the initial empty list with the card's items; the adapter receives these and
        // the parsed remaining items together.
        items = swipingCardListInfoResult.getItems();
        swippingSuccessAdapter = new SwippingSuccessAdapter(SwipingCardSuccessActivity.this, items,lastList);
        listview_service.setAdapter(swippingSuccessAdapter);
        // With no items, both the remaining-service label and the list are hidden.
        if (items.size() == 0) {
            tv_leftService.setVisibility(View.GONE);
            listview_service.setVisibility(View.GONE);
        }else {
            tv_leftService.setVisibility(View.VISIBLE);
            listview_service.setVisibility(View.VISIBLE);
        }
    }
}
