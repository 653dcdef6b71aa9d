/*
 * Builds File objects and paths under external storage and reads whole files into byte arrays.
 */
package com.obveren.woshushop.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件工具类，相对路径都以存储卡根目录（StorageHelper.getSDCardPath()）为起点
 */
public class FileUtils {

    /**
     * Read once when the class loads and has no trailing "/", so relative paths must start with
     * "/", as in "/WOSHUSHOP/pic/", which is appended straight after the storage root.
     */
    public static String sdCardPath = StorageHelper.getSDCardPath();

    /**
     * 创建目录，例如 "/WOSHUSHOP/pic/"
     */
    public static void creatDirection(String path) {
        File dir = getFile(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
    }

    public static String getDirAbsolutPath(String path) {
        return getFile(path).getAbsolutePath();
    }

    public static File getFile(String path) {
        return new File(sdCardPath + path);
    }

    /**
     * 绝对路径的文件，例如相册返回的图片路径
     */
    public static File getFile2(String absolutePath) {
        return new File(absolutePath);
    }

    public static byte[] getByteArrayFromFile(String absolutePath) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            FileInputStream in = new FileInputStream(absolutePath);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives null instead of a partial array, so callers must handle null; the
            // file is read in 4096-byte chunks.
            return null;
        }
        return out.toByteArray();
    }
}
