/*
 * Request body for one text chat message, naming the sender role, the recipient and the
 * recipient's role. It matches the picture-message request field for field, except that body is a
 * String here.
 */
package com.obveren.woshushop.bean.params;

/**
 * 发送文字消息（chat/send）：type 为 "0"，body 为文字内容
 */
public class SendMessageModule {
    private String _t;
    private String _v;
    /**
     * Both roles are independent strings, so each must be set separately.
     */
    private String from_role;
    private String to_role;
    private String to;
    private String type;
    /**
     * Plain text; an empty string is not rejected here.
     */
    private String body;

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

    public String getFrom_role() {
        return from_role;
    }

    public void setFrom_role(String from_role) {
        this.from_role = from_role;
    }

    public String getTo_role() {
        return to_role;
    }

    public void setTo_role(String to_role) {
        this.to_role = to_role;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
