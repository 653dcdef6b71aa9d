/*
 * Request body that switches one card between buyable and not buyable.
 */
package com.obveren.woshushop.bean.params;

/**
 * 设置充值卡是否可以被购买（card/enable）：enable 为 "1" 可购买，"0" 不可
 */
public class SetCardBuyModule {
    private String _t;
    private String _v;
    private String id;
    /**
     * A string rather than a boolean, so it is set to the text "1" or "0"; any other text is still
     * accepted by this class.
     */
    private String enable;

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

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
