/*
 * Carries six Strings: _n, _p, lon, lat, _t and _v. Each has a getter and setter, and all stay
 * null until set.
 */
package com.obveren.woshushop.bean.params;

public class VersionModule {


    /**
     * _n : android
     * _p : 设备类型
     * _t : <token>
     * lon : 116.38713
     * lat : 39.926136
     * _v : v1
     */

    private String _n;
    private String _p;
    /**
     * lon and lat are Strings rather than doubles, so the digits of a coordinate are kept exactly
     * as given and never rounded through floating point.
     */
    private String lon;
    private String lat;
    private String _t;
    private String _v;

    public String get_n() {
        return _n;
    }

    public void set_n(String _n) {
        this._n = _n;

    }

    public String get_p()
    {
        return _p;

    }

    public void set_p(String _p) {
        this._p = _p;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
