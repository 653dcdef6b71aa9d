/*
 * Read-only holder of the single tel string returned after a change.
 */
package com.obveren.woshushop.bean.result;

/**
 * 修改后的店铺电话
 */
public class SetPhoneResult {
    private String tel;

    public String getTel() {
        return tel;
    }
}
