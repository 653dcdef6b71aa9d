/*
 * Tests ShopChatActivity, opened from the conversation list on the messages tab (fromList) or from
 * the member list (fromMembers). The tests cover loading older messages, the local cache, unread
 * counts, sending text and pictures, refreshing on a broadcast, and the action panel. main()
 * builds MainActivity once per test and keeps its controller, so waitList can pause and resume it
 * to make the conversation list fetch again. shown() turns each chat row's visible views into a
 * string tagged c, o or s, with [图] for pictures, and the tests compare these lists. waitRows,
 * waitLoaded and waitList pass their conditions to waitFor, because the list fills in after the
 * click that opens it. get() downloads a URL's bytes so that picture messages can be checked by
 * width or by content.
 */
package com.obveren.woshushop.ui.activity.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lling.photopicker.PhotoPickerActivity;
import com.obveren.woshushop.AppTest;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.ChatDetailInfo;
import com.obveren.woshushop.ui.activity.ImageDetailsActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.card.CustomerHaveCardActivity;
import com.obveren.woshushop.ui.activity.customer.CustomerInfoActivity;
import com.obveren.woshushop.ui.activity.customer.GiveIntegrationActivity;
import com.obveren.woshushop.ui.activity.customer.SetPrivilegeActivity;
import com.obveren.woshushop.ui.activity.member.MemberListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 与顾客聊天（J55–J60）：从会话列表或会员列表进入 ShopChatActivity。
 */
public class ShopChatActivityTest extends AppTest {

    /**
     * The ten newest messages of 张伟's conversation, oldest first, in shown()'s tagged form; the
     * first load and the cached reopen must both match it.
     */
    private static final List<String> LATEST = Arrays.asList("s:张伟 办理了洗车年卡", "c:[图]", "o:车停这个位置就行",
            "c:精洗要多久？", "o:大概四十分钟", "o:[图]", "c:好的，谢谢", "o:下次来提前预约哦", "c:下周还能用年卡打蜡吗？",
            "c:顺便问下最近有没有优惠");

