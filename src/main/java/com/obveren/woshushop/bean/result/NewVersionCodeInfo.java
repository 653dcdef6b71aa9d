/*
 * Pairs a VersionCodeInfo in v with a String in _t; the accessors get_t and set_t keep the field's
 * leading underscore.
 */
package com.obveren.woshushop.bean.result;

import com.obveren.woshushop.bean.VersionCodeInfo;

public class NewVersionCodeInfo {
    private VersionCodeInfo v;
    private String _t;

    public VersionCodeInfo getV() {
        return v;
    }

    public void setV(VersionCodeInfo v) {
        this.v = v;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }
}
