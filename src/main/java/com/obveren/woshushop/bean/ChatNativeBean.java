/*
 * Persists one conversation's chat list locally through LitePal's DataSupport base, so saving and
 * querying rows come from the inherited methods; neither field is validated.
 */
package com.obveren.woshushop.bean;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的聊天记录：chatListStr 为聊天列表的 JSON，idHash 为会话标识
 */
public class ChatNativeBean extends DataSupport {
    /**
     * Kept as a single string, so any structure inside it is opaque to this class.
     */
    private String chatListStr;
    private String idHash;

    public String getChatListStr() {
        return chatListStr;
    }

    public void setChatListStr(String chatListStr) {
        this.chatListStr = chatListStr;
    }

    public String getIdHash() {
        return idHash;
    }

    public void setIdHash(String idHash) {
        this.idHash = idHash;
    }
}
