/*
 * Runs the withdrawal request screen. onCreate shows the withdrawable amount as a yuan hint; it is
 * stored in cents under "shop_money". getBankInfo then asks the server for the bound bank card
 * and, if one comes back, fills in the bank name and a masked card number. Tapping the card row
 * opens BankCardManageActivity for a result, and onActivityResult replaces the card details with
 * the chosen ones. The apply button needs a filled card number label and an amount; applyWithdraw
 * then sends the amount in cents. On success it opens WithdrawApplySuccessActivity and closes this
 * screen.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ApplyWithdrawModule;
import com.obveren.woshushop.bean.params.TokenModule;
import com.obveren.woshushop.bean.result.AllBankResult;
import com.obveren.woshushop.bean.result.BankInfoResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.user.BankCardManageActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 提现申请
 */
public class WithDrawActivity extends BaseActivity implements View.OnClickListener {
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
     * Request code that ties the bank card screen's result back to onActivityResult.
     */
    private static final int BANK_CODE = 110;
    /**
     * Card details from getBankInfo or from the chosen card; code holds the full unmasked number,
     * which is sent back out to BankCardManageActivity.
     */
    private String code, bank_name, card_own,post_bank;
    /**
     * getBankInfo sets this to "1" when the server returns a card and to "0" when it does not;
     * onActivityResult sets it to "1" for a chosen card. onClick forwards the card extras only
     * when it is "1".
     */
    private String hasbank = "0";
    /**
     * id and shop_id are set only from the server's card in getBankInfo.
     */
    private String id, shop_id, from;

    @Override
    protected int setLayoutId() {
        return R.layout.apply_withdraw_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("申请提现");
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Formats with at least one integer digit and exactly two decimals; for example, 123.4
        // becomes "123.40".
        DecimalFormat df = new DecimalFormat("#####0.00");//这里控制保留两位小数
        // The stored balance is in cents and is divided by 100 for display, so "12345" shows as
        // 123.45 yuan.
        String money_w = sharedPreferences.getString("shop_money","");
        if (money_w != null && money_w != "" && money_w.length() != 0) {
            etWithdrawNum.setHint("你可提现的金额为"+df.format(Double.parseDouble(money_w)/100)+"元");
        }else {
            // With no stored balance, the hint shows zero instead of parsing an empty string.
            etWithdrawNum.setHint("你可提现的金额为0.00元");
        }

        // The request is asynchronous, so the card labels keep their layout state until the
        // callback runs; the click listeners are set right away.
        getBankInfo();
        layoutChooseBankCard.setOnClickListener(this);
        btnApplyWithdraw.setOnClickListener(this);
    }
    public void getBankInfo(){
        TokenModule tokenModule = new TokenModule();
        tokenModule.set_t(getToken());
        HttpCommonUtils.httpPut(WithDrawActivity.this, "shop/card?_s=1", tokenModule, "银行卡信息", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                // The response body arrives as a String and is parsed into an AllBankResult; a
                // null result, or a result without a card, counts as no bound card.
                UserInfoDao dao = new UserInfoDao();
                String result = (String) obj;
                AllBankResult bankResult = dao.getAllbank(result);
                BankInfoResult card = null;
                if (bankResult != null) {
                    card = bankResult.getCard();
                }
                if (bankResult == null || card == null) {
                    // With no card, the number label is hidden and the button wrapper gets the
                    // woshu_btnno_bg background.
                    tv_bankCardNum.setVisibility(View.GONE);
                    mrlApplyWithdraw.setBackground(getResources().getDrawable(R.drawable.woshu_btnno_bg));
                    hasbank = "0";
                } else {
                    id = card.getId();
                    shop_id = card.getShop_id();
                    code = card.getCard_no();
                    bank_name = card.getBank_name();
                    card_own = card.getCard_owner();
                    post_bank = card.getPost_bank();

                    tv_bankCard.setText(bank_name);
                    // Masks all but the last four characters. The loop runs while i is at most
                    // length minus 5, so a 16-character number has positions 0 to 11 replaced by
                    // '*', and a number of four or fewer characters is shown unchanged.
                    StringBuilder sb = new StringBuilder(code);
                    for (int i = 0; i <= sb.length() - 5; i++) {
                        sb.setCharAt(i, '*');
                    }
                    String newCardNum = sb.toString();
                    tv_bankCardNum.setText(newCardNum);
                    tv_bankCardNum.setVisibility(View.VISIBLE);
                    mrlApplyWithdraw.setBackground(getResources().getDrawable(R.drawable.woshu_shop_bg));

                    hasbank = "1";

                }

            }

            @Override
            public void requestEmpty(String error, String action) {

            }

            // A failed lookup shows the server message and closes the screen without any
            // withdrawal being sent.
            @Override
            public void requestFailed(int statusCode, String message, String action) {
                showToast(message);
                finish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_chooseBankCard:
                Intent intent = new Intent(WithDrawActivity.this,BankCardManageActivity.class);
                if(hasbank.equalsIgnoreCase("1")){
                    intent.putExtra("code", code);
                    intent.putExtra("bankname", bank_name);
                    intent.putExtra("card_own", card_own);
                    intent.putExtra("post_bank",post_bank);
                }
                startActivityForResult(intent, BANK_CODE);
                break;
            case R.id.btn_applyWithdraw:
                // A bound card is judged by the text of the masked number label, which getBankInfo
                // and onActivityResult fill; an empty label stops the request with a prompt.
                if (tv_bankCardNum.getText().toString().equalsIgnoreCase("")){
                    showToast("请绑定银行卡");
                }else {
                    // Only an empty field, exactly "0" or a lone "." is rejected here. Input such as
                    // "0.0" or "00" passes.
                    if(etWithdrawNum.getText().toString().equalsIgnoreCase("")||etWithdrawNum.getText().toString().equalsIgnoreCase("0")||etWithdrawNum.getText().toString().equals(".")){
                        showToast("请输入金额");
                    }else{
                        applyWithdraw();
                    }
                }
                break;
        }
    }

