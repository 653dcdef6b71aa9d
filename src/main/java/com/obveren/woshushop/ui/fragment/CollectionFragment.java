/*
 * Shows a shop's balance summary and today's income records in a pull-to-refresh list, and routes
 * the header buttons to the buying, withdrawing and history screens. onViewCreated builds the
 * header, requests the summary from "shop/index" and binds incomeInfoList to TodayIncomeAdapter.
 * The success callback fills the header amounts, appends records to that same list and saves shop
 * details into the shared preferences. Each onResume asks "shop/applycashrecord" for the latest
 * withdrawal, and the withdraw button reads the stored status and amount to choose which screen
 * opens. Server amounts are in hundredths and are divided by 100 before display.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IncomeTodayInfo;
import com.obveren.woshushop.bean.params.ApplyCashRecordModule;
import com.obveren.woshushop.bean.params.TokenModule;
import com.obveren.woshushop.bean.result.ApplyCashRecordResult;
import com.obveren.woshushop.bean.result.CollectionResult;
import com.obveren.woshushop.bean.result.ShopInfoResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.income.IncomeYearNewActivity;
import com.obveren.woshushop.ui.activity.user.BuyIntegralActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithdrawApplyWaitActivity;
import com.obveren.woshushop.ui.adapter.TodayIncomeAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.YunBaUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvLastIntegral;//我的余额:位数
    private TextView tvLastMoney;//我的余额:已入账金额
    private TextView btnBrawMoney;//提现
    private TextView tvIncomeTD;//今日已入账
    private TextView tvIncomeM;//本月已入账
    private Button btnBuyIntegral;//购买位数
    private ImageView image_incomeNull;//订单列表无数据
    private ImageView image_netNull;//网络异常
    private LinearLayout btn_history;
    private PullToRefreshListView listviewIncomeTD;

    private IncomeTodayInfo incomeTodayInfo;
    private List<IncomeTodayInfo> incomeInfoList;
    private TodayIncomeAdapter todayIncomeAdapter;
    /**
     * Status of the withdrawal record applyCashRecord reads; 1 opens the waiting screen and any
     * other value opens the apply screen. It stays 0 until applyCashRecord succeeds.
     */
    private int withdrawType=0;
    /**
     * Amount of that withdrawal as a string in hundredths, set only when a record exists.
     */
    private String cashMoney;

    @Override
    protected View setLayoutView() {
        // The view is inflated from the MainActivity instance rather than from this fragment's
        // inflater, so MainActivity.instance must be set when the view is created.
        return LayoutInflater.from(MainActivity.instance).inflate(R.layout.collection_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        incomeInfoList = new ArrayList<>();
        // findView must run first because the header and the adapter below use listviewIncomeTD.
        findView(view);

        LinearLayout headLayout = (LinearLayout) LayoutInflater.from(MainActivity.instance).inflate(R.layout.collection_fragment_head, null);
        tvLastIntegral = (TextView) headLayout.findViewById(R.id.tv_lastIntegral);//我的位数
        tvLastMoney = (TextView) headLayout.findViewById(R.id.tv_lastMoney);//已入账
        btnBuyIntegral = (Button) headLayout.findViewById(R.id.btn_buyIntegral);//购买按钮
        btnBrawMoney = (TextView) headLayout.findViewById(R.id.btn_drawMoney);//提现按钮
        tvIncomeTD = (TextView) headLayout.findViewById(R.id.tv_incomeTD);//今日已入账
        tvIncomeM = (TextView) headLayout.findViewById(R.id.tv_incomeM);//本月已入

        // The header is added before setAdapter, which older ListView versions require, and
        // it scrolls with the records.
        listviewIncomeTD.getRefreshableView().addHeaderView(headLayout, null, true);
        listviewIncomeTD.getRefreshableView().setHeaderDividersEnabled(false);

        getCollectionData();

        // The adapter shares incomeInfoList with the callbacks, which add to it and call
        // notifyDataSetChanged instead of replacing the list.
        todayIncomeAdapter = new TodayIncomeAdapter(MainActivity.instance, incomeInfoList);
        listviewIncomeTD.setAdapter(todayIncomeAdapter);

        //设置刷新模式
        listviewIncomeTD.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //设置刷新监听
        listviewIncomeTD.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared before the new request so rows from the previous load are
                // not appended a second time.
                incomeInfoList.clear();
                getCollectionData();
                todayIncomeAdapter.notifyDataSetChanged();
                // FinishRefresh has no background work; it only makes onRefreshComplete run on the
                // UI thread after a task round trip, independent of when the request finishes.
                new FinishRefresh().execute();
            }
        });

        btnBrawMoney.setOnClickListener(this);
        btnBuyIntegral.setOnClickListener(this);
        // All three buttons share onClick, which tells them apart by view id.
        btn_history.setOnClickListener(this);
    }

    private void findView(View view) {
        listviewIncomeTD = (PullToRefreshListView) view.findViewById(R.id.listview_incomeTD);
        image_incomeNull = (ImageView) view.findViewById(R.id.image_incomeNull);
        image_netNull = (ImageView) view.findViewById(R.id.image_netNull);
        btn_history = (LinearLayout) view.findViewById(R.id.btn_history);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including after returning from the withdraw screens, so the button
        // acts on a fresh status.
        applyCashRecord();
    }

    public void getCollectionData() {
        // With no network the empty-records image is shown and nothing is requested, so the header
        // and the list keep what they showed.
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)){
            showToast("网络不给力，请稍后再试");
            image_incomeNull.setVisibility(View.VISIBLE);
        } else {
            TokenModule tokenModule=new TokenModule();
            // getToken returns "" when not logged in, and the request is still sent with it.
            tokenModule.set_t(getToken());
            HttpCommonUtils.httpPut(MainActivity.instance, "shop/index?_s=1", tokenModule, "汇总页数据", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    UserInfoDao userInfoDao = new UserInfoDao();
                    String result = (String) obj;
                    // A null result is ignored, and nothing on screen or in preferences changes.
                    CollectionResult collectionResult = userInfoDao.getCollectionData(result);
                    /*保存我的基本信息*/
                    if (collectionResult != null) {
                        /*总收益*/
                        String money = collectionResult.getShop().getMoney();
                        /*今日已入*/
                        double dayIncome = collectionResult.getDay_income() / 100.0;
                        /*本月已入*/
                        double monthIncome = collectionResult.getMonth_income() / 100.0;
                        String cardIncome_str = collectionResult.getCardincome();
                        // A missing or blank card income is treated as "0" so parsing does not
                        // fail; "" then shows as 0.00.
                        if (cardIncome_str == null || cardIncome_str.equalsIgnoreCase("")) {
                            cardIncome_str = "0";
                        }
                        double cardincome = Double.parseDouble(cardIncome_str) / 100;

                        // "#####0.00" keeps at least one integer digit and exactly two decimals:
                        // 12345 hundredths gives "123.45" and 5 gives "0.05".
                        DecimalFormat df = new DecimalFormat("#####0.00");
                        tvLastMoney.setText(df.format(Double.parseDouble(money) / 100));
                        tvIncomeTD.setText(df.format(dayIncome));
                        // The month label shows cardincome, and dayIncome goes to the today label.
                        tvIncomeM.setText(df.format(cardincome));

                        // Records are appended, not replaced; an empty or missing list shows the
                        // empty image and leaves the current rows in place.
                        if (collectionResult.getRecords() != null && collectionResult.getRecords().size() > 0) {
                            incomeInfoList.addAll(collectionResult.getRecords());
                            todayIncomeAdapter.notifyDataSetChanged();
                            image_incomeNull.setVisibility(View.GONE);
                        } else {
                            image_incomeNull.setVisibility(View.VISIBLE);
                        }

                        saveShopInfo(collectionResult.getShop());
                    }
                }

                // An empty reply is ignored, so the header keeps its last values.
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

    public void saveShopInfo(ShopInfoResult shopInfoResult) {
        // commit writes synchronously, so the user_id read back below is the one just stored.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phone", shopInfoResult.getPhone());
        editor.putString("user_id", shopInfoResult.getId());
        editor.putString("user_name", shopInfoResult.getName());
        editor.putString("user_login_name", shopInfoResult.getLogin_name());
        editor.putString("user_avatar", shopInfoResult.getAvatar());
        editor.putString("shop_address", shopInfoResult.getAddress());
        editor.putString("shop_money", shopInfoResult.getMoney());//总收益
        editor.putString("shop_local_money", shopInfoResult.getLocked_money());//锁定资金
        editor.putString("shop_integrak_rate", shopInfoResult.getRate());//提现费率参数

        editor.commit();

        String user_id = sharedPreferences.getString("user_id", "");
        // The push topic is "shop_" plus the user id, for example id "42" gives "shop_42".
        String userIdTopic = "shop_" + user_id;
        YunBaUtils.subscribeUserIdTopic(MainActivity.instance, userIdTopic);
        YunBaUtils.getTopicList(MainActivity.instance.getApplicationContext());
    }

    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            listviewIncomeTD.onRefreshComplete();
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_history:
                /*历史入账*/
                Intent intent = new Intent(MainActivity.instance, IncomeYearNewActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_buyIntegral:
                /*购买位数*/
                Intent intentBuy = new Intent(MainActivity.instance, BuyIntegralActivity.class);
                startActivity(intentBuy);
                break;
            case R.id.btn_drawMoney:
            /*收益提现*/
                if(withdrawType==1){
                    /*提现处理中*/
                    Intent intentWait = new Intent(MainActivity.instance, WithdrawApplyWaitActivity.class);
                    // cashMoney is in hundredths and is passed as plain double text, so "2500"
                    // gives "25.0". Both values come from the same record, so cashMoney is always
                    // set when withdrawType is 1.
                    intentWait.putExtra("withdrawNum",(""+Double.parseDouble(cashMoney)/100));
                    startActivity(intentWait);
                }else {
                    /*未提现或者提现处理结束 显示可以提交*/
                    Intent intentWithdraw = new Intent(MainActivity.instance, WithDrawActivity.class);
                    startActivity(intentWithdraw);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断当前是否有提现记录和状态
     */
    private void applyCashRecord() {
        ApplyCashRecordModule applyCashRecordModule=new ApplyCashRecordModule();
        applyCashRecordModule.set_t(getToken());
        // Only the first page is requested, and element 0 of that page decides the withdrawal
        // state.
        applyCashRecordModule.setPn(String.valueOf(1));
        HttpCommonUtils.httpPut(MainActivity.instance, "shop/applycashrecord?_s=1", applyCashRecordModule, "提现记录", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                UserInfoDao userInfoDao = new UserInfoDao();
                String result = (String) obj;
                ApplyCashRecordResult applyCashRecord = userInfoDao.getApplyCashRecord(result);
                // The parsed result is dereferenced directly, so getApplyCashRecord must not
                // return null here.
                if (applyCashRecord.getList()!=null&&applyCashRecord.getList().size()!=0){
                    /*提现状态*/
                    withdrawType=Integer.parseInt(applyCashRecord.getList().get(0).getStatus());
                    /*提现金额*/
                    cashMoney=applyCashRecord.getList().get(0).getMoney();
                }else {
                    // With no records the button opens the apply screen.
                    withdrawType=0;
                }
            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                // On failure withdrawType keeps its previous value, so the button acts on the last
                // known status.
                showToast(failedMessage);

            }
        });
    }

}
