/*
 * Shows the splash layout, starts MyPushService, and two seconds later sends the user on: a
 * logged-in user goes to GuideUpdateActivity the first time that branch runs and to MainActivity
 * after that, and anyone else goes to GuideActivity. Meanwhile it PUTs the app's version name and
 * token to index/refresh and stores the returned version number, download URL, inner code and new
 * token in preferences. The delayed message and the network reply do not depend on each other, so
 * navigation never waits for the version reply.
 */
package com.obveren.woshushop.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.VersionCodeInfo;
import com.obveren.woshushop.bean.params.VersionModule;
import com.obveren.woshushop.bean.result.NewVersionCodeInfo;
import com.obveren.woshushop.module.VersionDao;
import com.obveren.woshushop.service.MyPushService;
import com.obveren.woshushop.utils.AppUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

public class SplashActivity extends BaseActivity {


    private VersionDao versionDao = new VersionDao();

    /**
     * Built without a Looper, so it runs on the thread that creates the activity, the main thread.
     * Message 1 means the user is logged in and message 2 means not.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           if(msg.what == 1){
               // The "label" preferences file holds both the first-run flag here and the version
               // and download data written below.
               SharedPreferences sharedPreferences = getSharedPreferences("label", MODE_MULTI_PROCESS);
               SharedPreferences.Editor editor = sharedPreferences.edit();
               // The old value is read before true is written, so isUpdate describes the state
               // before this launch. On the first run it is false, the guide opens, and every
               // later run goes to MainActivity.
               boolean isUpdate = sharedPreferences.getBoolean("app_updated", false);
               //设置为已更新，以后就不会打开新功能介绍页面了
               editor.putBoolean("app_updated", true);
               // commit writes synchronously, so the flag is saved before the next screen starts.
               editor.commit();
               LoggerUtils.e("是否更新：" + isUpdate);
               if (!isUpdate) { // 首次启动，打开新功能介绍页面
                   Intent intent = new Intent(SplashActivity.this, GuideUpdateActivity.class);
                   startActivity(intent);
                   finish();
               } else if (isUpdate) {
                   Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                   startActivity(intent);
                   finish();
               }
            }
            if(msg.what == 2){
                Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout. splash_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //开启服务
        Intent startService = new Intent(this,
                MyPushService.class);
        startService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(startService);

        // The message is sent only once, with what set to 1 or 2, and it is handled 2000 ms later.
        Message message = new Message();
        if(isLogined()){
            message.what = 1;
            handler.sendMessageDelayed(message,2000);
        }else {
            message.what = 2;
            handler.sendMessageDelayed(message,2000);
        }
        VersionModule versionModule = new VersionModule();
        // The installed version name gets a "v" prefix, so "1.2" is sent as "v1.2".
        String currentVersionName = "v" + AppUtils.getAppVersionName(SplashActivity.this);
        LoggerUtils.e("本机版本号："+currentVersionName);
        versionModule.set_t(getToken());
        versionModule.set_v("b");
        versionModule.set_n(currentVersionName);
        versionModule.set_p("android");
        // The longitude and latitude are always sent as "0".
        versionModule.setLon("0");
        versionModule.setLat("0");
        HttpCommonUtils.httpPut(SplashActivity.this, "index/refresh?_s=1", versionModule, "版本号", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object result, String url) {
                // The raw reply string is parsed, and its version part gives the display number,
                // the download URL and the integer code.
                NewVersionCodeInfo newVersionCodeInfo = versionDao.getNewVersionCode((String) result);
                VersionCodeInfo versionCodeInfo = newVersionCodeInfo.getV();
                String  number= versionCodeInfo.getNumber();
                String  downloadUrl= versionCodeInfo.getUrl();
                int code = versionCodeInfo.getCode();

                LoggerUtils.out("网络获取的版本号为：" + code);
                SharedPreferences sharedPreferences_v = getSharedPreferences("label", MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = sharedPreferences_v.edit();
                editor.putString("version_code",number);
                editor.putString("download_url",downloadUrl);
                editor.putInt("app_inner_code",code);
                editor.commit();

                // The token goes through a separate editor on sharedPreferences, an object from
                // outside this method, not on sharedPreferences_v.
                String token_new = newVersionCodeInfo.get_t();
                SharedPreferences.Editor editor_new = sharedPreferences.edit();
                editor_new.putString("token",token_new);
                editor_new.commit();
            }

            // Empty and failed replies are ignored, so the stored version data and token keep
            // their earlier values.
            @Override
            public void requestEmpty(String result, String url) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String url) {

            }
        });
    }
}