    /**
     * JUnit makes a new instance for each test method, so main starts null in every test; the
     * controller is kept so waitList can pause and resume the screen.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Test
    public void j55OpensLatestMessagesAndOlderOnPullDown() throws Exception {
        ShopChatActivity chat = fromList("张伟");
        waitRows(chat, 10);
        assertEquals(LATEST, shown(chat));

        // 图片消息打开大图：url 是原图，不是缩略图
        row(chat, 1).findViewById(R.id.image_customer_p).performClick();
        Intent image = nextStarted(chat);
        assertEquals(ImageDetailsActivity.class.getName(), image.getComponent().getClassName());
        // The picture row opens ImageDetailsActivity; downloading urlImage and reading a width of
        // 640 shows it is the full picture, not the small one shown in the row.
        assertEquals(640, ImageIO.read(new ByteArrayInputStream(get(image.getStringExtra("urlImage")))).getWidth());

        // A long press on the last customer text opens a dialog whose copy item puts that text on
        // the clipboard.
        row(chat, 9).findViewById(R.id.tv_chat_customer_text).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        assertTrue(ShadowToast.showedToast("复制成功"));
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("顺便问下最近有没有优惠", clip.getText().toString());

        // Pulling down loads three older messages above the ten shown, so the list grows to 13
        // with LATEST at positions 3 to 12.
        pull(chat.chatListview, true);
        waitRows(chat, 13);
        assertEquals(Arrays.asList("c:老板，今天还营业吗？", "o:营业的，早上九点到晚上九点。", "c:好的，下午过去洗车"),
                shown(chat).subList(0, 3));
        assertEquals(LATEST, shown(chat).subList(3, 13));
    }

    @Test
    public void j55ReopenedShowsTheCacheAndFetchesOnlyNewer() {
        waitRows(fromList("张伟"), 10);
        // 再次进入先显示本地缓存的十条：没有网络时也有
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the reopened chat must still show the ten cached messages and the
        // network toast; the network is restored afterwards so later steps can fetch.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(LATEST, shown(fromList("张伟")));
        assertTrue(ShadowToast.showedToast("网络不给力，请稍后再试"));
        shadowOf(cm).setActiveNetworkInfo(network);
        // 有网络时只取比缓存新的
        ShopChatActivity again = fromMembers("张伟");
        // Nothing newer than the cache exists, so the row count would not change; waitLoaded waits
        // for the first fetch instead.
        waitLoaded(again);
        assertEquals(LATEST, shown(again));
    }

    @Test
    public void j56OpeningMarksTheUnreadMessagesRead() {
        waitRows(fromList("张伟"), 10);
        // Opening 张伟's chat brings its unread badge to 0, while 李娜's still shows 1.
        waitList("张伟", R.id.tv_unread, "0");
        assertEquals("1", text(listRow("李娜"), R.id.tv_unread));
    }

    @Test
    public void j56FromMembersMarksTheFetchedMessagesRead() {
        ShopChatActivity chat = fromMembers("李娜");
        waitRows(chat, 3);
        assertEquals(Arrays.asList("c:你好，卡里还剩多少钱？", "o:还有1150元", "c:[图]"), shown(chat));
        // Messages fetched by a chat opened from the member list also count as read.
        waitList("李娜", R.id.tv_unread, "0");
    }

    @Test
    public void j57SendsTrimmedTextByButtonOrKeyboardButNotBlank() {
        ShopChatActivity chat = fromList("张伟");
        waitRows(chat, 10);
        type(chat.et_sendWords, "   ");
        // Blank input hides the send button; clicking it anyway clears the field, and the count of
        // 11 after the next send shows nothing was added.
        assertEquals(View.GONE, chat.btn_send.getVisibility());
        chat.btn_send.performClick();
        assertEquals("", chat.et_sendWords.getText().toString());

        type(chat.et_sendWords, " 明天见 ");
        assertEquals(View.VISIBLE, chat.btn_send.getVisibility());
        chat.btn_send.performClick();
        assertEquals("", chat.et_sendWords.getText().toString());
        waitRows(chat, 11);
        // Leading and trailing spaces are trimmed, so " 明天见 " is sent as 明天见.
        assertEquals("o:明天见", shown(chat).get(10));

        // 软键盘的发送键
        type(chat.et_sendWords, " ");
        // A keyboard send on a blank field adds no row and, as checked below, shows no
        // empty-message toast.
        chat.et_sendWords.onEditorAction(EditorInfo.IME_ACTION_SEND);
        type(chat.et_sendWords, "好的 ");
        chat.et_sendWords.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("", chat.et_sendWords.getText().toString());
        waitRows(chat, 12);
        assertEquals("o:好的", shown(chat).get(11));
        assertFalse(ShadowToast.showedToast("消息内容不能为空"));
        // The conversation list's tv_totalMoney field shows the latest message, here 好的.
        waitList("张伟", R.id.tv_totalMoney, "好的");
    }

    @Test
    public void j57TextWithFromAndToShowsAsTyped() {
        ShopChatActivity chat = fromList("张伟");
        waitRows(chat, 10);
        type(chat.et_sendWords, "See you tomorrow, from 9am");
        chat.btn_send.performClick();
        waitRows(chat, 11);
        // The text is expected back unchanged, including the words "from" and "tomorrow".
        assertEquals("o:See you tomorrow, from 9am", shown(chat).get(10));
    }

    @Test
    public void j58SendsAPictureFromThePicker() throws Exception {
        ShopChatActivity chat = fromList("张伟");
        waitRows(chat, 10);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "car.png");
        file.getParentFile().mkdirs();
        // A 300×200 PNG in the public pictures directory is the file the picker returns.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", file);

        chat.btn_takePhoto.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("is_show_camera", false));
        assertEquals(0, pick.intent.getIntExtra("select_mode", -1));
        // The picker must be asked to show a camera entry, with select_mode 0 and max_num 0.
        assertEquals(0, pick.intent.getIntExtra("max_num", -1));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The result carries the one path under picker_result, sent back to the chat as the
        // picker's answer.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));

        waitRows(chat, 11);
        assertEquals("o:[图]", shown(chat).get(10));
        row(chat, 10).findViewById(R.id.image_shop_p).performClick();
        // The full-size URL serves the file's exact bytes, and the small image from getMin() is
        // narrower than the original 300.
        assertArrayEquals(Files.readAllBytes(file.toPath()), get(nextStarted(chat).getStringExtra("urlImage")));
        ChatDetailInfo sent = (ChatDetailInfo) adapter(chat.chatListview.getRefreshableView()).getItem(10);
        assertTrue(ImageIO.read(new ByteArrayInputStream(get(sent.getBody().getMin()))).getWidth() < 300);
    }

    @Test
    public void j59PushBroadcastFetchesNewerMessages() {
        ShopChatActivity chat = fromList("张伟");
        waitRows(chat, 10);
        ShopChatActivity other = fromMembers("张伟");
        waitLoaded(other);
        type(other.et_sendWords, "到店了吗");
        other.btn_send.performClick();
        waitRows(other, 11);
        // The first screen does not get the message sent from the second one until the broadcast.
        assertEquals(10, shown(chat).size());

        // The com.obveren.chatUnreadTotal broadcast makes the open chat fetch messages newer than
        // the ones it shows.
        context().sendBroadcast(new Intent("com.obveren.chatUnreadTotal"));
        waitRows(chat, 11);
        assertEquals("o:到店了吗", shown(chat).get(10));
    }

    @Test
    public void j60ActionPanelOpensTheCustomersScreens() {
        ShopChatActivity chat = fromList("张伟");
        // The action panel is visible as soon as the chat opens, with no toggle.
        assertEquals(View.VISIBLE, chat.rl_otherAction.getVisibility());
        chat.btn_customerDeatil.performClick();
        assertOpened(chat, CustomerInfoActivity.class, "customerID");
        chat.btn_givePrivilege.performClick();
        assertOpened(chat, SetPrivilegeActivity.class, "customerId");
        chat.btn_giveIntegral.performClick();
        Intent i = assertOpened(chat, GiveIntegrationActivity.class, "customerId");
        assertEquals("张伟", i.getStringExtra("customerName"));
        assertEquals(chat.getIntent().getStringExtra("customerAvatar"), i.getStringExtra("customerAvatar"));
        chat.btn_swipingCard.performClick();
        i = assertOpened(chat, CustomerHaveCardActivity.class, "customerID");
        assertEquals("张伟", i.getStringExtra("customerName"));
        assertEquals(chat.getIntent().getStringExtra("customerAvatar"), i.getStringExtra("customerAvatar"));
    }

    private Intent assertOpened(Activity from, Class<?> cls, String idKey) {
        Intent i = nextStarted(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // 101 is 张伟's customer id; the extra's key is customerID or customerId depending on the
        // screen.
        assertEquals("101", i.getStringExtra(idKey));
        return i;
    }

    /** 消息页：会话列表里点这位顾客 */
    private ShopChatActivity fromList(String name) {
        main();
        // The row may not be shown right after the tab opens, so the test waits for it before
        // clicking.
        waitList(name, R.id.tv_customerName, name);
        listRow(name).performClick();
        return next(main, ShopChatActivity.class);
    }

