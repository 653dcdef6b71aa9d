/*
 * A custom service item on a card, with readable id, name and quantity and a write-only card_id.
 */
package com.obveren.woshushop.bean.result;

/**
 * 充值卡的自定义服务
 */
public class CardZDYServiceInfo {
    private String id;
    private String name;
    /**
     * Text, so "4" must be parsed before any arithmetic.
     */
    private String quantity;
    private String card_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
}
