package com.obveren.woshushop.ui.activity.tool;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.card.RechargeableCardManageActivity;

import org.junit.Test;

/**
 * The settings tab's tools screen (J74); then the tools tab's card entry (its other two entries
 * start the SendMessageActivity and queue tests).
 */
public class ToolsActivityTest extends AppTest {

    @Test
    public void entriesOpenSendMessageAndCards() {
        logIn();
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.tab_setting).findViewById(R.id.layout_tool).performClick();
        ToolsActivity tools = next(main, ToolsActivity.class);
        tools.findViewById(R.id.layout_tool).performClick();
        assertStarted(tools, SendMessageActivity.class);
        tools.findViewById(R.id.layout_rechargeable_card).performClick();
        assertStarted(tools, RechargeableCardManageActivity.class);

        tab(main, R.id.tab_tool).findViewById(R.id.layout_rechargeable_card).performClick();
        assertStarted(main, RechargeableCardManageActivity.class);
    }
}
