/*
 * Request body for the shop address: one free-text line plus three region names, each a plain
 * string.
 */
package com.obveren.woshushop.bean.params;

/**
 * 设置店铺地址（shop/editaddress）：详细地址和省、市、区
 */
public class SetAddressModule {
    private String _t;
    /**
     * Separate from the region fields; nothing here joins them or checks that they agree.
     */
    private String address;
    private String province;
    private String city;
    /**
     * The lowest of the three region levels.
     */
    private String area;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
