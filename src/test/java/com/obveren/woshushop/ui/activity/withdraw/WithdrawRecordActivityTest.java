/*
 * Opens the record screen directly after starting MainActivity, then checks both pages of records
 * in order, ten rows and one more after pulling up, each row read as bank, amount and status.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import com.obveren.woshushop.ui.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * 提现记录 (J90)；没有页面打开它，直接打开（主页在，各页用它发请求）。
 */
public class WithdrawRecordActivityTest extends WithdrawTest {

    @Test
    public void listsHistoryWithEachStatus() throws Exception {
        logIn();
        start(MainActivity.class);
        WithdrawRecordActivity record = start(WithdrawRecordActivity.class);
        waitRows(record, 10);
        pull(record, false);
        waitRows(record, 11);
        String done = "提现已完成";
        assertEquals(Arrays.asList("招商银行 ￥200.00 提现中", "招商银行 ￥500.00 " + done, "招商银行 ￥300.00 提现失效",
                "招商银行 ￥800.00 " + done, "招商银行 ￥600.00 " + done, "招商银行 ￥450.00 " + done,
                "招商银行 ￥1000.00 " + done, "招商银行 ￥350.00 " + done, "招商银行 ￥150.00 提现失效",
                "招商银行 ￥700.00 " + done, "招商银行 ￥250.00 " + done), rows(record));
    }
}
