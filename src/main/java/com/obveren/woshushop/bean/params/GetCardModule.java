/*
 * Request body naming a single card to look up, with one setter per field and no validation.
 */
package com.obveren.woshushop.bean.params;

/**
 * 获取充值卡详情（card/get）：id 为卡片 id
 */
public class GetCardModule {
    private String _t;
    private String _v;
    /**
     * Sent as text; an empty or null id is passed along unchanged.
     */
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
