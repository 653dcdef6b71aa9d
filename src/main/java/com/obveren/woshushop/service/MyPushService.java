/*
 * Started service that turns on push each time it gets a start command; it cannot be bound.
 */
package com.obveren.woshushop.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obveren.woshushop.utils.YunBaUtils;

/**
 * 推送服务：由闪屏页启动，开启云巴推送
 */
public class MyPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        YunBaUtils.startPush(this);
        // Asks the system to recreate the service after it is killed, which runs startPush again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
