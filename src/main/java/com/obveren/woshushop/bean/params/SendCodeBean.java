/*
 * Request body asking for an SMS code during registration.
 */
package com.obveren.woshushop.bean.params;

/**
 * 注册时发送短信验证码（phone/code）：type 为 "0"
 */
public class SendCodeBean {
    private String phone;
    /**
     * Null until set, since there is no default; the value is sent as text.
     */
    private String type;
    private String _v;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
