/*
 * Carries four Strings: _t, word, pn and _v. Each has a getter and setter, and all stay null until
 * set.
 */
package com.obveren.woshushop.bean.params;

public class MemberModule {

    /**
     * _t : <token>
     * word : 傻逼
     * pn : 0
     * _v : v1
     */

    private String _t;
    private String word;
    /**
     * pn is a String, so a numeric value must be converted to text by the caller.
     */
    private String pn;
    private String _v;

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

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
