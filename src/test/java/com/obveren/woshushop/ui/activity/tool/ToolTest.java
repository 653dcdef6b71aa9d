/*
 * Shared base for the send-message and chooser tests. sendScreen opens the send screen from the
 * main screen's tool tab. chooser taps the choose-customers row, captures the intent the send
 * screen started for a result, starts the chooser with that same intent, and waits until its list
 * has an adapter. done presses finish and feeds the chooser's result code and intent back to the
 * send screen, standing in for the system's result delivery. chooserIntent ties these steps
 * together, so chooser must run before done.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.content.Intent;
import android.widget.ListView;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * 群发页和选择顾客页的测试共用：从工具页进群发页，打开选择页并把结果交回。
 */
abstract class ToolTest extends AppTest {

    /**
     * Intent captured by the latest chooser call; done reuses it as the request intent, and tests
     * read its extras.
     */
    Intent chooserIntent;

    /** 已登录；主页 -> 工具页 -> 消息群发 */
    SendMessageActivity sendScreen() {
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.tab_tool).findViewById(R.id.layout_tool).performClick();
        return next(main, SendMessageActivity.class);
    }

    /** 点“选择顾客”，用它给的 intent 打开选择页，等列表排好 */
    ChoosePersonActivity chooser(SendMessageActivity send) {
        send.layout_choosePersons.performClick();
        chooserIntent = shadowOf(send).getNextStartedActivityForResult().intent;
        final ChoosePersonActivity choose = start(chooserIntent, ChoosePersonActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(choose).getAdapter() != null;
            }
        });
        idle();
        return choose;
    }

    /** 点完成，把选择页的结果交回群发页 */
    void done(SendMessageActivity send, ChoosePersonActivity choose) {
        choose.btn_chooseAccomplish.performClick();
        shadowOf(send).receiveResult(chooserIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    static ListView list(ChoosePersonActivity choose) {
        return choose.listViewChoosePerson.getRefreshableView();
    }

    /** 点第 row 个顾客（不算列表头） */
    static void tap(ChoosePersonActivity choose, int row) {
        // ListView positions include header views, so the header count is added to turn a data
        // index into a list position.
        list(choose).performItemClick(null, list(choose).getHeaderViewsCount() + row, 0);
    }

    /** 列表上依次显示的名字，空格隔开 */
    static String names(ChoosePersonActivity choose) {
        ListView lv = list(choose);
        StringBuilder names = new StringBuilder();
        // Covers data rows only, skipping headers at the front and footers at the end; trim drops
        // the leading space added before the first name.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            names.append(' ').append(text(lv.getAdapter().getView(i, null, lv), R.id.tv_customerName));
        }
        return names.toString().trim();
    }
}
