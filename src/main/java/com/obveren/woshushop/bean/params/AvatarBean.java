/*
 * Upload request pairing a string field with raw image bytes; the array is stored by reference, so
 * later changes to it show here.
 */
package com.obveren.woshushop.bean.params;

/**
 * 上传商家头像（shop/editavatar）：image 为图片的二进制数据
 */
public class AvatarBean {
    private String _t;
    private byte[] image;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
