/*
 * Holds the phone and typed code for the password-recovery check; it has no token or other fields.
 */
package com.obveren.woshushop.bean.params;

/**
 * 找回密码时验证短信验证码（passport/editpasswordcode）
 */
public class RegisterCodeModule {
    private String phone;
    private String code;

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
}
