/*
 * Checks that each of the three entries on the tools tab opens its own screen; click() fails if
 * the click starts nothing or starts another activity.
 */
package com.obveren.woshushop.ui.fragment;

import android.view.View;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.card.RechargeableCardManageActivity;
import com.obveren.woshushop.ui.activity.queue.QueueOnlineAvtivity;
import com.obveren.woshushop.ui.activity.tool.SendMessageActivity;

import org.junit.Test;

/** The tools tab (J19). */
public class ToolFragmentTest extends MainTabs {

    @Test
    public void entriesOpenTheirScreens() {
        logIn();
        View page = tab(R.id.tab_tool);
        click(page, R.id.layout_tool, SendMessageActivity.class);
        click(page, R.id.layout_rechargeable_card, RechargeableCardManageActivity.class);
        click(page, R.id.layout_queueOnlie, QueueOnlineAvtivity.class);
    }
}
