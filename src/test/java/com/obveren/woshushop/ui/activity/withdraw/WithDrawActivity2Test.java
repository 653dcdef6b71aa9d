package com.obveren.woshushop.ui.activity.withdraw;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 设置页的我的提现：银行卡和提现记录 (J82, J85).
 */
public class WithDrawActivity2Test extends WithdrawTest {

    @Test
    public void showsCardAndPagesHistoryNewestFirst() throws Exception {
        logIn(CARD_SHOP, "222222");
        tapWithdraw(true, true);
        WithDrawActivity2 wd = next(main, WithDrawActivity2.class);
        waitCard(wd.tv_bankCardNum);
        assertEquals("************8877", text(wd, R.id.tv_bankCardNum));
        assertEquals("你可提现的金额为1000.00元", wd.etWithdrawNum.getHint().toString());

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
}
