/*
 * Tests saving the shop's QR code image. The screen downloads the image from the URL in its qrcode
 * extra, writes it to a file and inserts it into the gallery; when the download fails, it reports
 * failure and leaves neither a file nor a gallery entry.
 */
package com.obveren.woshushop.ui.activity.user;

import android.provider.MediaStore;

import com.obveren.woshushop.R;
import com.obveren.woshushop.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreEWMActivityTest extends SettingRowTest {

    // J31：二维码下载成文件，再存进相册
    @Test
    public void showsAndSavesQrCodeFromSettings() throws Exception {
        settings();
        StoreEWMActivity screen = row(R.id.layout_EWMInfo, StoreEWMActivity.class);
        assertEquals("我熟洗车美容店", text(screen, R.id.tv_storeName));
        // The settings page passes the QR code URL as an extra, and the test downloads it
        // independently to compare the bytes.
        String qrcode = screen.getIntent().getStringExtra("qrcode");
        screen.layout_saveEWM.performClick();
        waitForToast("保存成功");
        assertArrayEquals(new URL(qrcode).openStream().readAllBytes(),
                FileUtils.getByteArrayFromFile(FileUtils.getFile("/qrcode_1.png").getPath()));
        ShadowContentResolver gallery = shadowOf(screen.getContentResolver());
        // The one insert targets the external images table, and with no deletes recorded the
        // gallery entry stays.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        assertTrue(gallery.getDeleteStatements().isEmpty());
    }

    @Test
    public void failedDownloadSavesNothing() {
        // 服务器上没有这张二维码（404）
        String qrcode = server.getBaseUrl().replace("/shop/", "/files/qrcode_9.png");
        // Started directly with the extras the settings page would pass; the URL points at an
        // image file that is not on the test server.
        StoreEWMActivity screen = start(StoreEWMActivity.class, "qrcode", qrcode, "storeName", "我熟洗车美容店");
        screen.layout_saveEWM.performClick();
        waitForToast("保存失败");
        assertFalse(ShadowToast.showedToast("保存成功"));
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
        // The saved file is named after the downloaded image, so a failed response must not leave
        // /qrcode_9.png behind.
        assertFalse(FileUtils.getFile("/qrcode_9.png").exists());

        // 设置页还没取到二维码地址（如离线）时打开
        screen = start(StoreEWMActivity.class, "qrcode", "", "storeName", "");
        // Reset so that the toast read is the one from this click; an empty URL fails immediately
        // without waiting.
        ShadowToast.reset();
        screen.layout_saveEWM.performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
