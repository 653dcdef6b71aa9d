/*
 * Tests choosing the shop location by search from the address screen. The test feeds the chooser's
 * geocoder one result and searches, expecting that result listed after the current address.
 * Tapping it returns its address line to the address screen. Saving with an empty detail field
 * stores the province, city and district joined with the picked line, and settings shows this both
 * at once and after reloading.
 */
package com.obveren.woshushop.ui.activity.user;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ListView;

import com.obveren.woshushop.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChooseAddressActivityTest extends SettingRowTest {

    // J28
    @Test
    public void searchedPlaceIsSavedAsTheAddress() {
        settings();
        StoreAddressActivity address = row(R.id.layout_storeAddress, StoreAddressActivity.class);
        address.layout_storeAddress_now.performClick();
        ChooseAddressActivity screen = next(address, ChooseAddressActivity.class);
        assertEquals("科技园南路18号", text(screen, R.id.et_searchAddress));

        Address place = new Address(Locale.CHINA);
        place.setFeatureName("深圳湾公园");
        place.setAddressLine(0, "滨海大道2008号");
        place.setLatitude(22.52);
        place.setLongitude(113.95);
        // The geocoder is a private field read by reflection, so its shadow can be told what any
        // lookup returns.
        Geocoder geocoder = ReflectionHelpers.getField(screen, "geocoder");
        shadowOf(geocoder).setFromLocation(Arrays.asList(place));
        type(screen.findViewById(R.id.et_searchAddress), "深圳湾");
        screen.findViewById(R.id.btn_searchAddress).performClick();
        idle();
        ListView list = (ListView) screen.findViewById(R.id.lv_searchAddress);
        // Two entries: the current address at position 0 and the geocoder's single result at
        // position 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("科技园南路18号", text(list.getAdapter().getView(0, null, list), R.id.tv_PoiName));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("深圳湾公园", text(row, R.id.tv_PoiName));
        list.performItemClick(row, 1, 1);
        back(address, screen);
        assertEquals("滨海大道2008号", text(address, R.id.tv_storeAddress_now));

        // 详细地址留空时存地图选的地址
        type(address.etStoreAddressDetail, "");
        address.layout_affirmAddress.performClick();
        waitForToast("修改地址成功");
        back(main, address);
        assertEquals("广东省深圳市南山区滨海大道2008号", text(main, R.id.tv_storeAddress));
        settings();
        assertEquals("广东省深圳市南山区滨海大道2008号", text(main, R.id.tv_storeAddress));
    }
}
