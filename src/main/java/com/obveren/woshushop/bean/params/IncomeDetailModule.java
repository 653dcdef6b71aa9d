/*
 * Carries the Strings _t and id, each with a getter and setter.
 */
package com.obveren.woshushop.bean.params;

public class IncomeDetailModule {

    /**
     * _t : <token>
     * id : 173
     */

    private String _t;
    private String id;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
