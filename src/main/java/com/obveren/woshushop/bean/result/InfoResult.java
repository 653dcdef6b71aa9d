/*
 * Holds six String fields, mid, three points values and two rates, each with a plain getter and
 * setter and null until set.
 */
package com.obveren.woshushop.bean.result;

public class InfoResult {
    private String mid;
    private String pass_get_points;
    private String sys_give_points;
    private String shop_give_points;
    /**
     * Rates and points are Strings, so arithmetic needs parsing first: Double.parseDouble throws
     * NullPointerException on an unset field and NumberFormatException on text that is not a
     * number.
     */
    private String shop_rate;
    private String sys_rate;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getPass_get_points() {
        return pass_get_points;
    }

    public void setPass_get_points(String pass_get_points) {
        this.pass_get_points = pass_get_points;
    }

    public String getSys_give_points() {
        return sys_give_points;
    }

    public void setSys_give_points(String sys_give_points) {
        this.sys_give_points = sys_give_points;
    }

    public String getShop_give_points() {
        return shop_give_points;
    }

    public void setShop_give_points(String shop_give_points) {
        this.shop_give_points = shop_give_points;
    }

    public String getShop_rate() {
        return shop_rate;
    }

    public void setShop_rate(String shop_rate) {
        this.shop_rate = shop_rate;
    }

    public String getSys_rate() {
        return sys_rate;
    }

    public void setSys_rate(String sys_rate) {
        this.sys_rate = sys_rate;
    }
}
