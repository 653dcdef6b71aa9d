/*
 * Carries five Strings, _t, pcid, cost_money, brief and _v, plus an items map. Each has a getter
 * and setter.
 */
package com.obveren.woshushop.bean.params;

import java.util.Map;

public class SwipingCardModule {

    /**
     * _t : <token>
     * pcid : ZG1sadgY46iJ
     * cost_money : 100
     * brief : 洗车
     * items : {"abcd": "1","abce": "1","abcf": "1"}
     * _v : v1
     */

    private String _t;
    private String pcid;
    private String cost_money;
    private String brief;
    private String _v;
    /**
     * The values are typed Object, so one map can mix Strings and other types.
     */
    private Map<String,Object> items;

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

    public String getPcid() {
        return pcid;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public String getCost_money() {
        return cost_money;
    }

    public void setCost_money(String cost_money) {
        this.cost_money = cost_money;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public Map<String, Object> getItems() {
        return items;
    }

    /**
     * The map reference itself is stored, not a copy. Later changes the caller makes to the map
     * show up through getItems, and getItems hands back that same map.
     */
    public void setItems(Map<String, Object> items) {
        this.items = items;
    }
}
