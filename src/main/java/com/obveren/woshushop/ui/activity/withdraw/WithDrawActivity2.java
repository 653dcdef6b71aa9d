/*
 * Lets a shop request a withdrawal and browse its past ones. onCreate shows the available balance
 * from shared preferences as the amount hint, loads the bound bank card from the server, and
 * fetches page 1 of the withdrawal records into a pull-to-refresh list. The card fields are filled
 * by getBankInfo, or by onActivityResult after the card picker returns. onClick reads them to
 * prefill the picker and checks that a card is shown before applyWithdraw sends the amount in
 * cents. pn and total_pn are updated only by record replies, and they steer paging on pull-up.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ApplyCashRecordModule;
import com.obveren.woshushop.bean.params.ApplyWithdrawModule;
import com.obveren.woshushop.bean.params.TokenModule;
import com.obveren.woshushop.bean.result.AllBankResult;
import com.obveren.woshushop.bean.result.ApplyCashDetailResult;
import com.obveren.woshushop.bean.result.ApplyCashRecordResult;
import com.obveren.woshushop.bean.result.BankInfoResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.user.BankCardManageActivity;
import com.obveren.woshushop.ui.adapter.WithdrawRecordAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for both the card row and the apply button; onClick tells them apart
 * by view id.
 */
