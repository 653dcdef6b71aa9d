/*
 * Read-only chat message with getters only; the body is a nested object rather than text, so one
 * shape serves both text and picture messages.
 */
package com.obveren.woshushop.bean.result;

/**
 * 一条聊天消息：type 为 "0" 文字、"1" 图片，body 为消息内容
 */
public class ChatDetailInfo {
    private String idhash;
    private String from_id;
    private String to_id;
    private String type;
    private String create_time;
    /**
     * A string flag, so the read state must be compared as text.
     */
    private String is_read;
    /**
     * A primitive int, unlike the string ids beside it, so it is 0 when absent and compares
     * numerically.
     */
    private int id;
    private ChatMessageInfo body;

    public String getIdhash() {
        return idhash;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public String getType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public int getId() {
        return id;
    }

    public ChatMessageInfo getBody() {
        return body;
    }
}
