/*
 * Carries three Strings, _t, c and _v, each with a getter and setter. All three stay null until
 * set.
 */
package com.obveren.woshushop.bean.params;

public class NoticeHaveModule {

    /**
     * _t : <token>
     * c : 15
     * _v : v1
     */

    private String _t;
    private String c;
    private String _v;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
