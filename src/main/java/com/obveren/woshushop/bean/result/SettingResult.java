/*
 * Pairs a ShopInfoResult with a ShopLocationResult; CollectionResult carries a ShopInfoResult
 * under the same field name, shop.
 */
package com.obveren.woshushop.bean.result;

public class SettingResult {
    private ShopInfoResult shop;
    private ShopLocationResult location;

    public ShopInfoResult getShop() {
        return shop;
    }

    public void setShop(ShopInfoResult shop) {
        this.shop = shop;
    }

    public ShopLocationResult getLocation() {
        return location;
    }

    public void setLocation(ShopLocationResult location) {
        this.location = location;
    }
}
