/*
 * Holds three String values, integralTotal, integralMoney and integralFavour, with a getter and
 * setter each. They are kept as text, so nothing here parses or checks them as numbers.
 */
package com.obveren.woshushop.bean;

public class IntegralChoiceInfo {
    private String integralTotal;
    private String integralMoney;
    private String integralFavour;

    public String getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(String integralTotal) {
        this.integralTotal = integralTotal;
    }

    public String getIntegralMoney() {
        return integralMoney;
    }

    public void setIntegralMoney(String integralMoney) {
        this.integralMoney = integralMoney;
    }

    public String getIntegralFavour() {
        return integralFavour;
    }

    public void setIntegralFavour(String integralFavour) {
        this.integralFavour = integralFavour;
    }
}
