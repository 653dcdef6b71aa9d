/*
 * Read-only wrapper that pairs a CountInfo summary with the day's list of IncomeDayCardInfo
 * entries.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

/**
 * 每日刷卡收入：stat 为统计，list 为刷卡记录
 */
public class IncomeDayCardResult {
    private CountInfo stat;
    private List<IncomeDayCardInfo> list;

    public CountInfo getStat() {
        return stat;
    }

    public List<IncomeDayCardInfo> getList() {
        return list;
    }
}
