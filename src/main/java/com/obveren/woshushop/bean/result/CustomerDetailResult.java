/*
 * Pairs a CustomerInfo held in pass with a CustomerOrderInfo held in stat; each stays null until
 * its own setter runs.
 */
package com.obveren.woshushop.bean.result;

public class CustomerDetailResult {
    private CustomerInfo pass;
    private CustomerOrderInfo stat;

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
