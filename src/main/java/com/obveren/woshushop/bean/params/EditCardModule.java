/*
 * Request body for updating a card; unlike the create request, items is keyed by service id
 * instead of being a list, and the balance is a boxed Double.
 */
package com.obveren.woshushop.bean.params;

import java.util.Map;

/**
 * 修改充值卡（card/update）：left_money 以分为单位，items 以服务 id 为键，值含 name、quantity
 */
public class EditCardModule {
    private String _t;
    private String _v;
    private String brief;
    private String id;
    /**
     * Boxed, so it is null until set; a balance of 50 yuan is sent as 5000.0.
     */
    private Double left_money;
    /**
     * The outer key picks an existing service by id, e.g. "12" maps to its name and quantity;
     * repeating an id overwrites the earlier entry because map keys are unique.
     */
    private Map<String, Map<String, Object>> items;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getLeft_money() {
        return left_money;
    }

    public void setLeft_money(Double left_money) {
        this.left_money = left_money;
    }

    public Map<String, Map<String, Object>> getItems() {
        return items;
    }

    public void setItems(Map<String, Map<String, Object>> items) {
        this.items = items;
    }
}
