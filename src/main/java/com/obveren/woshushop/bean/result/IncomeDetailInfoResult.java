/*
 * Joins a CustomerInfo in pass, an OrderInfoResult in order, a CustomerOrderInfo in stat and an
 * OrderRecordInfo, each set and read on its own.
 */
package com.obveren.woshushop.bean.result;

public class IncomeDetailInfoResult {
    private CustomerInfo pass;
    private OrderInfoResult order;
    private CustomerOrderInfo stat;
    /**
     * The only camelCase field beside the short names pass, order and stat; its getter and setter
     * keep this exact name.
     */
    private OrderRecordInfo orderRecordInfo;

    public OrderRecordInfo getOrderRecordInfo() {
        return orderRecordInfo;
    }

    public void setOrderRecordInfo(OrderRecordInfo orderRecordInfo) {
        this.orderRecordInfo = orderRecordInfo;
    }

    public CustomerInfo getPass() {
        return pass;
    }

    public void setPass(CustomerInfo pass) {
        this.pass = pass;
    }

    public OrderInfoResult getOrder() {
        return order;
    }

    public void setOrder(OrderInfoResult order) {
        this.order = order;
    }

    public CustomerOrderInfo getStat() {
        return stat;
    }

    public void setStat(CustomerOrderInfo stat) {
        this.stat = stat;
    }
}
