/*
 * Shared base for the app's screens. onCreate opens the login preferences, inflates the layout
 * that the subclass returns from setLayoutId, and then looks up the toolbar. That order matters,
 * because findViewById finds nothing before setContentView. Subclasses use the toolbar helpers,
 * showToast, imageOptions and the login helpers after calling super.onCreate.
 */
package com.obveren.woshushop.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;
import android.widget.Toolbar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;

/**
 * 所有 Activity 的基类：加载 setLayoutId() 的布局，布局里有 toolbar 时提供标题栏的设置，
 * 并读取 "login_state" 里的登录状态
 */
public abstract class BaseActivity extends FragmentActivity {

    public SharedPreferences sharedPreferences;

    /**
     * One options object per activity: images are stretched, the default_list picture shows while
     * loading, for an empty URI and on failure, and images are cached in memory and on disk.
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.mipmap.default_list).showImageForEmptyUri(R.mipmap.default_list)
            .showImageOnFail(R.mipmap.default_list)
            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer()).build();

    private Toolbar toolbar;

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MODE_MULTI_PROCESS rereads the file when this is called, so values written by another
        // process are seen.
        sharedPreferences = getSharedPreferences("login_state", Context.MODE_MULTI_PROCESS);
        setContentView(setLayoutId());
        // 闪屏等页面没有标题栏，这时 toolbar 为 null
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarTitle(String title) {
        // Needs a layout with R.id.toolbar. Without it, toolbar is null and this call throws, as
        // do the two color setters.
        toolbar.setTitle(title);
    }

    /**
     * 标题文字的颜色
     */
    public void setToolbarTitleTextColor2(int color) {
        toolbar.setTitleTextColor(color);
    }

    /**
     * 标题栏的背景色
     */
    public void setToolbarBackground2(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是否登陆了
     */
    protected boolean isLogined() {
        return sharedPreferences.getBoolean("is_login", false);
    }

    /**
     * 获取Token，未登录时返回空字符串
     */
    protected String getToken() {
        String token = "";
        if (isLogined()) {
            // Returns a token only when is_login is true. A stored token with is_login false still
            // yields "".
            token = sharedPreferences.getString("token", "");
        }
        return token;
    }
}
