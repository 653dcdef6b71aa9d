/*
 * Shared steps for the withdraw screens' tests. tapWithdraw opens MainActivity on a tab and taps
 * its withdraw entry once the fragment has its data; openCard and save pass the account screen's
 * result back by hand; apply submits an amount and waits for the page to close; and list, row and
 * rows read the record list through its adapter. main and cardIntent carry state between steps, so
 * tapWithdraw must come before anything that uses main, and openCard before save.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.user.BankCardManageActivity;
import com.obveren.woshushop.ui.fragment.CollectionFragment;
import com.obveren.woshushop.ui.fragment.SettingFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * 提现各页的测试共用：换店登录，从汇总页或设置页点提现，换卡，读提现记录。
 */
public abstract class WithdrawTest extends AppTest {

    /** 绑了工商银行卡、余额 1000.00 元、提现记录 701–711 都已结束的店，密码 222222 */
    protected static final String CARD_SHOP = "13800138002";
    /** 没绑卡、没有提现记录、余额 500.00 元的店，密码 333333 */
    protected static final String NEW_SHOP = "13800138003";

    /**
     * Replaced on every tapWithdraw call.
     */
    protected MainActivity main;
    /**
     * The intent that openCard captured and that save answers, so save must follow openCard on the
     * same withdraw page.
     */
    protected Intent cardIntent;

    /** 主页 -> 汇总页点“提现”或设置页点提现那一行；先等余额到了，有提现记录的店再等记录查完 */
    protected void tapWithdraw(boolean setting, final boolean records) {
        main = start(MainActivity.class);
        main.findViewById(setting ? R.id.tab_setting : R.id.tab_collection).performClick();
        // Lets the tab switch run, so that the fragment exists before the fragment list is
        // searched.
        idle();
        Class<?> cls = setting ? SettingFragment.class : CollectionFragment.class;
        // Every attached fragment of the wanted class is waited on and tapped; if none is
        // attached, the method returns without tapping anything.
        for (final Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // cashMoney is read by reflection; getDeclaredField looks only at the
                        // fragment's own class, so renaming or moving the field makes it throw
                        // NoSuchFieldException.
                        Field cash = f.getClass().getDeclaredField("cashMoney");
                        cash.setAccessible(true);
                        // A non-empty shop_money means the balance has arrived; with records, a
                        // non-null cashMoney also marks the record query as done.
                        return loginState().getString("shop_money", "").length() > 0 && (!records || cash.get(f) != null);
                    }
                });
                // The settings tab is tapped through its withdraw row, the collection tab through
                // its draw button.
                f.getView().findViewById(setting ? R.id.layout_storeWithdraw : R.id.btn_drawMoney).performClick();
            }
        }
    }

    /** 等银行卡查完：显示卡号，或没卡时藏起来 */
    protected void waitCard(final TextView num) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done when the number view is hidden (no card) or holds text (a card); a visible,
                // empty view means the lookup is still running.
                return num.getVisibility() == View.GONE || num.length() > 0;
            }
        });
    }

    /** 点银行卡那一行，用它给的 intent 打开账户管理页 */
    protected BankCardManageActivity openCard(Activity withdraw) {
        withdraw.findViewById(R.id.layout_chooseBankCard).performClick();
        // Taking the intent from the for-result queue consumes it, and it is started directly as
        // the account screen, because Robolectric does not launch started activities by itself.
        cardIntent = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        return start(cardIntent, BankCardManageActivity.class);
    }

    /** 保存，等它关掉，把结果交回提现页 */
    protected void save(Activity withdraw, final BankCardManageActivity bank) {
        bank.btnSaveBankcardInfo.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bank.isFinishing();
            }
        });
        // Delivers the account screen's result code and intent to the withdraw page against the
        // captured request, as the system would.
        shadowOf(withdraw).receiveResult(cardIntent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
    }

    /** 点申请提现，等页面关掉 */
    protected void apply(final Activity withdraw, String yuan) {
        // Looked up by id, so one helper serves both withdraw pages, which share these ids.
        type(withdraw.findViewById(R.id.et_withdrawNum), yuan);
        withdraw.findViewById(R.id.btn_applyWithdraw).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withdraw.isFinishing();
            }
        });
    }

    protected static ListView list(Activity a) {
        // The pull-to-refresh view wraps the real ListView, whose adapter counts header and footer
        // positions too.
        return ((PullToRefreshListView) a.findViewById(R.id.listview_withdrawRecord)).getRefreshableView();
    }

    protected static View row(Activity a, int i) {
        ListView lv = list(a);
        // Positions are shifted by the header count, and a null convertView makes the adapter
        // build a fresh view on every call.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /** 提现记录的行：“银行 金额 状态” */
    protected static List<String> rows(Activity a) {
        ListView lv = list(a);
        List<String> rows = new ArrayList<>();
        // Counts only data rows: for example, one header, no footer and ten records give an
        // adapter count of 11, so the loop runs ten times.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount(); i++) {
            View r = row(a, i);
            // Joins bank, amount and status with single spaces, the form the tests compare
            // against.
            rows.add(text(r, R.id.tv_bankName) + " " + text(r, R.id.tv_moneyNum) + " " + text(r, R.id.tv_withdrawStatus));
        }
        return rows;
    }

    protected void waitRows(final Activity a, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An exact count, so waiting for 10 after a pull-down also waits for the refresh
                // to shrink the list back from 11.
                return rows(a).size() == n;
            }
        });
    }

    /** 用户下拉或上拉松手时列表的监听收到的调用 */
    protected static void pull(Activity a, boolean down) {
        // Passes the record list view to the inherited pull; the tests use down true to reload the
        // first page and false to load the next one.
        pull((PullToRefreshListView) a.findViewById(R.id.listview_withdrawRecord), down);
    }
}
