/*
 * Shows a month's income total and a per-entry list for the year and month in the launching
 * Intent. The Intent's "type" extra, compared ignoring case with "cash" or "card", picks both the
 * toolbar title and the statistics endpoint. onCreate sets up the header, makes one request and
 * attaches the adapter. The adapter is also given type. The reply parses the total string, when
 * present, and appends the entries. The list is a plain ListView, with no paging or refresh.
 */
package com.obveren.woshushop.ui.activity.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IncomeMonthInfo;
import com.obveren.woshushop.bean.params.MonthIncomeModule;
import com.obveren.woshushop.bean.result.MonthDetailInfo;
import com.obveren.woshushop.bean.result.YearStatInfo;
import com.obveren.woshushop.module.income.IncomeDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.MonthIncomeAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 月收益
 */
public class IncomeMonthActivity extends BaseActivity {
    @InjectView(R.id.listView_incomeMonth)
    public ListView listViewIncomeMonth;
    @InjectView(R.id.tv_month_time)
    public TextView tv_month_time;
    @InjectView(R.id.tv_month_allIncome)
    public TextView tv_month_allIncome;
    @InjectView(R.id.tv_month_allIncome_Y)
    public TextView tv_month_allIncome_Y;

    public List<MonthDetailInfo> incomeMonthInfoList = new ArrayList<>();
    public MonthIncomeAdapter monthIncomeAdapter;
    public IncomeMonthInfo incomeMonthInfo;
    private String month;
    private String year;
    private String type;

    @Override
    protected int setLayoutId() {
        return R.layout.income_month_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        month = intent.getStringExtra("month");
        year = intent.getStringExtra("year");
        type = intent.getStringExtra("type");
        // Month and year are shown exactly as received; unlike the day screens, no zero padding is
        // applied, e.g. month "3" reads "3月".
        tv_month_time.setText(year + "年" + month + "月");
        // Only "cash" and "card", in any letter case, set a title.
        if(type.equalsIgnoreCase("cash")){
            setToolbarTitle(year + "年" + month + "月现金收入");
        }else if(type.equalsIgnoreCase("card")){
            setToolbarTitle(year + "年" + month + "月划卡收入");
        }
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This same list object is given to the adapter below, so entries the reply appends are
        // displayed after notifyDataSetChanged.
        incomeMonthInfoList = new ArrayList<>();
        getMonthData();
        // type is passed on so the adapter can tell cash rows from card rows.
        monthIncomeAdapter = new MonthIncomeAdapter(this, incomeMonthInfoList,type);
        listViewIncomeMonth.setAdapter(monthIncomeAdapter);
    }

    /**
     * 请求“月收益”数据
     */
    private void getMonthData() {
        if (!NetworkHelper.isNetworkConnected(IncomeMonthActivity.this)) {
            showToast("网络不给力，请稍后再试");
        } else {
            MonthIncomeModule monthIncomeModule = new MonthIncomeModule();
            monthIncomeModule.set_t(getToken());
            monthIncomeModule.setYear(year);
            monthIncomeModule.setMonth(month);
            // The endpoint follows the same type test as the title.
            String url = null;
            if(type.equalsIgnoreCase("cash")){
                url = "shop/timestat?_s=1";
            }else if(type.equalsIgnoreCase("card")){
                url = "shop/cardtimestat?_s=1";
            }
            HttpCommonUtils.httpPut(this, url, monthIncomeModule, "月收益", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object entity, String action) {
                    IncomeDao incomeDao = new IncomeDao();
                    String mEntity = (String) entity;
                    IncomeMonthInfo incomeMonthInfo = incomeDao.getMonthData(mEntity);
                    YearStatInfo yearStatInfo = incomeMonthInfo.getStat();
                    String total_money = yearStatInfo.getTotal_money();
                    DecimalFormat df = new DecimalFormat("#####0.00");

                    //字符串转数字
                    if (total_money != null && !total_money.equalsIgnoreCase("") && total_money.length() != 0) {
                        double all_money = Double.parseDouble(total_money) / 100.0;
                        tv_month_allIncome.setText(df.format(all_money));
                    }
                    // Entries are appended to whatever the list already holds.
                    incomeMonthInfoList.addAll(incomeMonthInfo.getList());
                    monthIncomeAdapter.notifyDataSetChanged();
                }

                // Empty and failed responses leave the total and list unchanged; a failure shows its message.
                @Override
                public void requestEmpty(String entity, String action) {

                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    // Failures only show the server's message.
                    showToast(failedMessage);
                }
            });
        }
    }
}
