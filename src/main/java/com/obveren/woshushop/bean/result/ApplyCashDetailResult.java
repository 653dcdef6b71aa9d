/*
 * Read-only withdrawal entry with getters only; values stay strings exactly as received.
 */
package com.obveren.woshushop.bean.result;

/**
 * 提现记录：money 以分为单位，status 为 "1" 处理中、"2" 已完成、"9" 无效
 */
public class ApplyCashDetailResult {
    private String bank_name;
    private String create_time;
    private String money;
    /**
     * Compared as text, so a check must use "2", not 2.
     */
    private String status;
    private String update_time;

    public String getBank_name() {
        return bank_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
