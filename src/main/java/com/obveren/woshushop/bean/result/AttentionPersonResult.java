/*
 * Customer entry for a selectable list grouped by letter: id and avatar are read-only, while name,
 * sortLetters and checked can be changed locally.
 */
package com.obveren.woshushop.bean.result;

/**
 * 关注的顾客：sortLetters 为名字首字母，checked 为是否选中
 */
public class AttentionPersonResult {
    private String id;
    private String name;
    private String avatar;
    /**
     * Null until set, since it has no default value.
     */
    private String sortLetters;
    /**
     * Primitive boolean, so it starts false and can never be null.
     */
    private boolean checked;

    public String getId() {
        return id;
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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
