/*
 * Stored-value card state after a swipe. It implements Serializable, so a whole instance can
 * travel in an Intent extra or a Bundle. Only items and left_money can be read back; the other
 * nine fields have setters but no getters.
 */
package com.obveren.woshushop.bean.result;

import java.io.Serializable;

/**
 * 刷卡后的充值卡：left_money 以分为单位，items 为剩余服务的 JSON 文本
 */
public class PcInfo implements Serializable {
    /**
     * Raw JSON text, not a parsed list, so callers must parse it themselves.
     * SwipingCardListInfoResult, by contrast, holds a typed list.
     */
    private String items;
    /**
     * Cent string, so "500" means 5.00.
     */
    private String left_money;
    private String brief;
    private String card_id;
    private String create_time;
    private String end_time;
    private String id;
    private String passid;
    private String price;
    private String shop_id;
    private String status;

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getLeft_money() {
        return left_money;
    }

    public void setLeft_money(String left_money) {
        this.left_money = left_money;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassid(String passid) {
        this.passid = passid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
