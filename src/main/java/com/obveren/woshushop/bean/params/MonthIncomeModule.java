/*
 * Request body selecting one month of income by year and month strings.
 */
package com.obveren.woshushop.bean.params;

/**
 * 月收入统计：year 为年份，month 为月份
 */
public class MonthIncomeModule {
    private String _t;
    private String year;
    /**
     * A string, so whether March is sent as "3" or "03" is up to the caller; nothing here pads it
     * or checks the 1 to 12 range.
     */
    private String month;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
