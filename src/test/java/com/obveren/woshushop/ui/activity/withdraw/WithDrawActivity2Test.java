/*
 * Tests the withdraw screen opened from the settings row. For the shop with a card it checks the
 * masked number, the balance hint and the paging of the record list; for the shop without one it
 * checks a card chosen on the account screen, that a lone decimal point is refused, and that the
 * amount is sent in whole cents.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.user.BankCardManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * 设置页的我的提现：银行卡和提现记录 (J82, J85).
 */
public class WithDrawActivity2Test extends WithdrawTest {

    @Test
    public void showsCardAndPagesHistoryNewestFirst() throws Exception {
        logIn(CARD_SHOP, "222222");
        // Going through settings with records true also waits for the record query, since this
        // shop has records.
        tapWithdraw(true, true);
        WithDrawActivity2 wd = next(main, WithDrawActivity2.class);
        waitCard(wd.tv_bankCardNum);
        // Only the last four digits are shown, and the rest are masked with asterisks.
        assertEquals("************8877", text(wd, R.id.tv_bankCardNum));
        assertEquals("你可提现的金额为1000.00元", wd.etWithdrawNum.getHint().toString());

        // The first page holds ten rows, newest first; pulling up appends an eleventh, and pulling
        // down reloads the first page, so the list drops back to ten.
        waitRows(wd, 10);
        assertEquals("工商银行 ￥1100.00 提现已完成", rows(wd).get(0));
        assertEquals("工商银行 ￥1000.00 提现失效", rows(wd).get(1));
        pull(wd, false);
        waitRows(wd, 11);
        assertEquals("工商银行 ￥100.00 提现已完成", rows(wd).get(10));
        pull(wd, true);
        waitRows(wd, 10);
        assertEquals("工商银行 ￥1100.00 提现已完成", rows(wd).get(0));
    }

    @Test
    public void forwardsChosenCardRefusesLonePointAndSendsExactCents() {
        logIn(NEW_SHOP, "333333");
        // records is false because the new shop has no records, so only the balance is waited on.
        tapWithdraw(true, false);
        WithDrawActivity2 wd = next(main, WithDrawActivity2.class);
        waitCard(wd.tv_bankCardNum);
        BankCardManageActivity bank = openCard(wd);
        type(bank.etBankcardNum, "6217000010001234");
        type(bank.et_bankName, "建设银行");
        type(bank.etBankAddress, "深圳龙华支行");
        type(bank.etBankCustomerName, "周强");
        save(wd, bank);
        // 再点银行卡那一行：账户管理页带着刚选的卡
        assertEquals("6217000010001234", text(openCard(wd), R.id.et_bankcardNum));

        // A lone point must count as no amount and not be parsed into a request.
        type(wd.etWithdrawNum, ".");
        wd.btnApplyWithdraw.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        // 发出去的是整分：1.1 元是 110 分，成功页拿到的也是它
        apply(wd, "1.1");
        WithdrawApplySuccessActivity success = next(wd, WithdrawApplySuccessActivity.class);
        assertEquals("110", success.getIntent().getStringExtra("withdrawNum"));
        // The success screen turns the 110 cents back into 1.10 with two decimals.
        assertEquals("1.10", text(success, R.id.tv_withdrawMoney));
    }
}
