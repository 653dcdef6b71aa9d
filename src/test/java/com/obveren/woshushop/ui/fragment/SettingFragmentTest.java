/*
 * Checks the settings tab: profile fields, the offline fallback to values the summary tab cached,
 * avatar upload from album or camera through crop, and the password dialog. It also checks each
 * row's screen and extras, the withdrawal row for a pending and a finished withdrawal, and
 * log-out. Most tests start from settings(), which logs in and waits until the profile has loaded.
 * Activity results are fed back through Robolectric's ShadowActivity.receiveResult, and dialogs
 * are reached through ShadowDialog.getLatestDialog.
 */
package com.obveren.woshushop.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.GuideActivity;
import com.obveren.woshushop.ui.activity.tool.ToolsActivity;
import com.obveren.woshushop.ui.activity.user.ChangePhoneActivity;
import com.obveren.woshushop.ui.activity.user.IntegrationProportionActivity;
import com.obveren.woshushop.ui.activity.user.MyInvitedNumActivity;
import com.obveren.woshushop.ui.activity.user.PasswordResetActivity;
import com.obveren.woshushop.ui.activity.user.StoreAddressActivity;
import com.obveren.woshushop.ui.activity.user.StoreEWMActivity;
import com.obveren.woshushop.ui.activity.user.StoreJieShaoActivity;
import com.obveren.woshushop.ui.activity.user.SurplusIntegrationActivity;
import com.obveren.woshushop.ui.activity.user.WiFiInfoActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity2;
import com.obveren.woshushop.ui.activity.withdraw.WithdrawApplyWaitActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab (J20–J25). */
public class SettingFragmentTest extends MainTabs {

    /**
     * Waits for the shop phone to be shown, so callers read the profile fields only after the
     * profile request has answered.
     */
    private View settings() {
        logIn();
        View page = tab(R.id.tab_setting);
        waitText(page, R.id.tv_storePhone, PHONE);
        return page;
    }

