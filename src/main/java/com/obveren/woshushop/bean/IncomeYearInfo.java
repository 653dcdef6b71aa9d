/*
 * Pairs one YearStatInfo summary in stat with a list of YearDetailInfo rows. Both stay null until
 * their setters are called.
 */
package com.obveren.woshushop.bean;

import com.obveren.woshushop.bean.result.YearDetailInfo;
import com.obveren.woshushop.bean.result.YearStatInfo;

import java.util.List;

public class IncomeYearInfo {
    private YearStatInfo stat;
    private List<YearDetailInfo> list;

    public YearStatInfo getStat() {
        return stat;
    }

    public void setStat(YearStatInfo stat) {
        this.stat = stat;
    }

    public List<YearDetailInfo> getList() {
        return list;
    }

    public void setList(List<YearDetailInfo> list) {
        this.list = list;
    }
}
