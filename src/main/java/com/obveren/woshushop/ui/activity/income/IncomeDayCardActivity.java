/*
 * Shows one day's card income for the date given in the launching Intent. It reuses the cash
 * screen's layout and relabels its heading. onCreate pads the date, sets up the toolbar and makes
 * a single request. The reply sets the total and appends every returned entry to the list. There
 * is no paging cursor, and pull gestures are disabled, so the list is loaded exactly once per
 * screen.
 */
package com.obveren.woshushop.ui.activity.income;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.IncomeDayCardModule;
import com.obveren.woshushop.bean.result.IncomeDayCardInfo;
import com.obveren.woshushop.bean.result.IncomeDayCardResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.DayIncomeCardAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 当日收益
 */
public class IncomeDayCardActivity extends BaseActivity {
    @InjectView(R.id.listView_incomeDay)
    public PullToRefreshListView listViewIncomeDay;
    @InjectView(R.id.tv_DRSR)
    public TextView tv_DRSR;
    @InjectView(R.id.tv_day_income)
    public TextView tv_day_income;//当日划卡收入
    @InjectView(R.id.tv_DRSR_Y)
    public TextView tv_DRSR_Y;
    private DayIncomeCardAdapter dayIncomeAdapter;
    private List<IncomeDayCardInfo> incomeDayInfoList = new ArrayList<>();
    private String month;
    private String year;
    private String day;

    @Override
    protected int setLayoutId() {
        return R.layout.income_day_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        Intent intentDay = getIntent();
        day = intentDay.getStringExtra("day");
        month = intentDay.getStringExtra("month");
        year = intentDay.getStringExtra("year");
        // Zero-pads single-digit day and month, e.g. "3" becomes "03", for both the title and the
        // joined request date.
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        setToolbarTitle(year + "-" + month + "-" + day);
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shared layout's heading text is replaced so this screen reads as card income.
        tv_DRSR.setText("当日划卡收入");
        // The adapter is built on this same list object, so the addAll in the reply callback shows
        // up after notifyDataSetChanged.
        incomeDayInfoList = new ArrayList<>();
        getDayData();
        dayIncomeAdapter = new DayIncomeCardAdapter(this, incomeDayInfoList);
        listViewIncomeDay.setAdapter(dayIncomeAdapter);
        // DISABLED turns off both pull gestures; the list only holds what the first request
        // returned.
        listViewIncomeDay.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * 请求“当日划卡收入”数据
     */
    private void getDayData() {
        // Without network only a toast appears and nothing is requested; nothing retries later.
        if (!NetworkHelper.isNetworkConnected(IncomeDayCardActivity.this)) {
            showToast("网络不给力，请稍后再试");
        } else {
            IncomeDayCardModule incomeDayCardModule = new IncomeDayCardModule();
            incomeDayCardModule.set_t(getToken());
            String date = year + month + day;
            incomeDayCardModule.setDate(date);
            // The request carries only the token and the date, with no cursor, so one reply is
            // expected to hold the whole day.
            HttpCommonUtils.httpPut(this, "shop/getcardincome?_s=1", incomeDayCardModule, "某天收入--划卡", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object entity, String action) {
                    UserInfoDao userInfoDao = new UserInfoDao();
                    String mEntity = (String) entity;
                    IncomeDayCardResult incomeDayCardResult = userInfoDao.getIncomeDayCardData(mEntity);
                    DecimalFormat df = new DecimalFormat("#####0.00");
                    // Converts hundredths to a two-decimal string, e.g. 2050 becomes "20.50".
                    tv_day_income.setText(df.format(incomeDayCardResult.getStat().getTotal_money() / 100.0));
                    incomeDayInfoList.addAll(incomeDayCardResult.getList());
                    dayIncomeAdapter.notifyDataSetChanged();
                }

                // Empty and failed responses leave the total and list unchanged; a failure shows its message.
                @Override
                public void requestEmpty(String entity, String action) {

                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    showToast(failedMessage);
                }
            });
        }
    }

    /**
     * 重写AsyncTask
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            listViewIncomeDay.onRefreshComplete();
            super.onPostExecute(aVoid);
        }
    }
}
