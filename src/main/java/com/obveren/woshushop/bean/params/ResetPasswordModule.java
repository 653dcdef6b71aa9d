/*
 * Request body for changing the password, carrying the new value twice.
 */
package com.obveren.woshushop.bean.params;

/**
 * 重设密码（shop/editpassword）：pass 为新密码，pass1 为确认密码
 */
public class ResetPasswordModule {
    private String _t;
    private String pass;
    /**
     * Kept apart from pass so the two entries can be compared; this class never checks that they
     * match.
     */
    private String pass1;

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

    public String getPass1() {
        return pass1;
    }

    public void setPass1(String pass1) {
        this.pass1 = pass1;
    }
}
