package com.obveren.woshushop.ui.activity.withdraw;

import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.user.BankCardManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * 汇总页的申请提现 (J82–J84).
 */
public class WithDrawActivityTest extends WithdrawTest {

    private WithDrawActivity screen(boolean records) {
        tapWithdraw(false, records);
        WithDrawActivity wd = next(main, WithDrawActivity.class);
        waitCard(wd.tv_bankCardNum);
        return wd;
    }

    @Test
    public void showsBoundCardMaskedAndBalance() {
        logIn(CARD_SHOP, "222222");
        WithDrawActivity wd = screen(true);
        assertEquals("工商银行", text(wd, R.id.tv_bankCard));
        assertEquals("************8877", text(wd, R.id.tv_bankCardNum));
        assertEquals("你可提现的金额为1000.00元", wd.etWithdrawNum.getHint().toString());
    }

    @Test
    public void bindsCardWhenNoneIsBound() {
        logIn(NEW_SHOP, "333333");
        WithDrawActivity wd = screen(false);
        assertEquals(View.GONE, wd.tv_bankCardNum.getVisibility());
        BankCardManageActivity bank = openCard(wd);
        assertEquals("", text(bank, R.id.et_bankcardNum));
        type(bank.etBankcardNum, "6217000010001234");
        type(bank.et_bankName, "建设银行");
        type(bank.etBankAddress, "深圳龙华支行");
        type(bank.etBankCustomerName, "周强");
        save(wd, bank);
        assertEquals("建设银行", text(wd, R.id.tv_bankCard));
        assertEquals("************1234", text(wd, R.id.tv_bankCardNum));

        // 服务器记下了这张卡：再进提现页
        wd = screen(false);
        assertEquals("建设银行", text(wd, R.id.tv_bankCard));
        assertEquals("************1234", text(wd, R.id.tv_bankCardNum));
    }

    @Test
    public void appliesAndShowsSubmittedAmount() {
        logIn(CARD_SHOP, "222222");
        apply(screen(true), "250.5");
        // 申请后汇总页的提现按钮打开等待页，余额少了
        tapWithdraw(false, true);
        assertEquals("250.50", text(next(main, WithdrawApplyWaitActivity.class), R.id.tv_withdrawMoney));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "749.50".equals(text(main, R.id.tv_lastMoney));
            }
        });
    }

    @Test
    public void refusesWithoutCardEmptyOrZeroAmountOrMoreThanBalance() {
        logIn(NEW_SHOP, "333333");
        WithDrawActivity wd = screen(false);
        type(wd.etWithdrawNum, "100");
        wd.btnApplyWithdraw.performClick();
        assertEquals("请绑定银行卡", ShadowToast.getTextOfLatestToast());

        logIn(CARD_SHOP, "222222");
        wd = screen(true);
        for (String amount : new String[]{"", "0"}) {
            ShadowToast.reset();
            type(wd.etWithdrawNum, amount);
            wd.btnApplyWithdraw.performClick();
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        }
        type(wd.etWithdrawNum, "1000.01");
        wd.btnApplyWithdraw.performClick();
        waitForToast("可提现金额不足");
        assertFalse(wd.isFinishing());
        assertNull(nextStarted(wd));
    }
}
