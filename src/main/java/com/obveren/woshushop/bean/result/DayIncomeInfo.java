/*
 * Read-only entry of a day's takings. money is a cent string, so "800" is 8.00, and the payer is
 * nested as a PassInfo.
 */
package com.obveren.woshushop.bean.result;

/**
 * 日流水记录：money 以分为单位，pass 为付款顾客
 */
public class DayIncomeInfo {
    private String create_time;
    private String id;
    private String money;
    private PassInfo pass;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public PassInfo getPass() {
        return pass;
    }
}
