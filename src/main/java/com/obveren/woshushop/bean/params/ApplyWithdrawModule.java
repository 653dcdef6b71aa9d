/*
 * Carries the Strings _t and money. Because money is held as text, a value such as 1.00 keeps its
 * trailing zeros exactly as given.
 */
package com.obveren.woshushop.bean.params;

public class ApplyWithdrawModule {

    /**
     * _t : <token>
     * money : 1.00
     */

    private String _t;
    private String money;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
