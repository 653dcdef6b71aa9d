/*
 * Request body for fetching the chat list, holding three string fields with plain getters and
 * setters.
 */
package com.obveren.woshushop.bean.params;

/**
 * 聊天列表（chat/list）：role 为 "0" 表示商家
 */
public class ChatListModule {
    private String _t;
    private String _v;
    /**
     * A string, so the role is passed as the text "0", not the number 0.
     */
    private String role;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
