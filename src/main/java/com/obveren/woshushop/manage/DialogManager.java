/*
 * Keeps one loading dialog in a static field, so any screen can show or close it without holding
 * its own reference.
 */
package com.obveren.woshushop.manage;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载对话框：showLoading 显示，请求结束后 dimissDialog 关闭
 */
public class DialogManager {

    private static ProgressDialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    /**
     * context should be an Activity, because a dialog needs a window to show in.
     */
    public static void showLoading(Context context, String message) {
        // 只保留一个对话框，先关掉上一个
        dimissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dimissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field makes repeated calls harmless, since a second call finds null and
            // does nothing.
            dialog = null;
        }
    }
}
