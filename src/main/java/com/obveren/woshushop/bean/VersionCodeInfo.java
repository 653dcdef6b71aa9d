/*
 * Carries one app version record, with a getter and setter for each field.
 */
package com.obveren.woshushop.bean;

/**
 * 版本信息：number 为显示的版本号，url 为下载地址，code 为内部版本号
 */
public class VersionCodeInfo {
    /**
     * An int, unlike the display string, so versions can be compared numerically; it is 0 when
     * never set.
     */
    private int code;
    private String number;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
