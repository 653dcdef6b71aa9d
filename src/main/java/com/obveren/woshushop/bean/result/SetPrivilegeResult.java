/*
 * Read-only record of a privilege change: the customer (passid), the shop (shop_id) and the new
 * privilege string.
 */
package com.obveren.woshushop.bean.result;

/**
 * 设置顾客特权的结果
 */
public class SetPrivilegeResult {
    private String passid;
    private String privilege;
    private String shop_id;

    public String getPassid() {
        return passid;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getShop_id() {
        return shop_id;
    }
}
