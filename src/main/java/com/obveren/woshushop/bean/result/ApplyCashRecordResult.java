/*
 * Bundles a list of ApplyCashDetailResult entries with two int values, pn and total_pn, each read
 * and written only through a plain getter and setter.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

public class ApplyCashRecordResult {
    /**
     * Stays null until setList runs, and the setter stores the very list it is given, not a copy.
     */
    private List<ApplyCashDetailResult> list;
    private    int pn;
    private int total_pn;

    public List<ApplyCashDetailResult> getList() {
        return list;
    }

    public void setList(List<ApplyCashDetailResult> list) {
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
