/*
 * Carries the Strings _t and pn, each with a getter and setter.
 */
package com.obveren.woshushop.bean.params;

public class CustomerModule {

    /**
     * _t : <token>
     * pn : 0
     */

    private String _t;
    private String pn;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
