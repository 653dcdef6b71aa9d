/*
 * Serializable read-only card slice holding brief and left_money, a cent string. It is nested as
 * pc in SwipingCardListInfoResult.
 */
package com.obveren.woshushop.bean.result;

import java.io.Serializable;

/**
 * 充值卡余额：left_money 以分为单位，brief 为卡的权益说明
 */
public class PcInfoL implements Serializable {
    private String brief;
    private String left_money;

    public String getBrief() {
        return brief;
    }

    public String getLeft_money() {
        return left_money;
    }
}
