/*
 * Gives fragments shared login state from the "login_state" preferences, a toast helper and a
 * slide transition on each startActivity. A subclass supplies its root view through setLayoutView,
 * and only then does onCreateView load the preferences. isLogined, getToken and the hash accessors
 * therefore rely on that path having run first.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    public SharedPreferences sharedPreferences;

    /**
     * 判断是否登陆了
     *
     * @return
     */
    protected boolean isLogined() {
        return sharedPreferences.getBoolean("is_login", false);
    }

    /**
     * 获取Token
     * @return
     */
    protected String getToken(){
        // When not logged in an empty token is returned, so requests then carry "".
        String token="";
        if(isLogined()){
            token=sharedPreferences.getString("token","");
        }
        return token;
    }

    protected View setLayoutView(){
        // Returning null falls back to Fragment's default view and leaves sharedPreferences unset.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // setLayoutView is called once as a test and again to obtain the view, so it must return a
        // view on both calls; the second one is used.
        if (setLayoutView() != null) {
            sharedPreferences = getActivity().getSharedPreferences("login_state", Context.MODE_MULTI_PROCESS);
            v = setLayoutView();
        } else {
            v = super.onCreateView(inflater, container, savedInstanceState);
        }
        return v;
    }

    public void showToast(String toast) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is applied right after the start so it animates this launch; getActivity
        // must not be null here.
        getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
    }

    public String getHash0() {
        return sharedPreferences.getString("hash0", "");
    }

    public void setHash0(String hash0) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hash0", hash0);
        // commit writes synchronously, so a getter called right after sees the new value; setHash1
        // works the same way.
        editor.commit();
    }

    public String getHash1() {
        return sharedPreferences.getString("hash1", "");
    }

    public void setHash1(String hash1) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hash1", hash1);
        editor.commit();
    }

}
