/*
 * Request body for sending one message to many recipients at once.
 */
package com.obveren.woshushop.bean.params;

import java.util.List;

/**
 * 群发消息（chat/msend）：to 为顾客 id 列表，type 为 0 表示文字
 */
public class SendChooseModule {
    private String _t;
    private String _v;
    private String body;
    /**
     * Each element is one recipient id; duplicates are not removed, and a null or empty list is
     * passed through unchanged.
     */
    private List<String> to;
    /**
     * An int here while the single-send requests use a String type, so the two serialize
     * differently, e.g. 0 versus "0".
     */
    private int type;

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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getTo() {
        return to;
    }

    public void setTo(List<String> to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
