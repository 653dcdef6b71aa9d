/*
 * Returns the absolute path of external storage, which FileUtils uses as the root of its relative
 * paths.
 */
package com.obveren.woshushop.utils;

import android.os.Environment;

/**
 * 存储卡路径
 */
public class StorageHelper {

    /**
     * 外部存储的根目录，结尾不带 "/"
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
