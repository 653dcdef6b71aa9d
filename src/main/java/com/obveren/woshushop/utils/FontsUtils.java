/*
 * Loads a bundled font asset once and caches it in a static field; later calls return that
 * Typeface and ignore the context passed.
 */
package com.obveren.woshushop.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体库
 */

public class FontsUtils {
    private FontsUtils(){}
    private static Typeface single = null;
    public static Typeface getTypeface(Context context){
        if(single == null){
            single = Typeface.createFromAsset(context.getApplicationContext().getAssets(),"fonts/HYQiHei-50S.otf");
        }
        return single;
    }

}
