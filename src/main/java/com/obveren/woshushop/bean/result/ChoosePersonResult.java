/*
 * Serializable wrapper holding only a recipient id, so a chosen entry can be passed as a whole.
 */
package com.obveren.woshushop.bean.result;

import java.io.Serializable;

/**
 * 选中的群发对象
 */
public class ChoosePersonResult implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
