/*
 * One card in the shop's list, combining the card's own fields with the services it includes.
 * Every field has a getter and setter, so the object can be built or edited locally as well as
 * filled from a response. All amounts and counts are strings, so numbers must be parsed before
 * use.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

/**
 * 店铺的充值卡：price、left_money 以分为单位，ava_time 为有效天数，"0" 为永久
 */
public class CardListInfoResult {
    private String id;
    private String shop_id;
    private String status;
    private String price;
    private String create_time;
    private String name;
    private String brief;
    /**
     * Same unit as price: a card with price "10000" and left_money "12000" gives 120.00 of balance
     * for 100.00 paid.
     */
    private String left_money;
    private String ava_time;
    /**
     * Null when absent; setItems stores the caller's list itself, so later edits to that list show
     * through here.
     */
    private List<CardServiceInfo> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getLeft_money() {
        return left_money;
    }

    public void setLeft_money(String left_money) {
        this.left_money = left_money;
    }

    public String getAva_time() {
        return ava_time;
    }

    public void setAva_time(String ava_time) {
        this.ava_time = ava_time;
    }

    public List<CardServiceInfo> getItems() {
        return items;
    }

    public void setItems(List<CardServiceInfo> items) {
        this.items = items;
    }
}