    private MainActivity main() {
        // Only the first call logs in and builds the screen; later calls reuse it, so fromList and
        // fromMembers share one main screen within a test.
        if (main == null) {
            logIn();
            // setup() takes the activity through create, start and resume; the controller is kept
            // for waitList's pause and resume.
            mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
            main = mainScreen.get();
            main.findViewById(R.id.tab_chat).performClick();
            idle();
        }
        return main;
    }

    /** 消息页的会员列表里点这位顾客 */
    private ShopChatActivity fromMembers(final String name) {
        main().findViewById(R.id.btn_ListHY).performClick();
        MemberListActivity members = next(main, MemberListActivity.class);
        final ListView list = members.listview_member.getRefreshableView();
        // A one-element array lets the anonymous Callable pass the found row back out.
        final View[] row = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                row[0] = find(list, R.id.tv_customerName, name);
                return row[0] != null;
            }
        });
        // The click goes to the ll_member child, not the row itself.
        row[0].findViewById(R.id.ll_member).performClick();
        return next(members, ShopChatActivity.class);
    }

    private View listRow(String name) {
        return find(((PullToRefreshListView) main.findViewById(R.id.listview_customer)).getRefreshableView(),
                R.id.tv_customerName, name);
    }

    /** 等会话列表里这位顾客那行的 id 显示 want；不是就回到消息页让列表重新取 */
    private void waitList(final String name, final int id, final String want) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = listRow(name);
                // If the row is present but not yet showing want, pausing and resuming the main
                // screen makes the list fetch again; a missing row just means waiting longer.
                if (row != null && text(row, id).equals(want)) {
                    return true;
                }
                if (row != null) {
                    mainScreen.pause().resume();
                }
                return false;
            }
        });
    }

    private static View find(ListView list, int id, String text) {
        BaseAdapter a = adapter(list);
        for (int i = 0; i < a.getCount(); i++) {
            // Each row is built with a null convertView, so the result does not depend on which
            // rows are on screen.
            View v = a.getView(i, null, list);
            if (text(v, id).equals(text)) {
                return v;
            }
        }
        return null;
    }

    private static BaseAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter;
        // unwrapping it keeps positions matching the data.
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    private void waitRows(final ShopChatActivity chat, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(chat).size() == n;
            }
        });
    }

    /** 首次取消息回来后列表滚到最新一条 */
    private void waitLoaded(final ShopChatActivity chat) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The transcript mode becomes ALWAYS_SCROLL after the first fetch, which marks
                // loading as done even when the row count stays the same.
                return chat.chatListview.getRefreshableView().getTranscriptMode() == AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL;
            }
        });
    }
    private static View row(ShopChatActivity chat, int i) {
        ListView list = chat.chatListview.getRefreshableView();
        return adapter(list).getView(i, null, list);
    }

    private static boolean shows(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** 每行显示的：c 顾客、o 自己、s 系统，图片为 [图] */
    private static List<String> shown(ShopChatActivity chat) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter(chat.chatListview.getRefreshableView()).getCount(); i++) {
            View v = row(chat, i);
            // Each row holds a customer, an owner and a system layout, and only the visible one
            // counts; a visible image layout makes the row [图].
            if (shows(v, R.id.ll_customerChat)) {
                rows.add("c:" + (shows(v, R.id.ll_c_image) ? "[图]" : text(v, R.id.tv_chat_customer_text)));
            } else if (shows(v, R.id.ll_ownerChat)) {
                rows.add("o:" + (shows(v, R.id.ll_o_image) ? "[图]" : text(v, R.id.tv_chat_owner_text)));
            } else {
                rows.add("s:" + (shows(v, R.id.tv_systemMessage) ? text(v, R.id.tv_systemMessage) : ""));
            }
        }
        return rows;
    }

    private static byte[] get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies the stream in 8 KB chunks until read returns no more bytes.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
