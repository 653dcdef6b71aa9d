/*
 * Common response wrapper whose data is a raw string, so callers parse it a second time into the
 * concrete type.
 */
package com.obveren.woshushop.bean.result;

/**
 * 返回数据的基本实体：flag 为 0 时成功，data 为数据；为 1 时失败，message 为原因
 */
public class BaseEntity {
    /**
     * Primitive int, so it reads 0 when the value was never set.
     */
    private int flag;
    private String message;
    private String data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
