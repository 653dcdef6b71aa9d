/*
 * Thin static wrappers over YunBaManager that start the push service and subscribe, unsubscribe or
 * list topics, logging each topic change.
 */
package com.obveren.woshushop.utils;

import android.content.Context;

import java.util.List;

import io.yunba.android.manager.YunBaManager;

/**
 * 云巴推送：启动推送、订阅和取消订阅商户的 topic（"shop_" + user_id）
 */
public class YunBaUtils {

    public static void startPush(Context context) {
        YunBaManager.start(context.getApplicationContext());
    }

    public static void subscribeUserIdTopic(Context context, String topic) {
        YunBaManager.subscribe(context.getApplicationContext(), topic);
        LoggerUtils.e("订阅topic：" + topic);
    }

    public static void unSubscribeAllTopic(Context context, String topic) {
        // Removes only the one topic given.
        YunBaManager.unsubscribe(context.getApplicationContext(), topic);
        LoggerUtils.e("取消订阅topic：" + topic);
    }

    public static List<String> getTopicList(Context context) {
        // Unlike the other methods, this passes the caller's context as it is, not the application
        // context.
        List<String> topics = YunBaManager.getTopics(context);
        LoggerUtils.e("已订阅的topic：" + topics);
        return topics;
    }
}
