/*
 * Tests editing the shop's WiFi details from settings: the name is saved trimmed and the password
 * may be empty, both checked after returning to settings and after a reload, while a blank name is
 * refused before sending.
 */
package com.obveren.woshushop.ui.activity.user;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WiFiInfoActivityTest extends SettingRowTest {

    // J30：密码可以留空
    @Test
    public void changesWifiFromSettings() {
        settings();
        WiFiInfoActivity screen = row(R.id.layout_WiFiInfo, WiFiInfoActivity.class);
        assertEquals("woshu-shop", text(screen, R.id.et_storeWiFiName));
        assertEquals("88888888", text(screen, R.id.et_storeWiFiPassword));
        // Typed with surrounding spaces, the name must come back without them, so it is trimmed
        // before it is saved.
        type(screen.et_storeWiFiName, " woshu-5G ");
        type(screen.et_storeWiFiPassword, "");
        screen.layout_saveWiFi.performClick();
        waitForToast("保存成功");
        back(main, screen);
        // Reopening right after back shows what the settings page kept locally; the reopening
        // after settings() shows what the server stored.
        screen = row(R.id.layout_WiFiInfo, WiFiInfoActivity.class);
        assertEquals("woshu-5G", text(screen, R.id.et_storeWiFiName));
        settings();
        screen = row(R.id.layout_WiFiInfo, WiFiInfoActivity.class);
        assertEquals("woshu-5G", text(screen, R.id.et_storeWiFiName));
        assertEquals("", text(screen, R.id.et_storeWiFiPassword));
    }

    @Test
    public void blankWifiNameIsNotSent() {
        // Started directly with a name of only spaces and a non-empty password, so only the name
        // check can block.
        WiFiInfoActivity screen = start(WiFiInfoActivity.class, "wifiname", "  ", "wifipassword", "1");
        clickShows(screen, R.id.layout_saveWiFi, "请输入WiFi名称");
    }
}
