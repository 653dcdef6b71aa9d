/*
 * Request body for one picture chat message, identical in shape to the text-message request except
 * that body holds bytes. Because type is a free string, nothing links it to the byte body, so
 * callers must set both to match.
 */
package com.obveren.woshushop.bean.params;

/**
 * 发送图片消息（chat/send）：type 为 "1"，body 为图片的二进制数据
 */
public class SendMessagePModule {
    private String _t;
    private String _v;
    private String from_role;
    private String to_role;
    private String to;
    private String type;
    /**
     * Kept by reference, so changing the array after setBody changes what this object holds; a
     * null array leaves the body empty.
     */
    private byte[] body;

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

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
