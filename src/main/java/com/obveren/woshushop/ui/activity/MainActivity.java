package com.obveren.woshushop.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.fragment.CollectionFragment;
import com.obveren.woshushop.ui.fragment.CustomerChatFragment;
import com.obveren.woshushop.ui.fragment.CustomerFragment;
import com.obveren.woshushop.ui.fragment.IncomeFragment;
import com.obveren.woshushop.ui.fragment.SettingFragment;
import com.obveren.woshushop.ui.fragment.ToolFragment;

/**
 * 主页：底部的标签切换各个页面。instance 供各个页面作为 Context 使用
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static Activity instance;

    private Fragment[] fragments;
    private Fragment currentFragment;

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
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.tab_collection);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = fragments[group.indexOfChild(group.findViewById(checkedId))];
        // RadioGroup.check() 会回调两次
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.main_content, currentFragment);
        }
        transaction.commit();
    }

    /**
     * 退出登录时关闭主页
     */
    public void exitMainActivity() {
        finish();
    }
}
