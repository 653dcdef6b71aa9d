/*
 * Tests editing the shop introduction from its settings row: the text is sent, the settings page
 * keeps the new value for the next opening, a reload from the server shows it too, and an empty or
 * all-blank text is refused without a request.
 */
package com.obveren.woshushop.ui.activity.user;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StoreJieShaoActivityTest extends SettingRowTest {

    // J29
    @Test
    public void changesBriefFromSettings() {
        settings();
        StoreJieShaoActivity screen = row(R.id.layout_storeInfo, StoreJieShaoActivity.class);
        assertEquals("专业洗车、打蜡、内饰清洁，环境舒适，欢迎光临。", text(screen, R.id.et_newJieshao));
        type(screen.et_newJieshao, "新店开业，洗车八折");
        screen.layout_affirm.performClick();
        waitForToast("更新成功");
        back(main, screen);
        // 设置页只把简介带给下次打开的页面
        assertEquals("新店开业，洗车八折", text(row(R.id.layout_storeInfo, StoreJieShaoActivity.class), R.id.et_newJieshao));
        settings();
        // After settings reloads from the server, the row still opens with the new text, so it was
        // stored on the server.
        assertEquals("新店开业，洗车八折", text(row(R.id.layout_storeInfo, StoreJieShaoActivity.class), R.id.et_newJieshao));
    }

    @Test
    public void emptyOrBlankBriefIsNotSent() {
        StoreJieShaoActivity screen = start(StoreJieShaoActivity.class, "brief", "");
        clickShows(screen, R.id.layout_affirm, "请输入小店介绍");
        // A text of only spaces gets the same toast as an empty one, so the check trims first.
        type(screen.et_newJieshao, "  ");
        clickShows(screen, R.id.layout_affirm, "请输入小店介绍");
    }
}
