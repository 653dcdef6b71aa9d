/*
 * Read-only card record with its time, status, cost in cents, brief and the IncomeCardServiceInfo
 * lines that were charged. status stays a raw string, and nothing here maps it to a meaning.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

/**
 * 刷卡记录：cost_money 以分为单位，item 为所刷的服务
 */
public class OrderCardRecordInfo {
    private String create_time;
    private String status;
    private String cost_money;
    private String brief;
    private List<IncomeCardServiceInfo> item;

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }

    public String getCost_money() {
        return cost_money;
    }

    public String getBrief() {
        return brief;
    }

    public List<IncomeCardServiceInfo> getItem() {
        return item;
    }
}
