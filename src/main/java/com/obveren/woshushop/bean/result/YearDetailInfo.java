/*
 * Read-only per-month row of a year's income. year and month are strings, and income is a cent
 * string, such as "120000" for 1200.00.
 */
package com.obveren.woshushop.bean.result;

/**
 * 年收入中每个月的统计：income 以分为单位
 */
public class YearDetailInfo {
    private String income;
    private String month;
    private String total_count;
    private String year;

    public String getIncome() {
        return income;
    }

    public String getMonth() {
        return month;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getYear() {
        return year;
    }
}
