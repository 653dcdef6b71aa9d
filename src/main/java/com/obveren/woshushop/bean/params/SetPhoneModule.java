/*
 * Carries the Strings _t and tel, each with a getter and setter.
 */
package com.obveren.woshushop.bean.params;

public class SetPhoneModule {
    private String _t;
    private String tel;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
