/*
 * Read-only holder of the single url string returned after an upload.
 */
package com.obveren.woshushop.bean.result;

/**
 * 上传头像后的地址
 */
public class StoreAvatarInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
