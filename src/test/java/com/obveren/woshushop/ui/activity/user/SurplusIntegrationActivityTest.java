/*
 * Checks the points screen from settings: its detail list shows ten rows, and the buy button shows
 * a toast and then opens the buy screen.
 */
package com.obveren.woshushop.ui.activity.user;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SurplusIntegrationActivityTest extends SettingRowTest {

    // J33
    @Test
    public void showsBalanceRowsAndGoesOnToBuy() {
        settings();
        SurplusIntegrationActivity screen = row(R.id.layout_storeIntegration, SurplusIntegrationActivity.class);
        assertEquals(10, screen.listviewIntegralDetail.getAdapter().getCount());
        screen.btnBuyIntegral.performClick();
        waitForToast("购买积分");
        next(screen, BuyIntegralActivity.class);
    }
}
