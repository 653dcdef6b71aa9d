/*
 * Pairs a bankid String with a data String, both returned exactly as set and null until set.
 */
package com.obveren.woshushop.bean.result;

public class NewBankResult {
    private String bankid;
    private String data;

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
