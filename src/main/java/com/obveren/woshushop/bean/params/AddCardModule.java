/*
 * Request body for creating a card, where every scalar is a String, so amounts and flags travel as
 * text and formatting is up to the caller. items holds loosely typed maps rather than a typed
 * class, so each map's key names must be spelled exactly as the request needs them.
 */
package com.obveren.woshushop.bean.params;

import java.util.List;
import java.util.Map;

/**
 * 添加充值卡（card/create）：金额以分为单位的文本，items 为自定义服务列表，每项含 name、quantity
 */
public class AddCardModule {
    private String _t;
    private String _v;
    private String name;
    /**
     * Text rather than a number, so 19.99 yuan must be turned into "1999" before it is set.
     */
    private String price;
    private String left_money;
    private String brief;
    private String ava_time;
    /**
     * Stored as a string flag; this class enforces no particular values.
     */
    private String enable;
    /**
     * Each map is one item; values are Object, so quantity may be a number or a string and nothing
     * here checks it; a null list stays null.
     */
    private List<Map<String, Object>> items;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLeft_money() {
        return left_money;
    }

    public void setLeft_money(String left_money) {
        this.left_money = left_money;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getAva_time() {
        return ava_time;
    }

    public void setAva_time(String ava_time) {
        this.ava_time = ava_time;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public List<Map<String, Object>> getItems() {
        return items;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }
}
