/*
 * Read-only per-day row of a month's income. year, month and day are separate strings, and income
 * is a cent string, so "15000" is 150.00. total_count is also a string.
 */
package com.obveren.woshushop.bean.result;

/**
 * 月收入中每一天的统计：income 以分为单位
 */
public class MonthDetailInfo {
    private String day;
    private String income;
    private String month;
    private String total_count;
    private String year;

    public String getDay() {
        return day;
    }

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
