/*
 * Carries only the String _t, with a getter and setter.
 */
package com.obveren.woshushop.bean.params;

public class TokenModule {

    /**
     * _t : <token>
     */

    private String _t;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }
}
