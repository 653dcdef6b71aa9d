/*
 * Read-only card-payment entry whose cost_money is a cent string. The customer is nested as a full
 * CustomerInfo, not the smaller PassInfo that DayIncomeInfo uses.
 */
package com.obveren.woshushop.bean.result;

/**
 * 一条刷卡收入：cost_money 以分为单位，pass 为顾客
 */
public class IncomeDayCardInfo {
    private String id;
    private String create_time;
    private String cost_money;
    private CustomerInfo pass;

    public String getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCost_money() {
        return cost_money;
    }

    public CustomerInfo getPass() {
        return pass;
    }
}
