/*
 * Pairs a money total with a count; both are primitives, so an unset instance reports 0.0 and 0
 * rather than null.
 */
package com.obveren.woshushop.bean.result;

public class CountInfo {
    private double total_money;
    private int total_count;

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
