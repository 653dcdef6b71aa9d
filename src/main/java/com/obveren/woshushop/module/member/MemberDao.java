package com.obveren.woshushop.module.member;

import com.google.gson.Gson;
import com.obveren.woshushop.bean.result.MemberResult;

/**
 * This is a thin Gson wrapper. A null result gives null, and malformed JSON throws.
 */
public class MemberDao {

    private Gson gson = new Gson();

    /**
     * 获取会员数据
     *
     * @param result
     * @return
     */
    public MemberResult getMemberData(String result) {
        return gson.fromJson(result, MemberResult.class);
    }


}
