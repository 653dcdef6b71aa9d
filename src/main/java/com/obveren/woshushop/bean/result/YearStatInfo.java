/*
 * Read-only holder of one total_money cent string for a period.
 */
package com.obveren.woshushop.bean.result;

/**
 * 年、月收入统计：total_money 以分为单位
 */
public class YearStatInfo {
    private String total_money;

    public String getTotal_money() {
        return total_money;
    }
}
