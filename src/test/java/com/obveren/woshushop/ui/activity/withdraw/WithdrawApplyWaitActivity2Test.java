/*
 * For the default shop, which has a pending withdrawal, checks the wait screen opened from
 * settings: the pending amount, the paged record list, and that a row opens the wait screen only
 * while it shows a pending record.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.widget.ListView;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 设置页有提现在处理时的我的提现：金额和提现记录 (J89).
 */
public class WithdrawApplyWaitActivity2Test extends WithdrawTest {

    @Test
    public void showsPendingAmountAndHistory() throws Exception {
        logIn();
        tapWithdraw(true, true);
        WithdrawApplyWaitActivity2 wait = next(main, WithdrawApplyWaitActivity2.class);
        assertEquals("200.00", text(wait, R.id.tv_withdrawMoney));
        waitRows(wait, 10);
        assertEquals("招商银行 ￥200.00 提现中", rows(wait).get(0));
        pull(wait, false);
        waitRows(wait, 11);
        assertEquals("招商银行 ￥250.00 提现已完成", rows(wait).get(10));

        // 点提现中的一行
        row(wait, 0).performClick();
        assertEquals("200.00", text(next(wait, WithdrawApplyWaitActivity.class), R.id.tv_withdrawMoney));
        // 列表拿这一行的 view 去显示下一行（已完成）时，点它不再打开等待页
        ListView lv = list(wait);
        // Passing the first row's view as convertView makes the adapter rebind it for the
        // completed record, so the click depends on the rebinding replacing the handler the
        // pending row had.
        lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, row(wait, 0), lv).performClick();
        assertNull(nextStarted(wait));
    }
}
