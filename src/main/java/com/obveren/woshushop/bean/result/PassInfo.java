/*
 * Read-only payer summary with only name and avatar, nested in DayIncomeInfo.
 */
package com.obveren.woshushop.bean.result;

/**
 * 付款顾客：名字和头像
 */
public class PassInfo {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
