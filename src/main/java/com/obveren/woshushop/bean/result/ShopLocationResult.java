/*
 * Read-only shop position with longitude and latitude as strings, which must be parsed before
 * numeric use.
 */
package com.obveren.woshushop.bean.result;

/**
 * 店铺位置：经度和纬度
 */
public class ShopLocationResult {
    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
