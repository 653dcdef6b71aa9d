/*
 * Carries the Strings _t and rate. rate is text, and no numeric range is checked here.
 */
package com.obveren.woshushop.bean.params;

public class ProportionModule {

    /**
     * _t : <token>
     * rate : 5
     */

    private String _t;
    private String rate;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
