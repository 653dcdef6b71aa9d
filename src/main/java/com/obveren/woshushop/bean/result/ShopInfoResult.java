/*
 * Read-only full shop profile with twenty string fields and getters only. Amounts, counts and
 * rates all arrive as strings, so any arithmetic needs parsing first. The location is split into
 * province, city, area and address, as in NewAddressInfo.
 */
package com.obveren.woshushop.bean.result;

/**
 * 店铺信息：money、locked_money 以分为单位
 */
public class ShopInfoResult {
    private String address;
    private String area;
    private String avatar;
    private String brief;
    private String city;
    private String create_time;
    private String id;
    private String integral;
    /**
     * Cent string, so "30000" shows as 300.00. It is held apart from money and is not added to it
     * here.
     */
    private String locked_money;
    private String login_name;
    private String money;
    private String name;
    /**
     * password and wifipass are plain strings returned through getters like every other field.
     */
    private String password;
    private String phone;
    private String province;
    private String qrcode;
    /**
     * rate has no stated unit, so parse it and check its scale before using it in a calculation.
     */
    private String rate;
    private String status;
    private String wifi;
    private String wifipass;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }

    public String getCity() {
        return city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getLocked_money() {
        return locked_money;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getRate() {
        return rate;
    }

    public String getStatus() {
        return status;
    }

    public String getWifi() {
        return wifi;
    }

    public String getWifipass() {
        return wifipass;
    }
}
