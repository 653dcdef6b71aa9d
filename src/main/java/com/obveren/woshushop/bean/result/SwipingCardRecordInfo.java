/*
 * Card swipe record that callers fill in through setters. brief, content and create_time can be
 * read and written. cost_money, id, pcid and status can only be set, so outside code can read back
 * only the first three.
 */
package com.obveren.woshushop.bean.result;

/**
 * 刷卡记录：content 为显示的内容
 */
public class SwipingCardRecordInfo {
    private String brief;
    private String content;
    private String create_time;
    private String cost_money;
    private String id;
    private String pcid;
    private String status;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getContent() {
        return content;
    }

    /**
     * content is not built from any other field here, so whatever displays it must set it first.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCost_money(String cost_money) {
        this.cost_money = cost_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
