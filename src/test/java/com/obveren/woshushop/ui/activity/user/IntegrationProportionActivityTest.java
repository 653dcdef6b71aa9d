/*
 * Tests the points-rate setting. A rate typed from the settings row is saved and shown as the
 * points-per-yuan text, both at once and after settings reload. The rejection test starts with an
 * empty rate and expects the empty prompt, then the range prompt for values above or below the
 * range, including a value too long for an int.
 */
package com.obveren.woshushop.ui.activity.user;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IntegrationProportionActivityTest extends SettingRowTest {

    // J32
    @Test
    public void changesRateFromSettings() {
        settings();
        IntegrationProportionActivity screen = row(R.id.layout_integrationProportion,
                IntegrationProportionActivity.class);
        assertEquals("2", text(screen, R.id.et_integrationProportion));
        type(screen.etIntegrationProportion, "5");
        screen.tv_affirmProportion.performClick();
        waitForToast("设置积分倍数成功");
        back(main, screen);
        assertEquals("每消费1元赠送5积分", text(main, R.id.tv_integrationProportion));
        settings();
        assertEquals("每消费1元赠送5积分", text(main, R.id.tv_integrationProportion));
    }

    @Test
    public void emptyOrOutOfRangeRateIsNotSent() {
        IntegrationProportionActivity screen = start(IntegrationProportionActivity.class, "rate", "");
        clickShows(screen, R.id.tv_affirmProportion, "积分比例不能为空");
        // 101 lies above the range named in the prompt.
        type(screen.etIntegrationProportion, "101");
        clickShows(screen, R.id.tv_affirmProportion, "积分比例请设置在0-99");
        type(screen.etIntegrationProportion, "-1");
        clickShows(screen, R.id.tv_affirmProportion, "积分比例请设置在0-99");
        // 位数超出 int 的数字也只是提示，页面不崩
        type(screen.etIntegrationProportion, "12345678901");
        clickShows(screen, R.id.tv_affirmProportion, "积分比例请设置在0-99");
    }
}
