/*
 * Carries the Strings _t, passid and privilege, each with a getter and setter.
 */
package com.obveren.woshushop.bean.params;

public class SetPrivilegeModule {

    /**
     * _t : <token>
     * passid : 3litvqqv
     * privilege : 1
     */

    private String _t;
    private String passid;
    /**
     * privilege is text, so a numeric value is converted to a String before setPrivilege.
     */
    private String privilege;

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

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}
