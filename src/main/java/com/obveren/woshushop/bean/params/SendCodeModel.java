/*
 * Holds only the phone number for the recovery SMS request.
 */
package com.obveren.woshushop.bean.params;

/**
 * 找回密码时发送短信验证码（passport/sendcode）
 */
public class SendCodeModel {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
