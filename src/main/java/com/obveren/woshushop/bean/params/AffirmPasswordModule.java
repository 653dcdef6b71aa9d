/*
 * Carries two Strings, _t and pass, each with a getter and setter. Both stay null until set.
 */
package com.obveren.woshushop.bean.params;

public class AffirmPasswordModule {

    /**
     * _t : <token>
     * pass : <password>
     */

    private String _t;
    private String pass;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
