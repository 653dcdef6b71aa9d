/*
 * Tests the withdraw screen reached from the collection tab: showing the bound card and the
 * balance; binding a card when none exists and finding it stored on the next visit; applying, then
 * seeing the wait screen and the reduced balance; and the refusals. screen() opens the page and
 * waits until the card lookup has settled.
 */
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

    /**
     * records tells tapWithdraw whether the logged-in shop has withdraw records to wait for before
     * tapping.
     */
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
        // With no card bound, the number view is hidden, which waitCard also accepts as finished
        // loading.
        assertEquals(View.GONE, wd.tv_bankCardNum.getVisibility());
        BankCardManageActivity bank = openCard(wd);
        assertEquals("", text(bank, R.id.et_bankcardNum));
        type(bank.etBankcardNum, "6217000010001234");
        type(bank.et_bankName, "建设银行");
        type(bank.etBankAddress, "深圳龙华支行");
        type(bank.etBankCustomerName, "周强");
        save(wd, bank);
        // After save hands back the account screen's result, the page shows the bank name and a
        // number masked down to the card's last four digits.
        assertEquals("建设银行", text(wd, R.id.tv_bankCard));
        assertEquals("************1234", text(wd, R.id.tv_bankCardNum));
        // 再点银行卡那一行：账户管理页带着刚选的卡
        assertEquals("6217000010001234", text(openCard(wd), R.id.et_bankcardNum));

        // 服务器记下了这张卡：再进提现页
        wd = screen(false);
        assertEquals("建设银行", text(wd, R.id.tv_bankCard));
        assertEquals("************1234", text(wd, R.id.tv_bankCardNum));
    }

    @Test
    public void appliesAndShowsSubmittedAmount() {
        logIn(CARD_SHOP, "222222");
        WithDrawActivity wd = screen(true);
        // Applies 1.1 against the balance of 1000.00.
        apply(wd, "1.1");
        // 发出去的是整分：1.1 元是 110 分，成功页拿到的也是它
        assertEquals("110", next(wd, WithdrawApplySuccessActivity.class).getIntent().getStringExtra("withdrawNum"));
        // 申请后汇总页的提现按钮打开等待页，余额少了
        tapWithdraw(false, true);
        assertEquals("1.10", text(next(main, WithdrawApplyWaitActivity.class), R.id.tv_withdrawMoney));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 1000.00 minus 1.10 gives 998.90; the balance arrives asynchronously, so the test
                // waits for that exact text.
                return "998.90".equals(text(main, R.id.tv_lastMoney));
            }
        });
    }

    @Test
    public void refusesWithoutCardEmptyOrZeroAmountOrMoreThanBalance() {
        logIn(NEW_SHOP, "333333");
        WithDrawActivity wd = screen(false);
        type(wd.etWithdrawNum, "100");
        // Without a card, the card check comes first, even for a valid amount.
        wd.btnApplyWithdraw.performClick();
        assertEquals("请绑定银行卡", ShadowToast.getTextOfLatestToast());

        // Logging in as the other shop within the same test switches the session, and screen(true)
        // reopens the main screen for it.
        logIn(CARD_SHOP, "222222");
        wd = screen(true);
        // 只输了一个小数点也不发
        for (String amount : new String[]{"", "0", "."}) {
            // Empty, zero and a lone point all get the same amount toast; reset each time so that
            // every pass reads its own toast.
            ShadowToast.reset();
            type(wd.etWithdrawNum, amount);
            wd.btnApplyWithdraw.performClick();
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        }
        // 1000.01 is one cent over the balance; this refusal is waited for, unlike the immediate
        // checks above, and the page must stay open with nothing started.
        type(wd.etWithdrawNum, "1000.01");
        wd.btnApplyWithdraw.performClick();
        waitForToast("可提现金额不足");
        assertFalse(wd.isFinishing());
        assertNull(nextStarted(wd));
    }
}