    /**
     * 申请提现
     */
    public void applyWithdraw(){
        ApplyWithdrawModule applyWithdrawModule = new ApplyWithdrawModule();
        // Kept final so that the success callback converts the same entered text again for the
        // next screen.
        final String money = etWithdrawNum.getText().toString();
        applyWithdrawModule.set_t(getToken());
        // The amount is sent in cents, moved by two decimal places without binary rounding. For
        // example, "12.5" is sent as "1250" and "1.1" as "110".
        applyWithdrawModule.setMoney(new BigDecimal(money).movePointRight(2).toPlainString());
        HttpCommonUtils.httpPut(WithDrawActivity.this, "shop/applycash?_s=1", applyWithdrawModule, "申请提现", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                Intent intent = new Intent(WithDrawActivity.this,WithdrawApplySuccessActivity.class);
                // The success screen gets the amount in cents, the same string sent to the server;
                // for example, "3" becomes "300".
                intent.putExtra("withdrawNum",new BigDecimal(money).movePointRight(2).toPlainString());
                startActivity(intent);
                // Closing here takes the form off the back stack, so returning from the success
                // screen does not land on the filled form.
                finish();
            }
            @Override
            public void requestEmpty(String error, String action) {

            }
            @Override
            public void requestFailed(int statusCode, String message, String action) {
                // On failure the form stays open with the entered amount for another try.
                showToast(message);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the card screen updates state; a cancelled pick keeps the
        // previous card.
        if (requestCode == BANK_CODE && resultCode == RESULT_OK) {

            // The chosen number comes back under "banknum" but is sent out under "code"; bankname,
            // card_own and post_bank use the same key both ways.
            code = data.getStringExtra("banknum");
            bank_name = data.getStringExtra("bankname");
            card_own = data.getStringExtra("card_own");
            post_bank = data.getStringExtra("post_bank");

            tv_bankCard.setText(bank_name);
            // Same masking as in getBankInfo: every character except the last four becomes '*'.
            StringBuilder sb = new StringBuilder(code);
            for (int i = 0; i <= sb.length() - 5; i++) {
                sb.setCharAt(i, '*');
            }
            String newCardNum = sb.toString();
            tv_bankCardNum.setVisibility(View.VISIBLE);
            tv_bankCardNum.setText(newCardNum);
            // A chosen card switches the wrapper to the active background, matching what
            // getBankInfo does for a card from the server.
            mrlApplyWithdraw.setBackground(getResources().getDrawable(R.drawable.woshu_shop_bg));
            hasbank = "1";

        }
    }

}