    /**
     * Appends each string extra followed by '|', so two keys give "a|b|"; a missing extra shows as
     * "null".
     */
    private static String extras(Intent intent, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(intent.getStringExtra(key)).append('|');
        }
        return sb.toString();
    }

    @Test
    public void profileShowsTheShop() {
        View page = settings();
        assertEquals("我熟洗车美容店", text(page, R.id.tv_storeName));
        assertEquals(PHONE, text(page, R.id.tv_storeAccount));
        assertEquals("广东省深圳市南山区科技园南路18号", text(page, R.id.tv_storeAddress));
        assertEquals("5688.00", text(page, R.id.tv_storeWithdraw));
        assertEquals("每消费1元赠送2积分", text(page, R.id.tv_integrationProportion));
    }

    @Test
    public void offlineProfileComesFromWhatTheSummaryCachedLastTime() {
        logIn();
        tab(R.id.tab_collection);
        // Waiting for the cached integral rate "2" ensures the summary has stored its values
        // before the network is cut.
        waitPref("shop_integrak_rate", "2");
        // With no active network info the device counts as offline, which the toast below
        // confirms.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing main makes tab() start a fresh MainActivity, so the settings tab loads from
        // scratch while offline.
        main = null;
        View page = tab(R.id.tab_setting);
        assertTrue(ShadowToast.showedToast("网络不给力，请稍后再试"));
        assertEquals("我熟洗车美容店", text(page, R.id.tv_storeName));
        assertEquals(PHONE, text(page, R.id.tv_storeAccount));
        assertEquals(PHONE, text(page, R.id.tv_storePhone));
        // Offline, the address shows only the street part, unlike the full province, city and
        // district line shown online.
        assertEquals("科技园南路18号", text(page, R.id.tv_storeAddress));
        assertEquals("5688.00", text(page, R.id.tv_storeWithdraw));
        assertEquals("每消费1元赠送2积分", text(page, R.id.tv_integrationProportion));
        assertEquals(PHONE, click(page, R.id.layout_storePhone, ChangePhoneActivity.class).getStringExtra("storePhone"));
    }

    @Test
    public void avatarFromAlbumOrCameraIsCroppedAndUploaded() throws Exception {
        View page = settings();
        ShadowActivity shadow = shadowOf(main);
        page.findViewById(R.id.image_storePicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The intent started after the album result carries the picked uri as its data.
        assertEquals(picked, shadow.getNextStartedActivityForResult().intent.getData());

        withMediaStore();
        page.findViewById(R.id.image_storePicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera returns no data intent; the crop request that follows targets the file named
        // after the shop phone under /WOSHUSHOP/pic/.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().getPath().endsWith("/WOSHUSHOP/pic/" + PHONE + ".png"));
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The crop result hands back a 200x200 bitmap in the "data" extra.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The upload counts as done once the stored avatar is a served "/files/img_" url.
                return loginState().getString("user_avatar", "").contains("/files/img_");
            }
        });
        // the server holds it: the summary's refresh caches the shop's avatar again
        String url = loginState().getString("user_avatar", "");
        // The cached avatar is blanked before the summary refresh, so its return proves the url
        // came from the server, not from local state.
        loginState().edit().putString("user_avatar", "").commit();
        pull(tab(R.id.tab_collection), R.id.listview_incomeTD, true);
        waitPref("user_avatar", url);
    }

    @Test
    public void changingThePasswordChecksTheOldOneFirst() {
        View page = settings();
        page.findViewById(R.id.layout_Password).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        View affirm = dialog.findViewById(R.id.tv_affirm);
        affirm.performClick();
        // An empty old password is rejected locally with an immediate toast. The wrong password
        // below needs waitForToast because the server gives that answer.
        assertTrue(ShadowToast.showedToast("请输入原密码"));
        // This is the second shop's password, which is wrong for the logged-in shop, so the dialog
        // must stay open.
        type(dialog.findViewById(R.id.et_oldPassword), "654321");
        affirm.performClick();
        waitForToast("原密码错误");
        assertTrue(dialog.isShowing());
        type(dialog.findViewById(R.id.et_oldPassword), PASSWORD);
        affirm.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        // The dialog closes and the reset screen opens only after the server accepts the old
        // password.
        opened(PasswordResetActivity.class);
    }

    @Test
    public void rowsOpenTheirScreensWithTheShopsValuesAndTakeBackResults() {
        View page = settings();
        // The extras in order: province, city, district, street, longitude and latitude.
        assertEquals("广东省|深圳市|南山区|科技园南路18号|113.943|22.540|", extras(click(page, R.id.layout_storeAddress,
                StoreAddressActivity.class), "province_store", "city_store", "area_store", "address_store", "longitude", "latitude"));
        assertEquals("专业洗车、打蜡、内饰清洁，环境舒适，欢迎光临。", click(page, R.id.layout_storeInfo,
                StoreJieShaoActivity.class).getStringExtra("brief"));
        assertEquals("woshu-shop|88888888|", extras(click(page, R.id.layout_WiFiInfo, WiFiInfoActivity.class),
                "wifiname", "wifipassword"));
        Intent qrcode = click(page, R.id.layout_EWMInfo, StoreEWMActivity.class);
        assertTrue(qrcode.getStringExtra("qrcode").endsWith("/files/qrcode_1.png"));
        assertEquals("我熟洗车美容店", qrcode.getStringExtra("storeName"));
        assertEquals("2", click(page, R.id.layout_integrationProportion, IntegrationProportionActivity.class)
                .getStringExtra("rate"));
        click(page, R.id.layout_storeIntegration, SurplusIntegrationActivity.class);
        click(page, R.id.layout_invitedNum, MyInvitedNumActivity.class);
        click(page, R.id.layout_tool, ToolsActivity.class);
        Intent phone = click(page, R.id.layout_storePhone, ChangePhoneActivity.class);
        assertEquals(PHONE, phone.getStringExtra("storePhone"));

        // A RESULT_OK carrying newPhone updates the shown phone at once. The next launch of the
        // change-phone screen also passes the new number.
        shadowOf(main).receiveResult(phone, Activity.RESULT_OK, new Intent().putExtra("newPhone", "13911112222"));
        assertEquals("13911112222", text(page, R.id.tv_storePhone));
        assertEquals("13911112222", click(page, R.id.layout_storePhone, ChangePhoneActivity.class)
                .getStringExtra("storePhone"));
    }

    @Test
    public void pendingWithdrawalRowLeadsToItsWaitScreen() {
        View page = settings();
        // The row's target depends on the withdrawal loaded into cashMoney. A pending one opens
        // the wait screen with amount "200.0"; the second shop's finished one opens a new
        // withdrawal marked from "setting".
        waitSet("cashMoney");
        assertEquals("200.0", click(page, R.id.layout_storeWithdraw, WithdrawApplyWaitActivity2.class)
                .getStringExtra("withdrawNum"));
    }

    @Test
    public void finishedWithdrawalRowLeadsToANewWithdrawal() {
        logInShop2();
        View page = tab(R.id.tab_setting);
        waitSet("cashMoney");
        assertEquals("setting", click(page, R.id.layout_storeWithdraw, WithDrawActivity2.class).getStringExtra("from"));
    }

    @Test
    public void logOutBlanksTheStateAndGoesBackToTheGuide() {
        View page = settings();
        waitPref("user_name", "我熟洗车美容店");
        page.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm).performClick();
        opened(GuideActivity.class);
        // Log-out finishes MainActivity and sets is_login false. user_name is set to an empty
        // string rather than removed, since the null default would show a removal, and the token
        // keeps a non-empty value.
        assertTrue(main.isFinishing());
        assertFalse(loginState().getBoolean("is_login", true));
        assertEquals("", loginState().getString("user_name", null));
        assertFalse(loginState().getString("token", "").isEmpty());
    }
}
