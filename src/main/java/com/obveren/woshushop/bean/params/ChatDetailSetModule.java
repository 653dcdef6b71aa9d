/*
 * Carries six values, each with a getter and setter. Five are Strings: _t, from_role, to, to_role
 * and _v. The sixth, read, is an int.
 */
package com.obveren.woshushop.bean.params;

public class ChatDetailSetModule {

    /**
     * _t : <token>
     * from_role : 11
     * to : 15
     * to_role : 15
     * read : 1
     * _v : v1
     */

    private String _t;
    private String from_role;
    private String to;
    private String to_role;
    /**
     * read is the only primitive field, so it reads 0 rather than null until setRead is called.
     */
    private int read;
    private String _v;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getFrom_role() {
        return from_role;
    }

    public void setFrom_role(String from_role) {
        this.from_role = from_role;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo_role() {
        return to_role;
    }

    public void setTo_role(String to_role) {
        this.to_role = to_role;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
