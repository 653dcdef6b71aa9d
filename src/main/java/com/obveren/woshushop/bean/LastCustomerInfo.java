/*
 * Holds a list of CustomerInfoResult entries together with the int values pn and total_pn. Unlike
 * the list, which is null until set, both ints read 0 until their setters are called.
 */
package com.obveren.woshushop.bean;

import com.obveren.woshushop.bean.result.CustomerInfoResult;

import java.util.List;

public class LastCustomerInfo {
    private List<CustomerInfoResult> list;
    private int pn;
    private int total_pn;

    public List<CustomerInfoResult> getList() {
        return list;
    }

    public void setList(List<CustomerInfoResult> list) {
        this.list = list;
    }

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public int getTotal_pn() {
        return total_pn;
    }

    public void setTotal_pn(int total_pn) {
        this.total_pn = total_pn;
    }
}
