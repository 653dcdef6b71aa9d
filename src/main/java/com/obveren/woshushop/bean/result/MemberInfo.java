/*
 * Read-only member row as it appears in MemberResult's list. Every field is a string, and idhash
 * is carried beside id without being derived from it here.
 */
package com.obveren.woshushop.bean.result;

/**
 * 会员信息：brief 为备注
 */
public class MemberInfo {
    private String avatar;
    private String brief;
    private String id;
    private String idhash;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }

    public String getId() {
        return id;
    }

    public String getIdhash() {
        return idhash;
    }

    public String getName() {
        return name;
    }
}
