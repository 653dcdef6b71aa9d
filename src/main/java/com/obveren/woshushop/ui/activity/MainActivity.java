/*
 * Hosts six fragments in one container and switches between them by hiding and showing rather than
 * replacing, so each keeps its state. A broadcast carrying the unread count updates the chat tab's
 * label. onCreate sets the static instance and the fragment array, and the first tab check then
 * shows the collection page.
 */
package com.obveren.woshushop.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.fragment.CollectionFragment;
import com.obveren.woshushop.ui.fragment.CustomerChatFragment;
import com.obveren.woshushop.ui.fragment.CustomerFragment;
import com.obveren.woshushop.ui.fragment.IncomeFragment;
import com.obveren.woshushop.ui.fragment.SettingFragment;
import com.obveren.woshushop.ui.fragment.ToolFragment;

/**
 * 主页：底部的标签切换各个页面，消息标签上显示未读消息总数。instance 供各个页面作为 Context 使用
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static Activity instance;

    private Fragment[] fragments;
    private Fragment currentFragment;

    /**
     * 消息页（CustomerChatFragment）算出的未读总数
     */
    private BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String unreadNum = intent.getStringExtra("unreadNum");
            RadioButton tabChat = (RadioButton) findViewById(R.id.tab_chat);
            // "0" gives the plain label, and "3" gives 消息(3).
            tabChat.setText("0".equals(unreadNum) ? "消息" : "消息(" + unreadNum + ")");
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 各个页面在创建时就用到 instance，所以要先于 super.onCreate 设置
        instance = this;
        super.onCreate(savedInstanceState);
        // 与底部标签的顺序相同
        fragments = new Fragment[]{new CollectionFragment(), new IncomeFragment(), new CustomerChatFragment(),
                new CustomerFragment(), new ToolFragment(), new SettingFragment()};
        // 各页面一开始都加载，消息页在其他标签下也能收到新消息、更新未读数
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Each fragment is added hidden, so nothing shows until a tab is checked below.
            transaction.add(R.id.main_content, fragment).hide(fragment);
        }
        transaction.commit();
        // Registered here and removed in onDestroy, so these two calls must stay paired.
        registerReceiver(unreadReceiver, new IntentFilter("com.obveren.chatUnreadTotal_local"));
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Checking a tab calls onCheckedChanged, which shows fragments[0] on first launch.
        tabs.check(R.id.tab_collection);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(unreadReceiver);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to its position among the group's children, so child order must
        // match the array. A button at child index 2 selects CustomerChatFragment.
        Fragment fragment = fragments[group.indexOfChild(group.findViewById(checkedId))];
        // RadioGroup.check() 会回调两次
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // null only on the first switch, when nothing is shown yet.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        transaction.show(currentFragment).commit();
    }

    /**
     * 退出登录时关闭主页
     */
    public void exitMainActivity() {
        finish();
    }
}
