/*
 * Read-only search page: a PageInfo for paging plus the MemberInfo rows of that page.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

/**
 * 会员搜索结果：page 为分页，list 为会员
 */
public class MemberResult {
    private PageInfo page;
    private List<MemberInfo> list;

    public PageInfo getPage() {
        return page;
    }

    public List<MemberInfo> getList() {
        return list;
    }
}
