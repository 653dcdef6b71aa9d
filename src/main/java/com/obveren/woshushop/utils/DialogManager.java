/*
 * A thin forwarder: both static methods pass straight to the DialogManager in the manage package,
 * which does the showing and dismissing.
 */
package com.obveren.woshushop.utils;

import android.content.Context;

/**
 * 加载对话框，交给 manage.DialogManager 显示和关闭（两个类同名，所以写全类名）
 */
public class DialogManager {

    public static void showLoading(Context context, String message) {
        com.obveren.woshushop.manage.DialogManager.showLoading(context, message);
    }

    public static void dimissDialog() {
        com.obveren.woshushop.manage.DialogManager.dimissDialog();
    }
}
