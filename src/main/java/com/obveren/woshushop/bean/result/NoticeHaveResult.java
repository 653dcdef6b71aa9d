/*
 * Holds a single unread value as a String, null until setUnread is called.
 */
package com.obveren.woshushop.bean.result;

public class NoticeHaveResult {
    private String unread;

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
