/*
 * Read-only service line of a card record. Name, quantity and unit are all strings, so quantity
 * needs parsing before any arithmetic.
 */
package com.obveren.woshushop.bean.result;

/**
 * 刷卡记录里的一项服务：名称、数量、单位
 */
public class IncomeCardServiceInfo {
    private String name;
    private String quantity;
    private String unit;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }
}
