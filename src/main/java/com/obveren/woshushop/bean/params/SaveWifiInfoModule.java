/*
 * Request body that saves the shop's network name and password as two strings.
 */
package com.obveren.woshushop.bean.params;

/**
 * 保存店铺 WiFi（shop/editwifi）：wifi 为名称，wifipass 为密码
 */
public class SaveWifiInfoModule {
    private String _t;
    private String _v;
    /**
     * Sent as typed; spaces and letter case are kept unchanged.
     */
    private String wifi;
    /**
     * Passed along as given; an empty or null value is not rejected here.
     */
    private String wifipass;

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

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getWifipass() {
        return wifipass;
    }

    public void setWifipass(String wifipass) {
        this.wifipass = wifipass;
    }
}
