/*
 * Carries the Strings _t, date and lastid, each with a getter and setter.
 */
package com.obveren.woshushop.bean.params;

public class IncomeDayModule {

    /**
     * _t : <token>
     * date : 2016-08-10
     * lastid : 0
     */

    private String _t;
    private String date;
    /**
     * lastid is text, so a numeric value must be converted to a String before setLastid.
     */
    private String lastid;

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

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }
}
