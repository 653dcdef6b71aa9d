/*
 * One service line on a customer's card, tracking both the remaining amount and the amount entered
 * for the current use. It is Serializable so it can be passed as a whole, and card_id and brief
 * are write-only. left and serviceNum are strings, so the balance after use, e.g. left "10" minus
 * serviceNum "3" leaving 7, needs both parsed first.
 */
package com.obveren.woshushop.bean.result;

import java.io.Serializable;

/**
 * 充值卡的服务及剩余次数：left 为剩余数量，serviceNum 为本次刷卡的数量
 */
public class CardServiceLeftInfo implements Serializable {
    private String id;
    private String card_id;
    private String name;
    private String quantity;
    private String unit;
    private String brief;
    /**
     * Null until set; an empty or non-numeric value fails any numeric parse.
     */
    private String left;
    /**
     * Starts null, so code that reads it before setServiceNum has run must handle null.
     */
    private String serviceNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }
}
