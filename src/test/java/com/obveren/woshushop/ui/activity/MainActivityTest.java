/*
 * Checks that each of MainActivity's six bottom tabs shows its own fragment. The tabs are clicked
 * from last to first, so the first tab is checked only after a switch away from it. After each
 * click, the main looper is idled so the fragment transaction commits. The fragment shown is the
 * last one in the support manager's list that is not hidden.
 */
package com.obveren.woshushop.ui.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.fragment.CollectionFragment;
import com.obveren.woshushop.ui.fragment.CustomerChatFragment;
import com.obveren.woshushop.ui.fragment.CustomerFragment;
import com.obveren.woshushop.ui.fragment.IncomeFragment;
import com.obveren.woshushop.ui.fragment.SettingFragment;
import com.obveren.woshushop.ui.fragment.ToolFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void eachTabShowsItsFragment() {
        logIn();
        MainActivity main = start(MainActivity.class);
        // tabs and fragments are parallel arrays: index i of one belongs to index i of the other.
        int[] tabs = {R.id.tab_collection, R.id.tab_income, R.id.tab_chat, R.id.tab_customer, R.id.tab_tool,
                R.id.tab_setting};
        Class<?>[] fragments = {CollectionFragment.class, IncomeFragment.class, CustomerChatFragment.class,
                CustomerFragment.class, ToolFragment.class, SettingFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // Fragment show and hide transactions are posted, so the looper must run before the
            // hidden flags change.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Later fragments in the list win, so the check assumes only one fragment is left
                // not hidden.
                if (!fragment.isHidden()) {
                    shown = fragment;
                }
            }
            assertEquals(fragments[i], shown.getClass());
        }
    }
}
