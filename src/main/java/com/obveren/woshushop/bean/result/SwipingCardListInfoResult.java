/*
 * Serializable card held by a customer. brief and left_money appear both here and inside the
 * nested PcInfoL, and nothing in this class keeps the two copies in step. items is a typed
 * CardServiceLeftInfo list, not JSON text.
 */
package com.obveren.woshushop.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * 顾客持有的充值卡：left_money 以分为单位，pc 为卡的余额，items 为剩余服务
 */
public class SwipingCardListInfoResult implements Serializable {
    private String name;
    private String price;
    private String pcid;
    private String brief;
    private String left_money;
    private PcInfoL pc;
    private List<CardServiceLeftInfo> items;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPcid() {
        return pcid;
    }

    public String getBrief() {
        return brief;
    }

    public String getLeft_money() {
        return left_money;
    }

    public PcInfoL getPc() {
        return pc;
    }

    public List<CardServiceLeftInfo> getItems() {
        return items;
    }
}
