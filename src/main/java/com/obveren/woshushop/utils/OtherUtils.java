/*
 * Holds a single check for text that should count as empty.
 */
package com.obveren.woshushop.utils;

/**
 * 其他工具
 */
public class OtherUtils {

    /**
     * 判断文字是否为空：null、空串、只有空白，或者是 JSON 空值读出的 "null"，返回 0；否则返回 1
     */
    public static int isHaveNull(String str) {
        if (str == null) {
            return 0;
        }
        // Example: " null " trims to "null" and gives 0, while " a " gives 1.
        String text = str.trim();
        if (text.length() == 0 || text.equals("null")) {
            return 0;
        }
        return 1;
    }
}
