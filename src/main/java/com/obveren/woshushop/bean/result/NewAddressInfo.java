/*
 * Read-only address returned after a change, split into province, city, area and the street-level
 * address, each a plain string.
 */
package com.obveren.woshushop.bean.result;

/**
 * 修改后的店铺地址
 */
public class NewAddressInfo {
    private String address;
    private String area;
    private String city;
    private String province;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
