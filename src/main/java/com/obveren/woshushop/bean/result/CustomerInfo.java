/*
 * Read-only holder for one customer's profile strings, exposed through getters only, with no
 * setters or constructor.
 */
package com.obveren.woshushop.bean.result;

/**
 * 顾客信息
 */
public class CustomerInfo {
    private String avatar;
    private String create_time;
    private String id;
    private String name;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
