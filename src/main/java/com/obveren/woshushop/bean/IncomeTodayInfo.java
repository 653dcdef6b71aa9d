/*
 * Read-only income entry: with no setters or constructor, its fields can only be filled by
 * something that writes private fields directly, such as a JSON mapper; otherwise each getter
 * returns null.
 */
package com.obveren.woshushop.bean;

/**
 * 今日收入记录：money 以分为单位，incometype 为 cash 或 card
 */
public class IncomeTodayInfo {
    private String create_time;
    private String desc;
    private String id;
    private String incometype;
    /**
     * Text, so callers must parse it before any arithmetic; an empty or non-numeric value fails
     * that parse.
     */
    private String money;
    private String pass_avatar;
    private String pass_name;

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getIncometype() {
        return incometype;
    }

    public String getMoney() {
        return money;
    }

    public String getPass_avatar() {
        return pass_avatar;
    }

    public String getPass_name() {
        return pass_name;
    }
}
