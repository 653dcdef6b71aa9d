/*
 * Request body for granting points to one customer.
 */
package com.obveren.woshushop.bean.params;

/**
 * 赠送积分（shop/givepoints）：passid 为顾客 id，points 为积分数
 */
public class GiveIntegralModule {
    private String _t;
    private String passid;
    /**
     * Text rather than an int, so 100 points are sent as "100"; nothing here stops a zero or
     * negative value.
     */
    private String points;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPassid() {
        return passid;
    }

    public void setPassid(String passid) {
        this.passid = passid;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
