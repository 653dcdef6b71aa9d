/*
 * Walks the online queue screens without any server traffic. setScreen logs in, opens the queue
 * entry on the main screen's tool tab, presses the settings button, and returns the queue settings
 * screen. The box helper rebuilds a row from the adapter on each call, so the toggle test checks
 * that a checked state outlives the view that was clicked. The other tests check the settings list
 * size, that the edit screen closes on its add button, and that adding a customer only shows a
 * toast.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.widget.CheckBox;
import android.widget.ListView;

import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 在线排队 (J79–J81): screens only, no requests.
 */
public class QueueOnlineAvtivityTest extends AppTest {

    private QueueSetActivity setScreen() {
        logIn();
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.tab_tool).findViewById(R.id.layout_queueOnlie).performClick();
        QueueOnlineAvtivity online = next(main, QueueOnlineAvtivity.class);
        online.btn_setQueue.performClick();
        return next(online, QueueSetActivity.class);
    }

    /**
     * getView gets a null convertView, so every call inflates a new row and its checkbox shows
     * what the adapter keeps for that position.
     */
    private static CheckBox box(ListView list, int row) {
        return (CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.item_checkbox);
    }

    @Test
    public void entryOpensSettings() {
        assertEquals(4, setScreen().listview_queue.getAdapter().getCount());
    }

    @Test
    public void rowsToggleAndAddOpensEditThatCloses() {
        QueueSetActivity set = setScreen();
        ListView list = set.listview_queue;
        box(list, 1).performClick();
        assertTrue(box(list, 1).isChecked());
        assertFalse(box(list, 0).isChecked());
        // One instance is clicked and read, then a fresh row is read, so the view itself and the
        // adapter's state must both be unchecked.
        CheckBox box = box(list, 1);
        box.performClick();
        assertFalse(box.isChecked());
        assertFalse(box(list, 1).isChecked());

        set.btn_addQueue.performClick();
        QueueEditActivity edit = next(set, QueueEditActivity.class);
        edit.btn_addQueue.performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void addCustomerOnlyToasts() {
        QueueAddCustomerActivity add = start(QueueAddCustomerActivity.class);
        add.btn_addCustomer.performClick();
        assertEquals("添加顾客", ShadowToast.getTextOfLatestToast());
    }
}
