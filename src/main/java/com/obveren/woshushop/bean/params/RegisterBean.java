/*
 * Request for the first registration step, pairing the phone number with the code the user typed.
 */
package com.obveren.woshushop.bean.params;

/**
 * 注册第一步（shop/reg1）：手机号和短信验证码
 */
public class RegisterBean {
    private String phone;
    /**
     * Text, so a code with leading zeros such as "0427" keeps all four digits.
     */
    private String code;
    private String _v;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
