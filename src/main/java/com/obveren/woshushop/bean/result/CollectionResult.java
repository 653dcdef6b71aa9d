/*
 * Groups a card income value, a ShopInfoResult, a list of IncomeTodayInfo records and day and
 * month income totals, each with a plain getter and setter.
 */
package com.obveren.woshushop.bean.result;

import com.obveren.woshushop.bean.IncomeTodayInfo;

import java.util.List;

public class CollectionResult {
    /**
     * A String, while the two totals below are doubles, so this value must be parsed before it can
     * be added to them.
     */
    private String cardincome;
    private ShopInfoResult shop;
    private List<IncomeTodayInfo> records;
    /**
     * Primitive double: an unset total reads as 0.0, not null, so a missing value looks the same
     * as zero income.
     */
    private double day_income;
    private double month_income;

    public String getCardincome() {
        return cardincome;
    }

    public void setCardincome(String cardincome) {
        this.cardincome = cardincome;
    }

    public ShopInfoResult getShop() {
        return shop;
    }

    public void setShop(ShopInfoResult shop) {
        this.shop = shop;
    }

    public List<IncomeTodayInfo> getRecords() {
        return records;
    }

    public void setRecords(List<IncomeTodayInfo> records) {
        this.records = records;
    }

    public double getDay_income() {
        return day_income;
    }

    public void setDay_income(double day_income) {
        this.day_income = day_income;
    }

    public double getMonth_income() {
        return month_income;
    }

    public void setMonth_income(double month_income) {
        this.month_income = month_income;
    }
}
