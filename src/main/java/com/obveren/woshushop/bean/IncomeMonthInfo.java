/*
 * Pairs one YearStatInfo summary in stat with a list of MonthDetailInfo rows. Both stay null until
 * their setters are called.
 */
package com.obveren.woshushop.bean;

import com.obveren.woshushop.bean.result.MonthDetailInfo;
import com.obveren.woshushop.bean.result.YearStatInfo;

import java.util.List;

public class IncomeMonthInfo {
    private YearStatInfo stat;
    private List<MonthDetailInfo> list;

    public YearStatInfo getStat() {
        return stat;
    }

    public void setStat(YearStatInfo stat) {
        this.stat = stat;
    }

    public List<MonthDetailInfo> getList() {
        return list;
    }

    public void setList(List<MonthDetailInfo> list) {
        this.list = list;
    }
}
