/*
 * Checks input formats with precompiled patterns.
 */
package com.obveren.woshushop.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtils {

    // 大陆手机号：11 位，以 13~19 开头
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobiles) {
        // The whole string must match, so spaces or a leading "+86" fail; the argument must not be
        // null.
        return MOBILE.matcher(mobiles).matches();
    }
}
