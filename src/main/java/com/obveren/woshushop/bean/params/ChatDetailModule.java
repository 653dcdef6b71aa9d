/*
 * Carries five Strings: _t, idhash, lastid, history and _v, each with a getter and setter. Nothing
 * here validates or converts them.
 */
package com.obveren.woshushop.bean.params;

public class ChatDetailModule {

    /**
     * _t : <token>
     * idhash : 用户甲 15 用户乙 11
     * lastid : 300
     * history : 15
     * _v : v1
     */

    private String _t;
    private String idhash;
    /**
     * lastid and history are Strings even though the sample values above are numbers, so callers
     * pass them as text.
     */
    private String lastid;
    private String history;
    private String _v;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getIdhash() {
        return idhash;
    }

    public void setIdhash(String idhash) {
        this.idhash = idhash;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
