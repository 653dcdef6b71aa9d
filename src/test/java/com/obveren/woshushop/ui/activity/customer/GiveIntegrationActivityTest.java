/*
 * Tests the give-points screen. Its givable balance loads whether it is opened from the chat or
 * from the customer detail. A valid amount is deducted and confirmed in a dialog, and invalid
 * amounts are refused with a toast. The balance is shown in yuan and the hint in points, at 100
 * points per yuan, so the tests check both. dialog() polls for the confirmation dialog and said()
 * reads its message.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ApplyWithdrawModule;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Loading the givable balance (J41) and giving points (J42). */
public class GiveIntegrationActivityTest extends CustomerAppTest {

    /**
     * Waits until the balance view shows exactly this yuan amount, then returns the screen.
     */
    private GiveIntegrationActivity balance(GiveIntegrationActivity give, String yuan) {
        return shown(give, R.id.tv_surplus_integration, yuan);
    }

    private Dialog dialog() {
        // Only a dialog holding the points message view counts, since a different dialog could be
        // the latest one shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.tv_integralNum) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String said(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_integralNum)).getText().toString();
    }

    @Test
    public void balanceIsLoadedFromTheChatScreen() {
        row(tab(R.id.tab_chat).findViewById(R.id.listview_customer), "李娜")
                .findViewById(R.id.customer_item_Layout).performClick();
        ShopChatActivity chat = next(main, ShopChatActivity.class);
        chat.findViewById(R.id.btn_giveIntegral).performClick();
        GiveIntegrationActivity give = balance(next(chat, GiveIntegrationActivity.class), "5688.00");
        // 5688.00 yuan times 100 gives the 568800 points in the hint.
        assertEquals("您当前可赠送568800积分", give.edGiveIntegrationNum.getHint().toString());
        assertEquals("李娜", text(give, R.id.tv_customerName));
    }

    @Test
    public void pointsAreGivenFromTheBalance() {
        CustomerInfoActivity info = info("李娜");
        info.btnGiveIntegration.performClick();
        // The started intent is kept so the same screen can be relaunched later to reload the
        // balance.
        Intent intent = started(info, GiveIntegrationActivity.class);
        GiveIntegrationActivity give = balance(start(intent, GiveIntegrationActivity.class), "5688.00");
        type(give.edGiveIntegrationNum, "500");
        give.btnGiveIntegraton.performClick();
        Dialog dialog = dialog();
        assertEquals("成功赠送500积分", said(dialog));
        // Giving 500 points costs 5.00 yuan, so the balance drops from 5688.00 to 5683.00 while
        // the dialog is still open.
        assertEquals("5683.00", text(give, R.id.tv_surplus_integration));
        dialog.findViewById(R.id.btn_affirm_integral).performClick();
        // Confirming the dialog closes the give screen.
        assertTrue(give.isFinishing());
        // A restart from the same intent reloads the balance from the server, showing the
        // deduction was stored.
        balance(start(intent, GiveIntegrationActivity.class), "5683.00");
    }

    @Test
    public void pointsAreCheckedBeforeAnyRequest() {
        logIn();
        start(MainActivity.class);
        // 提现 5000 元，余额剩 688.00 元（68800 分）
        ApplyWithdrawModule cash = new ApplyWithdrawModule();
        // The withdrawal is posted with the logged-in token before the give screen opens, so the
        // screen must load the reduced balance.
        cash.set_t(loginState().getString("token", ""));
        cash.setMoney("500000.0");
        put("shop/applycash?_s=1", cash, "申请提现");
        GiveIntegrationActivity give = balance(start(GiveIntegrationActivity.class, "customerId", "101",
                "customerName", "张伟", "customerAvatar", ""), "688.00");
        // Pairs of input and expected toast: empty input, zero, one point over the 100000 cap, and
        // one point over the 68800-point balance.
        String[] cases = {"", "请输入赠送积分数目", "0", "您输入格式有误", "100001", "赠送积分不能超过100000积分",
                "68801", "赠送积分不能超过您的余额"};
        for (int i = 0; i < cases.length; i += 2) {
            type(give.edGiveIntegrationNum, cases[i]);
            give.btnGiveIntegraton.performClick();
            assertEquals(cases[i + 1], ShadowToast.getTextOfLatestToast());
        }
        // Giving exactly the whole balance is accepted, so the balance limit is inclusive.
        type(give.edGiveIntegrationNum, "68800");
        give.btnGiveIntegraton.performClick();
        assertEquals("成功赠送68800积分", said(dialog()));
    }
}
