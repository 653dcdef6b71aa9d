package com.obveren.woshushop.bean.params;

/**
 * Paged request: pn is a page number sent as a String, starting at "1".
 */
public class ApplyCashRecordModule {

    /**
     * _t : <token>
     * pn : 0
     */

    private String _t;
    private String pn;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
