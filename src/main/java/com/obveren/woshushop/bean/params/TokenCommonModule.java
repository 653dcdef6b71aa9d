/*
 * Carries the Strings _t and _v, each with a getter and setter. Both stay null until set.
 */
package com.obveren.woshushop.bean.params;

public class TokenCommonModule {

    /**
     * _t : <token>
     * _v : v1
     */

    private String _t;
    private String _v;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