public class WithDrawActivity2 extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.et_withdrawNum)
    public EditText etWithdrawNum;
    @InjectView(R.id.layout_chooseBankCard)
    public LinearLayout layoutChooseBankCard;
    @InjectView(R.id.btn_applyWithdraw)
    public Button btnApplyWithdraw;
    @InjectView(R.id.tv_bankCard)
    public TextView tv_bankCard;
    @InjectView(R.id.tv_bankCardNum)
    public TextView tv_bankCardNum;
    @InjectView(R.id.mrl_applyWithdraw)
    public MaterialRippleLayout mrlApplyWithdraw;
    @InjectView(R.id.tv_withdrawJE)
    public TextView tv_withdrawJE;

    /**
     * Request code for the card picker; onActivityResult accepts a result only under this code.
     */
    private static final int BANK_CODE = 110;
    private String id;
    private String shop_id;
    /**
     * Full card number, kept unmasked for the picker while the screen shows a masked copy.
     */
    private String code;
    private String bank_name;
    private String card_own;
    private String post_bank;
    /**
     * "1" once getBankInfo returned a card or onActivityResult got a chosen one, otherwise "0". It
     * decides whether the current card details are passed to the picker.
     */
    private String hasbank="0";

    private WithdrawRecordAdapter withdrawRecordAdapter;
    /**
     * Shared with the adapter: replies change this same list in place and then notify the adapter.
     */
    private List<ApplyCashDetailResult> withdrawList= new ArrayList<ApplyCashDetailResult>();
    /**
     * Last page actually received. It is set only from a record reply, not when a page is
     * requested.
     */
    private int pn; //当前页码数
    /**
     * Stays 0 until the first reply arrives, so a pull-up before then shows the no-more labels.
     */
    private int total_pn;//总的页数
    private PullToRefreshListView listview_withdrawRecord;

    @Override
    protected int setLayoutId() {
        return R.layout.apply_withdraw_layout_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through the generated injector; the view fields are null
        // before this call.
        ButterKnife.inject(this);
        setToolbarTitle("我的提现");
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));

        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //余额
        DecimalFormat df = new DecimalFormat("#####0.00");//格式化小数
        String money_w = sharedPreferences.getString("shop_money", "");
        // The stored balance is in cents, so "12345" shows as 123.45 yuan. The empty default falls
        // back to 0.00.
        if(money_w!=null&&money_w!=""&& money_w.length()!=0) {
            etWithdrawNum.setHint("你可提现的金额为"+df.format(Double.parseDouble(money_w)/100)+"元");
        } else {
            etWithdrawNum.setHint("你可提现的金额为0.00"+"元");
        }


        getBankInfo();
        layoutChooseBankCard.setOnClickListener(this);
        btnApplyWithdraw.setOnClickListener(this);

        //提现记录listview
        listview_withdrawRecord = (PullToRefreshListView) findViewById(R.id.listview_withdrawRecord);
        pn = 1;
        // Starts from page 1. A page-1 reply clears withdrawList before filling it, so this
        // request also serves as the reset.
        applyCashRecord(pn);
        withdrawRecordAdapter = new WithdrawRecordAdapter(WithDrawActivity2.this, withdrawList);
        listview_withdrawRecord.setAdapter(withdrawRecordAdapter);

        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        listview_withdrawRecord.setMode(PullToRefreshBase.Mode.BOTH);
        listview_withdrawRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 replaces the old rows when it arrives (see applyCashRecord), so offline
                // the rows shown stay.
                applyCashRecord(1);
                // Notifies now, before the reply arrives, and ends the indicator right away. The
                // rows refresh again when the reply calls notifyDataSetChanged.
                withdrawRecordAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the page after the last one received; for example, pn 2 of total_pn 3
                // asks for page 3. pn is not advanced here, so a second pull before the reply asks
                // for page 3 again, and that duplicate reply is dropped.
                if (pn < total_pn) {
                    int pn_now = pn + 1;
                    applyCashRecord(pn_now);
                } else {
                    // No page is left, so the end loading layout shows only the no-more text, with
                    // the pull, refreshing and release labels blanked.
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多");
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setPullLabel("");
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                    listview_withdrawRecord.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                }
                withdrawRecordAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();
            }
        });

    }

    /**
     * Does no background work. It lets onRefreshComplete run in onPostExecute on the UI thread
     * after the refresh callback has returned, rather than inside it.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            listview_withdrawRecord.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Sends the token with a PUT to shop/card and shows the returned card. When the reply holds no
     * card, the number is hidden and hasbank becomes "0". A failed request shows its message and
     * closes the screen; an empty reply changes nothing.
     */
    public void getBankInfo() {
        TokenModule tokenModule = new TokenModule();
        tokenModule.set_t(getToken());
        HttpCommonUtils.httpPut(this, "shop/card?_s=1", tokenModule, "银行卡信息", new HttpDoneListener() {

            @Override
            public void requestSuccess(Object obj, String action) {
                UserInfoDao userInfoDao = new UserInfoDao();
                String result = (String) obj;
                AllBankResult allBankResult = userInfoDao.getAllbank(result);
                BankInfoResult bankInfoResult = null;
                if (allBankResult != null) {
                    bankInfoResult = allBankResult.getCard();
                }

                if (allBankResult != null && bankInfoResult != null) {
                    id = bankInfoResult.getId();
                    shop_id = bankInfoResult.getShop_id();
                    code = bankInfoResult.getCard_no();
                    bank_name = bankInfoResult.getBank_name();
                    card_own = bankInfoResult.getCard_owner();
                    post_bank = bankInfoResult.getPost_bank();

                    tv_bankCard.setText(bank_name);
                    StringBuilder str = new StringBuilder(code);
                    // Stars every character except the last four, so "6222021234567890" becomes
                    // "************7890". A number of four or fewer characters stays as it is.
                    for (int i = 0; i <= str.length() - 5; i++) {
                        str.setCharAt(i, '*');
                    }
                    String cardNum = str.toString();
                    tv_bankCardNum.setText(cardNum);
                    tv_bankCardNum.setVisibility(View.VISIBLE);

                    // Only the ripple background changes; the button stays clickable and onClick
                    // does its own card check.
                    mrlApplyWithdraw.setBackground(getResources().getDrawable(R.drawable.woshu_shop_bg));
                    hasbank="1";
                } else {
                    tv_bankCardNum.setVisibility(View.GONE);
                    mrlApplyWithdraw.setBackground(getResources().getDrawable(R.drawable.woshu_btnno_bg));
                    hasbank="0";
                }
            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                showToast(failedMessage);
                finish();
            }

            @Override
            public void requestEmpty(String obj, String action) {

            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择银行卡
            case R.id.layout_chooseBankCard:
                Intent intent = new Intent(this, BankCardManageActivity.class);
                // Card details go to the picker only when hasbank is "1", that is once a card was
                // loaded or chosen.
                if(!hasbank.equalsIgnoreCase("0")) {
                    if(hasbank.equalsIgnoreCase("1")) {
                        intent.putExtra("code", code);// 银行卡号
                        intent.putExtra("bankname", bank_name);// 银行卡开户行 name
                        intent.putExtra("card_own", card_own);// 银行卡开户人
                        intent.putExtra("post_bank", post_bank);
                    }
                }
                startActivityForResult(intent, BANK_CODE);
                break;
            //申请提现
            case R.id.btn_applyWithdraw:
                // The check reads the masked number's text, not hasbank, so it depends on what
                // getBankInfo or onActivityResult last wrote there.
                if (tv_bankCardNum.getText().toString().equalsIgnoreCase("")) {
                    showToast("请绑定银行卡");
                } else {
                    // Only an empty field, the exact text "0" or a lone "." is rejected here.
                    if (etWithdrawNum.getText().toString().equalsIgnoreCase("") || etWithdrawNum.getText().toString().equalsIgnoreCase("0") || etWithdrawNum.getText().toString().equals(".")) {
                        showToast("请输入金额");
                    } else {
                        //门店申请提现
                        applyWithdraw();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the token and the amount with a PUT to shop/applycash. On success it opens the success
     * screen and closes this one, so back does not return to the form. On failure it shows the
     * message and keeps the typed amount.
     */
    public void applyWithdraw() {
        ApplyWithdrawModule applyWithdrawModule = new ApplyWithdrawModule();
        final String money = etWithdrawNum.getText().toString();
        applyWithdrawModule.set_t(getToken());
        // The amount typed in yuan is sent in cents, moved by two decimal places without binary
        // rounding, so "12.5" becomes "1250" and "1.1" becomes "110".
        applyWithdrawModule.setMoney(new BigDecimal(money).movePointRight(2).toPlainString());
        HttpCommonUtils.httpPut(this, "shop/applycash?_s=1", applyWithdrawModule, "申请提现", new HttpDoneListener() {

            @Override
            public void requestSuccess(Object obj, String action) {
                Intent intent = new Intent(WithDrawActivity2.this, WithdrawApplySuccessActivity.class);
                // Same cents string as the one sent, recomputed from the captured text; the
                // success screen divides it by 100 to show yuan.
                intent.putExtra("withdrawNum", new BigDecimal(money).movePointRight(2).toPlainString());
                startActivity(intent);
                finish();
            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                showToast(failedMessage);
            }

            @Override
            public void requestEmpty(String obj, String action) {

            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the card picker counts; a cancelled pick leaves the current card
        // shown. The number comes back under "banknum", not under the "code" key sent to the
        // picker, and id and shop_id are not updated.
        if (requestCode == BANK_CODE && resultCode == RESULT_OK) {
            code = data.getStringExtra("banknum");
            bank_name = data.getStringExtra("bankname");
            card_own = data.getStringExtra("card_own");
            post_bank = data.getStringExtra("post_bank");

            tv_bankCard.setText(bank_name);
            StringBuilder str = new StringBuilder(code);
            // Same masking as in getBankInfo: all but the last four characters become '*'.
            for (int i = 0; i <= str.length() - 5; i++) {
                str.setCharAt(i, '*');
            }
            String cardNum = str.toString();
            tv_bankCardNum.setVisibility(View.VISIBLE);
            tv_bankCardNum.setText(cardNum);

            mrlApplyWithdraw.setBackground(getResources().getDrawable(R.drawable.woshu_shop_bg));
            hasbank="1";
        }
    }

    // 提现记录的接口
    private void applyCashRecord(final int pn_now) {
        // Offline, only a toast is shown and no request is sent, so pn, total_pn and the rows stay
        // as they were.
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
            showToast("网络不给力，请稍后再试");
        } else {
            ApplyCashRecordModule applyCashRecordModule = new ApplyCashRecordModule();
            applyCashRecordModule.set_t(getToken());
            applyCashRecordModule.setPn(String.valueOf(pn_now));
            HttpCommonUtils.httpPut(MainActivity.instance, "shop/applycashrecord?_s=1", applyCashRecordModule, "提现记录", new HttpDoneListener() {

                @Override
                public void requestSuccess(Object obj, String action) {
                    UserInfoDao userInfoDao = new UserInfoDao();
                    String result = (String) obj;

                    ApplyCashRecordResult applyCashRecord = userInfoDao.getApplyCashRecord(result);
                    // Page 1 replaces the rows; another page is appended only when it follows the
                    // last page received, so a repeated or outdated reply is dropped.
                    if (applyCashRecord.getPn() == 1) {
                        withdrawList.clear();
                    } else if (applyCashRecord.getPn() != pn + 1) {
                        return;
                    }

                    // pn and total_pn come from the reply, so the page the server reports is the
                    // one recorded.
                    pn = applyCashRecord.getPn();
                    total_pn = applyCashRecord.getTotal_pn();

                    // Rows are appended after the last page received, so pages accumulate in order.
                    withdrawList.addAll(applyCashRecord.getList());
                    withdrawRecordAdapter.notifyDataSetChanged();
                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    showToast(failedMessage);
                }

                @Override
                public void requestEmpty(String obj, String action) {

                }

            });
        }
    }
}
