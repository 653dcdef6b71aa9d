/*
 * Read-only row of the customer list, all fields strings. total_money stays a string of cents, so
 * "1050" must be parsed and divided by 100 to show 10.50.
 */
package com.obveren.woshushop.bean.result;

/**
 * 顾客列表的一项：total_money 以分为单位，last_time 为最近消费时间
 */
public class CustomerInfoResult {
    private String avatar;
    private String id;
    private String last_time;
    private String name;
    private String total_money;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getName() {
        return name;
    }

    public String getTotal_money() {
        return total_money;
    }
}
