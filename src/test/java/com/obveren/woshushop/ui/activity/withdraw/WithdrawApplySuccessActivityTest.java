/*
 * Applies 100 from the settings-row withdraw screen and checks that the success screen shows
 * 100.00, then that the same settings row now opens the second wait screen with that amount.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 提现申请已提交 (J87)，从设置页的我的提现申请 (J84).
 */
public class WithdrawApplySuccessActivityTest extends WithdrawTest {

    @Test
    public void showsSubmittedAmount() {
        logIn(CARD_SHOP, "222222");
        tapWithdraw(true, true);
        WithDrawActivity2 wd = next(main, WithDrawActivity2.class);
        waitCard(wd.tv_bankCardNum);
        apply(wd, "100");
        assertEquals("100.00", text(next(wd, WithdrawApplySuccessActivity.class), R.id.tv_withdrawMoney));

        // 设置页的提现一行现在打开等待页
        tapWithdraw(true, true);
        assertEquals("100.00", text(next(main, WithdrawApplyWaitActivity2.class), R.id.tv_withdrawMoney));
    }
}
