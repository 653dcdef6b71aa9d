/*
 * Carries the Strings _t and passid, each with a getter and setter. Both stay null until set.
 */
package com.obveren.woshushop.bean.params;

public class CustomerDetailModule {

    /**
     * _t : <token>
     * passid : 3littfdj
     */

    private String _t;
    private String passid;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPassid() {
        return passid;
    }

    public void setPassid(String passid) {
        this.passid = passid;
    }
}
