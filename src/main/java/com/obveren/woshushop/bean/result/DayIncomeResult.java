/*
 * Carries a date string, a list of DayIncomeInfo rows, CountInfo totals in stat, and the lastid
 * and more values, all through plain accessors.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

/** 日流水请求返回的结果
 *
 */
public class DayIncomeResult {
    private String date;
    private String lastid;
    private List<DayIncomeInfo> list;
    private CountInfo stat;
    /**
     * An int, not a boolean, so it reads 0 when unset; neither it nor the String lastid is
     * interpreted by this class.
     */
    private int more;


    public List<DayIncomeInfo> getList() {
        return list;
    }

    public void setList(List<DayIncomeInfo> list) {
        this.list = list;
    }

    public CountInfo getStat() {
        return stat;
    }

    public void setStat(CountInfo stat) {
        this.stat = stat;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
