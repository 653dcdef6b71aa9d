/*
 * Buys the first package and goes on to the confirm screen, where each pay button is expected only
 * to toast the name of its payment method.
 */
package com.obveren.woshushop.ui.activity.user;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class BuyIntegralAffirmActivityTest extends SettingRowTest {

    // J35：两种付款都只有提示
    @Test
    public void payButtonsNameTheirWay() {
        BuyIntegralActivity buy = start(BuyIntegralActivity.class);
        idle();
        ListView list = buy.listViewIntegralType;
        // A package must be chosen first, otherwise continuing stays on the purchase screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        buy.btnBuyStep1.performClick();
        BuyIntegralAffirmActivity screen = next(buy, BuyIntegralAffirmActivity.class);
        screen.btnZhiFuBaoPay.performClick();
        assertEquals("支付宝", ShadowToast.getTextOfLatestToast());
        screen.btnWeiXinPay.performClick();
        assertEquals("微信", ShadowToast.getTextOfLatestToast());
    }
}
