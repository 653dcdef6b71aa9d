/*
 * A customer who holds a card, with the card's remaining services attached. Most fields are
 * write-only: only id, username, name, avatar and idhash have getters, so phone, password, the
 * point counters and the other profile values can be set but never read from this class. items
 * likewise has only a setter.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

/**
 * 持有充值卡的顾客：items 为卡的剩余服务
 */
public class CardUserInfo {
    private String id;
    private String phone;
    private String password;
    /**
     * Separate from name, and both have getters; nothing here links the two, so either may hold a
     * different value.
     */
    private String username;
    /**
     * Paired with locked_integral, just as points is paired with locked_points; all four are
     * strings that need parsing before any arithmetic.
     */
    private String integral;
    private String vip;
    private String sex;
    private String images;
    private String status;
    private String addtime;
    private String birthday;
    private String usercode;
    private String points;
    private String locked_points;
    private String create_time;
    private String locked_integral;
    private String name;
    private String avatar;
    /**
     * Spelled idhash here, unlike the idHash field of the local chat record, so code that copies
     * values between the two must map the names by hand.
     */
    private String idhash;
    /**
     * Stored by reference and has no getter, so the list set here cannot be read back through this
     * class.
     */
    private List<CardServiceLeftInfo> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setLocked_points(String locked_points) {
        this.locked_points = locked_points;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLocked_integral(String locked_integral) {
        this.locked_integral = locked_integral;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdhash() {
        return idhash;
    }

    public void setIdhash(String idhash) {
        this.idhash = idhash;
    }

    public void setItems(List<CardServiceLeftInfo> items) {
        this.items = items;
    }
}
