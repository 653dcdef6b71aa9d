/*
 * For the default shop with a pending withdrawal, the collection tab's withdraw button opens the
 * first wait screen, which shows the pending 200.00.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 汇总页有提现在处理时的等待页 (J88).
 */
public class WithdrawApplyWaitActivityTest extends WithdrawTest {

    @Test
    public void showsPendingAmount() {
        logIn();
        tapWithdraw(false, true);
        assertEquals("200.00", text(next(main, WithdrawApplyWaitActivity.class), R.id.tv_withdrawMoney));
    }
}
