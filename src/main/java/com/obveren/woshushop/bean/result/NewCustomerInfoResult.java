/*
 * Read-only customer entry for the chat list, holding only id, name and avatar strings with
 * getters.
 */
package com.obveren.woshushop.bean.result;

/**
 * 聊天列表里的顾客
 */
public class NewCustomerInfoResult {
    private String avatar;
    private String id;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
