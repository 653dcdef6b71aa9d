/*
 * Edits the shop address from its settings row. The area is chosen through the city picker's three
 * columns and the detail is typed; after saving, the new address must show on the settings page,
 * both as passed back and after a fresh reload from the server.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.NumberPicker;

import com.obveren.woshushop.R;
import com.obveren.woshushop.utils.cityutil.CityPicker;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StoreAddressActivityTest extends SettingRowTest {

    // J27
    @Test
    public void changesAreaAndDetailFromSettings() {
        settings();
        StoreAddressActivity screen = row(R.id.layout_storeAddress, StoreAddressActivity.class);
        assertEquals("广东省深圳市南山区", text(screen, R.id.tv_storeAddress_area));
        assertEquals("科技园南路18号", text(screen, R.id.et_storeAddress_detail));
        screen.layoutStoreAddressArea.performClick();
        assertEquals(View.VISIBLE, screen.llCityLayout.getVisibility());
        // Picked in column order; the test relies on each later column offering the wanted city or
        // district once the earlier ones are set.
        pick(screen.cityPicker, 0, "浙江省");
        pick(screen.cityPicker, 1, "宁波市");
        pick(screen.cityPicker, 2, "鄞州区");
        assertEquals("浙江省宁波市鄞州区", text(screen, R.id.tv_storeAddress_area));
        type(screen.etStoreAddressDetail, "天童南路1号");
        screen.layout_affirmAddress.performClick();
        waitForToast("修改地址成功");
        // back hands the screen's result to the settings page, and the second settings() reloads
        // from the server, which shows the change was stored there and not only passed back.
        back(main, screen);
        assertEquals("浙江省宁波市鄞州区天童南路1号", text(main, R.id.tv_storeAddress));
        settings();
        assertEquals("浙江省宁波市鄞州区天童南路1号", text(main, R.id.tv_storeAddress));
    }

    /**
     * Sets one NumberPicker column to a displayed value and calls its change listener by hand,
     * because NumberPicker.setValue does not notify the listener.
     */
    private static void pick(CityPicker cityPicker, int column, String value) {
        NumberPicker picker = (NumberPicker) cityPicker.getChildAt(column);
        int old = picker.getValue();
        // The value's index among the column's displayed values becomes the picker value; the
        // value must be one of them.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }
}
