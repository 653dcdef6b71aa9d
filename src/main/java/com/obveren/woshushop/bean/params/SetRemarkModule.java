/*
 * Carries the Strings _t, order_id and remarks, each with a getter and setter.
 */
package com.obveren.woshushop.bean.params;

public class SetRemarkModule {

    /**
     * _t : <token>
     * order_id : 40
     * remarks : 啊啊啊啊啊
     */

    private String _t;
    private String order_id;
    /**
     * remarks is stored exactly as given, with no length or content check.
     */
    private String remarks;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
