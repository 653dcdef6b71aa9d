/*
 * Paging block shared by list results. pn and total_page have getters and setters. rn and total
 * can only be set, so their values are never read through this class.
 */
package com.obveren.woshushop.bean.result;

/**
 * 分页信息：pn 为当前页，total_page 为总页数
 */
public class PageInfo {
    private int pn;
    private int total_page;
    private int rn;
    private int total;

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
