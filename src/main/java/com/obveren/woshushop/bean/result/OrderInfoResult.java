/*
 * Read-only order detail. Every scalar field, including money, price, points and status, is a
 * string, so amounts need parsing. money is in cents, so "2000" is 20.00. Points data lives in the
 * nested InfoResult.
 */
package com.obveren.woshushop.bean.result;

/**
 * 订单详情：金额以分为单位，info 为积分信息
 */
public class OrderInfoResult {
    private String create_ip;
    private String create_time;
    private String id;
    private String money;
    private String passid;
    /**
     * pay and price sit next to money, but nothing here relates them, so don't assume one is
     * computed from another.
     */
    private String pay;
    private String points;
    private String price;
    private String remarks;
    private String status;
    private String type;
    private String update_time;
    private InfoResult info;

    public String getCreate_ip() {
        return create_ip;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getPassid() {
        return passid;
    }

    public String getPay() {
        return pay;
    }

    public String getPoints() {
        return points;
    }

    public String getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public InfoResult getInfo() {
        return info;
    }
}
