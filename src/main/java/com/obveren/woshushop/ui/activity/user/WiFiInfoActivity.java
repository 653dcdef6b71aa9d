/*
 * Lets the shop edit its in-store WiFi name and password. onCreate fills both fields from the
 * launching intent's "wifiname" and "wifipassword" extras and wires the save layout to saveWifi.
 * saveWifi checks the name and sends both values with the user's token in a PUT request. On
 * success it returns the values to the caller through setResult and closes; on failure the server
 * message is shown and the screen stays open.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.SaveWifiInfoModule;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

/**
 * 店内WiFi管理
 */
public class WiFiInfoActivity extends BaseActivity {

    @InjectView(R.id.et_storeWiFiName)
    public EditText et_storeWiFiName;
    @InjectView(R.id.et_storeWiFiPassword)
    public EditText et_storeWiFiPassword;
    @InjectView(R.id.layout_saveWiFi)
    public LinearLayout layout_saveWiFi;

    @Override
    protected int setLayoutId() {
        return R.layout.store_wifi_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("WiFi信息");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null for a missing extra, so a caller that passes nothing leaves
        // the fields without a preset value.
        Intent intent = getIntent();
        String wifiname = intent.getStringExtra("wifiname");
        String wifipassword = intent.getStringExtra("wifipassword");
        et_storeWiFiName.setText(wifiname);
        et_storeWiFiPassword.setText(wifipassword);
        layout_saveWiFi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWifi();
            }
        });
    }

    public void saveWifi(){
        // Both values are trimmed, so a name made only of spaces counts as empty; the password may
        // be empty and is still sent.
        final String newWiFiName = et_storeWiFiName.getText().toString().trim();
        final String newWiFiPassword = et_storeWiFiPassword.getText().toString().trim();

        if (newWiFiName != null && !newWiFiName.equalsIgnoreCase("")) {
            SaveWifiInfoModule saveWifiInfoModule = new SaveWifiInfoModule();
            saveWifiInfoModule.set_t(getToken());
            saveWifiInfoModule.set_v("b");
            saveWifiInfoModule.setWifi(newWiFiName);
            saveWifiInfoModule.setWifipass(newWiFiPassword);
            // The context, the label string and the listener go to HttpCommonUtils together; the
            // listener's callbacks below handle the outcome.
            HttpCommonUtils.httpPut(WiFiInfoActivity.this, "shop/editwifi?_s=1",saveWifiInfoModule, "保存WiFi",
                    new HttpDoneListener() {
                        @Override
                        public void requestSuccess(Object obj, String action) {
                            // The saved, trimmed values go back in the result under the same extra
                            // keys that were used to start this screen.
                            Intent intent = new Intent(WiFiInfoActivity.this,MainActivity.class);
                            intent.putExtra("wifiname", newWiFiName);
                            intent.putExtra("wifipassword", newWiFiPassword);
                            setResult(RESULT_OK, intent);
                            showToast("保存成功");
                            finish();
                        }
                        // An empty response does nothing: no toast is shown and the screen stays
                        // open.
                        @Override
                        public void requestEmpty(String error, String action) {

                        }
                        @Override
                        public void requestFailed(int statusCode, String message, String action) {
                            // On failure the screen stays open with the entered values, so the
                            // user can try again.
                            showToast(message);
                        }
                    });
        }else{
            showToast("请输入WiFi名称");
        }
    }

}
