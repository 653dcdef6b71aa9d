/*
 * Holds a list of ChatDetailInfo entries in a subclass of LitePal's DataSupport, which gives
 * instances LitePal's save and query methods.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ChatDetailList extends DataSupport{
    private List<ChatDetailInfo> list;

    public List<ChatDetailInfo> getList() {
        return list;
    }

    public void setList(List<ChatDetailInfo> list) {
        this.list = list;
    }
}
