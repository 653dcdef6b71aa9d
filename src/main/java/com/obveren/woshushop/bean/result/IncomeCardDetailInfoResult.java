/*
 * Joins a CustomerInfo in pass, a CustomerOrderInfo in stat and an OrderCardRecordInfo in record,
 * matching CustomerDetailResult's two fields and adding the record.
 */
package com.obveren.woshushop.bean.result;

public class IncomeCardDetailInfoResult {
    private CustomerInfo pass;
    private CustomerOrderInfo stat;
    /**
     * Null until setRecord runs; its accessors sit above those of pass and stat.
     */
    private OrderCardRecordInfo record;
    public OrderCardRecordInfo getRecord() {
        return record;
    }

    public void setRecord(OrderCardRecordInfo record) {
        this.record = record;
    }
    public CustomerInfo getPass() {
        return pass;
    }

    public void setPass(CustomerInfo pass) {
        this.pass = pass;
    }

    public CustomerOrderInfo getStat() {
        return stat;
    }

    public void setStat(CustomerOrderInfo stat) {
        this.stat = stat;
    }
}
