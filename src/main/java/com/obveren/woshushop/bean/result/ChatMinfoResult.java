/*
 * Read-only pair of strings describing group sending, exposed only through getters.
 */
package com.obveren.woshushop.bean.result;

/**
 * 群发消息的说明：price 以分为单位，info 为说明文字
 */
public class ChatMinfoResult {
    private String info;
    private String price;

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }
}
