/*
 * Tests the points-purchase screen opened from the remaining-points screen. Choosing the third
 * package checks its row and passes its points on to the confirm screen. Continuing with nothing
 * chosen shows a prompt and starts nothing.
 */
package com.obveren.woshushop.ui.activity.user;

import android.widget.ListView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.utils.ChoiceView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BuyIntegralActivityTest extends SettingRowTest {

    private BuyIntegralActivity buy() {
        SurplusIntegrationActivity surplus = start(SurplusIntegrationActivity.class);
        surplus.btnBuyIntegral.performClick();
        return next(surplus, BuyIntegralActivity.class);
    }

    // J34
    @Test
    public void choosesPackageAndGoesOnToConfirm() {
        BuyIntegralActivity screen = buy();
        idle();
        ListView list = screen.listViewIntegralType;
        assertEquals(5, list.getAdapter().getCount());
        // Rows are read with getChildAt after idle has laid out the list; position 2 is the third
        // package, worth 30000 points.
        ChoiceView row = (ChoiceView) list.getChildAt(2);
        assertEquals("30000", text(row, R.id.tv_integralTotal));
        list.performItemClick(row, 2, 2);
        assertTrue(row.isChecked());
        screen.btnBuyStep1.performClick();
        // A toast naming the chosen points is expected before the confirm screen starts.
        waitForToast("30000");
        // 确认页拿到所选的积分
        assertEquals("30000", next(screen, BuyIntegralAffirmActivity.class).getIntent().getStringExtra("integralTotal"));
    }

    @Test
    public void noPackageChosenStays() {
        BuyIntegralActivity screen = buy();
        clickShows(screen, R.id.btn_buyStep1, "请选择要购买的积分");
        assertEquals(null, nextStarted(screen));
    }
}
