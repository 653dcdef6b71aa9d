/*
 * Wraps a list of ChatCustomerInfoResult entries; the list stays null until setList stores a
 * reference to one.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

public class ChatListInfoResult {
    private List<ChatCustomerInfoResult> list;

    public List<ChatCustomerInfoResult> getList() {
        return list;
    }

    public void setList(List<ChatCustomerInfoResult> list) {
        this.list = list;
    }
}
