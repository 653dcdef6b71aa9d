/*
 * Opens the invite-code screen from its settings row and checks that it shows the shop's code.
 */
package com.obveren.woshushop.ui.activity.user;

import com.obveren.woshushop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyInvitedNumActivityTest extends SettingRowTest {

    // J36
    @Test
    public void showsInviteCodeFromSettings() {
        settings();
        MyInvitedNumActivity screen = row(R.id.layout_invitedNum, MyInvitedNumActivity.class);
        assertEquals("SSER12", text(screen, R.id.tv_myInvited));
    }
}
