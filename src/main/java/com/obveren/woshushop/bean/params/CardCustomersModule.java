/*
 * Carries four Strings: _t, _v, card_id and pn. Even numeric-looking values such as card_id and pn
 * are held as text, so callers convert numbers to Strings before calling the setters.
 */
package com.obveren.woshushop.bean.params;

public class CardCustomersModule {

    /**
     * _t : <token>
     * _v : 5.4.0
     * card_id : 71159
     * pn : 0
     */

    private String _t;
    private String _v;
    private String card_id;
    private String pn;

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

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
