/*
 * One service included in a card; only name can be read back, while brief, card_id, id, quantity
 * and unit are write-only.
 */
package com.obveren.woshushop.bean.result;

/**
 * 充值卡包含的服务
 */
public class CardServiceInfo {
    private String name;
    private String brief;
    private String card_id;
    private String id;
    /**
     * A string, so a count like "5" must be parsed; no setter validates it.
     */
    private String quantity;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
