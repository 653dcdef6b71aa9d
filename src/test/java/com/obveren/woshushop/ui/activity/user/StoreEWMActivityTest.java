package com.obveren.woshushop.ui.activity.user;

import android.provider.MediaStore;

import com.obveren.woshushop.R;
import com.obveren.woshushop.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreEWMActivityTest extends SettingRowTest {

    // J31：二维码下载成文件，再存进相册
    @Test
    public void showsAndSavesQrCodeFromSettings() throws Exception {
        settings();
        StoreEWMActivity screen = row(R.id.layout_EWMInfo, StoreEWMActivity.class);
        assertEquals("我熟洗车美容店", text(screen, R.id.tv_storeName));
        String qrcode = screen.getIntent().getStringExtra("qrcode");
        screen.layout_saveEWM.performClick();
        waitForToast("保存成功");
        assertArrayEquals(new URL(qrcode).openStream().readAllBytes(),
                FileUtils.getByteArrayFromFile(FileUtils.getFile("/qrcode_1.png").getPath()));
        ShadowContentResolver gallery = shadowOf(screen.getContentResolver());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        assertTrue(gallery.getDeleteStatements().isEmpty());
    }
}
