/*
 * Checks the customer chooser opened from the send-message screen. Names are expected in pinyin
 * order. Choose-all and cancel-all swap with each other and update the count on the done button,
 * and pressing done with nothing chosen keeps the screen open. After one row is chosen, done
 * returns RESULT_OK with the chosen id both as a string list and as a serialized list of result
 * beans, and the send screen shows the count. The second test adds members straight through the
 * server call and checks where a Latin name and a digit-led name are sorted.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.ChoosePersonResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 选择顾客 (J78) and its pinyin order.
 */
public class ChoosePersonActivityTest extends ToolTest {

    @Test
    public void choosesAllNoneOrSomeAndHandsThemBack() {
        logIn();
        SendMessageActivity send = sendScreen();
        ChoosePersonActivity choose = chooser(send);
        assertEquals("陈静 黄丽 李娜 刘洋 孙浩 王芳 吴昊 徐婷 杨磊 张伟 赵敏 周杰", names(choose));

        choose.btn_chooseAll.performClick();
        assertEquals("完成（12）", text(choose, R.id.btn_chooseAccomplish));
        assertEquals(View.VISIBLE, choose.btn_cancelAll.getVisibility());
        choose.btn_cancelAll.performClick();
        assertEquals("完成", text(choose, R.id.btn_chooseAccomplish));
        assertEquals(View.VISIBLE, choose.btn_chooseAll.getVisibility());
        choose.btn_chooseAccomplish.performClick();
        assertFalse(choose.isFinishing());

        // Index 11 is the last of the twelve sorted rows, counted after the header views.
        tap(choose, 11);
        done(send, choose);
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(Arrays.asList("109"), result.getStringArrayListExtra("chooseList_s"));
        assertEquals("109", ((List<ChoosePersonResult>) result.getSerializableExtra("chooseList")).get(0).getId());
        assertEquals("1", text(send, R.id.tv_chooseNum));
    }

    @Test
    public void latinNamesSortByLetterAndOthersGoLast() {
        logIn();
        addMember("8号车主", "13900000202");
        addMember("Anna", "13900000201");
        ChoosePersonActivity choose = chooser(sendScreen());
        // Anna sorts by its letter A ahead of the C names, while the name starting with a digit
        // goes after every letter.
        assertEquals("Anna 陈静 黄丽 李娜 刘洋 孙浩 王芳 吴昊 徐婷 杨磊 张伟 赵敏 周杰 8号车主", names(choose));
        ListView lv = list(choose);
        // The header count plus 13 is the fourteenth data row, the digit-led name, and its catalog
        // label must read #.
        assertEquals("#", text(lv.getAdapter().getView(lv.getHeaderViewsCount() + 13, null, lv), R.id.tv_catalog));
    }

    /** 经服务器添加会员（同 u/add 的请求，不经添加会员页） */
    private void addMember(String name, String phone) {
        // The token saved at login is sent as the _t field, next to the new member's name and
        // phone.
        put("u/add?_s=1", new AddModule(loginState().getString("token", ""), name, phone), "添加会员");
    }

    /**
     * Body of the add-member request, with its three fields exposed through getters.
     */
    public static class AddModule {
        private String _t, name, phone;

        AddModule(String _t, String name, String phone) {
            this._t = _t;
            this.name = name;
            this.phone = phone;
        }

        public String get_t() {
            return _t;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
