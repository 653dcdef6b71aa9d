/*
 * Reads facts about the running app from the package manager and the activity manager.
 */
package com.obveren.woshushop.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 版本名称，例如 "1.0"
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for a version name that could not be read.
            return "";
        }
    }

    /**
     * 本应用不在前台时返回 true（在桌面或其他应用中）
     */
    public static boolean isHome(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process whose name equals the package name decides: any importance other
                // than foreground counts as away. If no such process is listed, or the list is
                // null, the method also returns true.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
