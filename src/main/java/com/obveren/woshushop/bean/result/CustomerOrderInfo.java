/*
 * Read-only spending summary for one customer. Unlike the string amounts elsewhere, total_money is
 * a double of cents, so 1250.0 means 12.50, and total_times is an int count.
 */
package com.obveren.woshushop.bean.result;

/**
 * 顾客消费统计：total_money 以分为单位，total_times 为消费次数，privilege 为特权，brief 为备注
 */
public class CustomerOrderInfo {
    private double total_money;
    private int total_times;
    private String privilege;
    private String brief;

    public double getTotal_money() {
        return total_money;
    }

    public int getTotal_times() {
        return total_times;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getBrief() {
        return brief;
    }
}
