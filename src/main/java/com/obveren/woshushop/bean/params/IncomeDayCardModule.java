/*
 * Carries the Strings _t and date. date is plain text, and no format is checked here.
 */
package com.obveren.woshushop.bean.params;

public class IncomeDayCardModule {

    /**
     * _t : <token>
     * date : 2016-08-16
     */

    private String _t;
    private String date;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
