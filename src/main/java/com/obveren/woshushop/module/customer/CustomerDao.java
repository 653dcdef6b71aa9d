package com.obveren.woshushop.module.customer;

import com.google.gson.Gson;
import com.obveren.woshushop.bean.LastCustomerInfo;
import com.obveren.woshushop.bean.result.CustomerDetailResult;
import com.obveren.woshushop.bean.result.SetPrivilegeResult;

/**
 * 客户的数据解析类
 */
public class CustomerDao {
    /**
     * Each method binds one raw response to its bean with a shared Gson. Malformed JSON throws
     * from fromJson, and null input returns null.
     */
    private Gson gson = new Gson();

    /**
     * 获取客户详情
     *
     * @param result
     * @return
     */
    public CustomerDetailResult getCustomerDetail(String result) {
        return gson.fromJson(result, CustomerDetailResult.class);
    }

    /**
     * 设置状态
     *
     * @param result
     * @return
     */
    public SetPrivilegeResult setPrivilege(String result) {
        return gson.fromJson(result, SetPrivilegeResult.class);
    }

    /**
     * 获取客户列表
     *
     * @param result
     * @return
     */
    public LastCustomerInfo getCustomerList(String result) {
        return gson.fromJson(result, LastCustomerInfo.class);
    }
}
