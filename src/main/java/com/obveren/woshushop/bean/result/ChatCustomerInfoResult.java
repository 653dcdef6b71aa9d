/*
 * Holds one entry of the list in ChatListInfoResult: sender and receiver ids with their roles, an
 * idhash, an unread value, the last message and its time, plus a NewCustomerInfoResult in u. Every
 * field except u is a String, and each has a plain getter and setter.
 */
package com.obveren.woshushop.bean.result;

public class ChatCustomerInfoResult {
    private String id;
    private String from_role;
    private String from;
    private String to_role;
    private String to;
    private String idhash;
    /**
     * Kept as a String, so a count needs parsing first; Integer.parseInt throws
     * NumberFormatException when this field is unset and still null.
     */
    private String unread;
    private String last_message;
    private String last_time;
    /**
     * Typed as NewCustomerInfoResult; null unless setU has been called.
     */
    private NewCustomerInfoResult u;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_role() {
        return from_role;
    }

    public void setFrom_role(String from_role) {
        this.from_role = from_role;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    public String getIdhash() {
        return idhash;
    }

    public void setIdhash(String idhash) {
        this.idhash = idhash;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public NewCustomerInfoResult getU() {
        return u;
    }

    public void setU(NewCustomerInfoResult u) {
        this.u = u;
    }
}
