/*
 * Tests changing the shop phone from its settings row. The screen opens with the current phone,
 * and a valid new number is saved. Both the returned settings screen and a fresh load of settings
 * must show the new number. An empty number, and one with a wrong second digit, are refused with
 * toasts.
 */
package com.obveren.woshushop.ui.activity.user;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChangePhoneActivityTest extends SettingRowTest {

    // J26
    @Test
    public void changesPhoneFromSettings() {
        settings();
        ChangePhoneActivity screen = row(R.id.layout_storePhone, ChangePhoneActivity.class);
        assertEquals(PHONE, text(screen, R.id.et_newPhone));
        type(screen.et_newPhone, "13912345678");
        screen.layout_affirmPhone.performClick();
        waitForToast("修改电话成功");
        back(main, screen);
        assertEquals("13912345678", text(main, R.id.tv_storePhone));
        settings();
        assertEquals("13912345678", text(main, R.id.tv_storePhone));
    }

    @Test
    public void emptyOrInvalidPhoneIsNotSent() {
        ChangePhoneActivity screen = start(ChangePhoneActivity.class, "storePhone", PHONE);
        type(screen.et_newPhone, "");
        clickShows(screen, R.id.layout_affirmPhone, "手机号不能为空");
        // 服务端只查 1 加 10 位，第二位 2 要由本页挡下
        type(screen.et_newPhone, "12345678901");
        clickShows(screen, R.id.layout_affirmPhone, "请输入正确手机号");
    }
}
