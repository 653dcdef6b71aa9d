/*
 * Tests the second sign-up screen, opened through toRegisterDone with the token from step one:
 * choosing an avatar by camera or album, which is cropped, saved to a file and uploaded; finishing
 * sign-up into the main screen; and the per-field checks. The camera, crop and album intents are
 * answered by hand through the Robolectric shadow, because no real activity handles them.
 */
package com.obveren.woshushop.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterDoneActivityTest extends UserScreens {

    static final String NEW_PHONE = "13700001111";

    // J7
    @Test
    public void croppedPhotoIsUploadedAsTheAvatar() throws IOException {
        withMediaStore();
        RegisterDoneActivity done = toRegisterDone(NEW_PHONE);
        ShadowActivity shadow = shadowOf(done);
        done.image_storePicture.performClick();
        // Tapping the avatar opens a dialog, and its camera entry starts a capture intent for
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Answering the capture with RESULT_OK and no data makes the screen start a crop intent
        // whose data is the file under the pic folder checked below.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        File file = FileUtils.getFile("/WOSHUSHOP/pic/111111.png");
        assertEquals(Uri.fromFile(file), crop.getData());
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The crop result carries a 200x200 bitmap in the data extra; the screen writes it to that
        // file and uploads it.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload is asynchronous, and the avatar URL appears in the login preferences only
        // after the server has answered.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loginState().contains("user_avatar");
            }
        });
        // 服务器保存的正是裁剪后存下的图片
        byte[] saved = new FileInputStream(file).readAllBytes();
        assertArrayEquals(saved, new URL(loginState().getString("user_avatar", "")).openStream().readAllBytes());

        done.image_storePicture.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent album = shadow.getNextStartedActivityForResult().intent;
        // The album path starts an ACTION_PICK intent for result.
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked content URI is passed unchanged as the data of the next intent the screen
        // starts.
        assertEquals(picked, shadow.getNextStartedActivityForResult().intent.getData());
    }

    // J8
    @Test
    public void stepTwoOpensMainAndTheNewShopCanLogIn() {
        // Final because the anonymous Callable below reads it.
        final RegisterDoneActivity done = toRegisterDone(NEW_PHONE);
        type(done.etDoneName, "李明");
        type(done.etDonePass, "654321");
        type(done.etInviteCode, "明记洗车");
        done.btnDone.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.isFinishing();
            }
        });
        // Only after the screen finishes is the logged-in flag set, and the first step's activity,
        // held in the static register_1, is finished as well.
        assertTrue(loginState().getBoolean("is_login", false));
        assertTrue(RegisterActivity.register_1.isFinishing());
        // 主页用第一步的 token 取到新店的余额
        final MainActivity main = next(done, MainActivity.class);
        // The balance arrives asynchronously, so the test waits for the exact text instead of
        // reading it once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_lastMoney).equals("0.00");
            }
        });
        // A fresh login with the phone and the password chosen in step two must open the main
        // screen; logInAs returns null when the login only showed a toast.
        assertNotNull(logInAs(NEW_PHONE, "654321"));
    }

    @Test
    public void emptyFieldsAreNamed() {
        // The fields are checked in the order name, password, then the third field (etInviteCode,
        // holding the shop's name in the test above); each missing one gets its own toast and
        // nothing is started.
        RegisterDoneActivity done = toRegisterDone(NEW_PHONE);
        done.btnDone.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(done.etDoneName, "李明");
        done.btnDone.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(done.etDonePass, "654321");
        done.btnDone.performClick();
        assertEquals("商户名", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(done));
    }
}
