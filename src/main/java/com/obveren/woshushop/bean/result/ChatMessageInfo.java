/*
 * Read-only message content exposed through five string getters, with no setters; any numeric
 * value arrives as a string and needs parsing.
 */
package com.obveren.woshushop.bean.result;

/**
 * 消息内容：cnt 为文字，url 为原图，min 为缩略图，w、h 为图片宽高
 */
public class ChatMessageInfo {
    private String cnt;
    private String h;
    private String min;
    private String url;
    private String w;

    public String getCnt() {
        return cnt;
    }

    public String getH() {
        return h;
    }

    public String getMin() {
        return min;
    }

    public String getUrl() {
        return url;
    }

    public String getW() {
        return w;
    }
}
