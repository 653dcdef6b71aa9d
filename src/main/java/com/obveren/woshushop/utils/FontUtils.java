/*
 * Swaps the typeface Android uses for the default normal style, for the whole process, through
 * reflection on Typeface.
 */
package com.obveren.woshushop.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * 替换系统默认字体
 */
public class FontUtils {

    /**
     * One eager instance; the private constructor keeps it the only one.
     */
    private static FontUtils instance = new FontUtils();

    private FontUtils() {
    }

    public static FontUtils getInstance() {
        return instance;
    }

    /**
     * 控件没有指定字体时使用的默认字体换成 assets 里的字体。FontsUtils 读取并缓存同一个字体文件
     * (fonts/HYQiHei-50S.otf)，这里直接用它。
     */
    public void replaceSystemDefaultFontFromAsset(Context context, String fontPath) {
        Typeface typeface = FontsUtils.getTypeface(context);
        try {
            Field defaults = Typeface.class.getDeclaredField("sDefaults");
            defaults.setAccessible(true);
            Typeface[] typefaces = (Typeface[]) defaults.get(null);
            // Only the NORMAL slot of the private sDefaults array is replaced, so default bold and
            // italic lookups keep the system fonts; fontPath appears only in the failure log.
            typefaces[Typeface.NORMAL] = typeface;
        } catch (NoSuchFieldException e) {
            // Failures are logged, not thrown, and the default font stays.
            LoggerUtils.e("替换字体失败：" + fontPath);
        } catch (IllegalAccessException e) {
            LoggerUtils.e("替换字体失败：" + fontPath);
        }
    }
}
