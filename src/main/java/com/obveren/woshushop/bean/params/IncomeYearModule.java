/*
 * Carries the Strings _t and year. year is text, and no range is checked.
 */
package com.obveren.woshushop.bean.params;

public class IncomeYearModule {

    /**
     * _t : <token>
     * year : 2016
     */

    private String _t;
    private String year;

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
}
