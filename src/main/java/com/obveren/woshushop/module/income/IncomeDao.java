package com.obveren.woshushop.module.income;

import com.google.gson.Gson;
import com.obveren.woshushop.bean.IncomeMonthInfo;
import com.obveren.woshushop.bean.IncomeYearInfo;
import com.obveren.woshushop.bean.result.IncomeCardDetailInfoResult;
import com.obveren.woshushop.bean.result.IncomeDetailInfoResult;

/**
 * 收入金额相关数据解析类
 */
public class IncomeDao {

    private Gson gson;

    /**
     * One Gson instance serves all four parse methods of this DAO.
     */
    public IncomeDao() {
        gson = new Gson();
    }

    /**
     * 获取收入详情数据
     * @param result
     * @return
     */
    public IncomeDetailInfoResult getIncomeDetailInfo(String result) {
        // A null or empty result returns null. Callers must check for null before reading any
        // field of the bean.
        return gson.fromJson(result, IncomeDetailInfoResult.class);
    }

    /**
     * 获取收入詳情
     * @param result
     * @return
     */
    public IncomeCardDetailInfoResult getIncomeCardDetailInfo(String result) {
        return gson.fromJson(result, IncomeCardDetailInfoResult.class);
    }

    /**
     * 获取年数据
     * @param result
     * @return
     */
    public IncomeYearInfo getYearData(String result) {
        return gson.fromJson(result, IncomeYearInfo.class);
    }

    /**
     * 获取月数据
     * @param result
     * @return
     */
    public IncomeMonthInfo getMonthData(String result) {
        return gson.fromJson(result, IncomeMonthInfo.class);
    }

}
