/*
 * Tests the bank-card screen of a shop that already has a card, reached from either withdraw
 * screen. The first test checks that the four fields hold the stored card, then edits the number
 * and bank and saves. It expects the withdraw screen to show the new bank and a masked number, and
 * reopening from the server shows the new card. The second test blanks each field in turn and
 * expects a refusal toast with the screen left open, restoring the field before moving on.
 */
package com.obveren.woshushop.ui.activity.user;

import android.widget.EditText;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity2;
import com.obveren.woshushop.ui.activity.withdraw.WithdrawTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 账户管理：设置提现银行卡 (J86).
 */
public class BankCardManageActivityTest extends WithdrawTest {

    /**
     * The arguments lead to the second withdraw screen, and the card wait ensures the card number
     * has loaded before the test goes on.
     */
    private WithDrawActivity2 screen() {
        tapWithdraw(true, true);
        WithDrawActivity2 wd = next(main, WithDrawActivity2.class);
        waitCard(wd.tv_bankCardNum);
        return wd;
    }

    @Test
    public void changesBoundCardAndHandsItBack() {
        logIn(CARD_SHOP, "222222");
        WithDrawActivity2 wd = screen();
        BankCardManageActivity bank = openCard(wd);
        assertEquals("6222020200998877 工商银行 深圳福田支行 李明", text(bank, R.id.et_bankcardNum) + " "
                + text(bank, R.id.et_bankName) + " " + text(bank, R.id.et_bankAddress) + " " + text(bank, R.id.et_bankCustomerName));
        type(bank.etBankcardNum, "6228480012345678");
        type(bank.et_bankName, "农业银行");
        save(wd, bank);
        assertEquals("农业银行", text(wd, R.id.tv_bankCard));
        // Only the last four digits stay visible: 6228480012345678 shows as twelve stars followed
        // by 5678.
        assertEquals("************5678", text(wd, R.id.tv_bankCardNum));

        // 服务器记下了新卡
        bank = openCard(screen());
        assertEquals("6228480012345678 农业银行 深圳福田支行 李明", text(bank, R.id.et_bankcardNum) + " "
                + text(bank, R.id.et_bankName) + " " + text(bank, R.id.et_bankAddress) + " " + text(bank, R.id.et_bankCustomerName));
    }

    @Test
    public void incompleteFormIsRefused() {
        logIn(CARD_SHOP, "222222");
        tapWithdraw(false, true);
        WithDrawActivity wd = next(main, WithDrawActivity.class);
        waitCard(wd.tv_bankCardNum);
        BankCardManageActivity bank = openCard(wd);
        for (EditText field : new EditText[]{bank.etBankcardNum, bank.et_bankName, bank.etBankAddress, bank.etBankCustomerName}) {
            String was = field.getText().toString();
            type(field, "");
            // The toast record is reset so the assertion sees a toast from this click, not one
            // left from the previous field.
            ShadowToast.reset();
            bank.btnSaveBankcardInfo.performClick();
            assertEquals("请完整填写信息", ShadowToast.getTextOfLatestToast());
            assertFalse(bank.isFinishing());
            type(field, was);
        }
    }
}
