/*
 * Request body that finishes registration with the owner, shop name, password and avatar, all as
 * strings with getters and setters.
 */
package com.obveren.woshushop.bean.params;

/**
 * 完成注册（shop/reg2）：owner 为店主，name 为店名，avatar 为头像地址
 */
public class RegisterDoneBean {
    private String _v;
    private String _t;
    private String owner;
    /**
     * Held as given; nothing here compares it with a confirmation value.
     */
    private String password;
    private String name;
    /**
     * A string reference to an image rather than its bytes, so the picture must already be stored
     * somewhere before this request is built.
     */
    private String avatar;

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
