/*
 * Shows a searchable, paged member list and loads further pages when the user pulls up from the
 * bottom. onResume empties memberInfoList, requests page 1 and binds a new MembersAdapter over
 * that same list. getMembers posts the search word and page number. Its success callback appends
 * the returned members and stores the page counters that the pull listener uses to decide whether
 * another page exists. Any edit that changes the search text beyond spaces clears the list and
 * restarts at page 1. A request counter lets only the newest reply update the list, and the
 * loading flag blocks a second pull while a request is pending.
 */
package com.obveren.woshushop.ui.activity.member;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.MemberModule;
import com.obveren.woshushop.bean.result.MemberInfo;
import com.obveren.woshushop.bean.result.MemberResult;
import com.obveren.woshushop.bean.result.PageInfo;
import com.obveren.woshushop.module.member.MemberDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.customer.CustomerSearchActivity;
import com.obveren.woshushop.ui.adapter.MembersAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.et_searchCustomer)
    public EditText et_searchCustomer;


    @InjectView(R.id.btn_cancel)
    public TextView btn_cancel;

    @InjectView(R.id.image_customerNull)
    public ImageView image_customerNull;

    @InjectView(R.id.ll_searchCustomer)
    public LinearLayout ll_searchCustomer;

    @InjectView(R.id.listview_member)
    public PullToRefreshListView listview_member;

    @InjectView(R.id.btn_addMember)
    public LinearLayout btn_addMember;





    /**
     * The adapter is built over this same list object, so clearing or appending here followed by
     * notifyDataSetChanged is how the screen updates.
     */
    private List<MemberInfo> memberInfoList = new ArrayList<>();

    public MembersAdapter membersAdapter;
    /**
     * pn is the page number the server last reported and total_pn is its page count. total_pn
     * stays 0 until the first response, but a pull before then finds loading set and does nothing.
     */
    private int pn;
    private int total_pn;
    /**
     * 最近一次请求的序号：只采用它的回复，所以清空列表后旧请求的回复不再追加；它回复前上拉不再请求同一页。
     */
    private int request;
    private boolean loading;

    @Override
    protected int setLayoutId() {
        return R.layout.member_list_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("会员列表");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        pn = 1;
        // Only a pull up from the bottom reaches onRefresh, so this listener only loads further
        // pages. Page 1 comes from onResume and from the search watcher.
        listview_member.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listview_member.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (loading) {
                    // 上一个请求还没回复，pn 还没更新，不再重复请求
                } else if (pn < total_pn) {
                    // Example: after a reply with pn 2 and total_page 3, this asks for page 3.
                    // Once that reply sets pn to 3, the next pull takes the no-more branch.
                    int pn_now = pn + 1;
                    getMembers(pn_now);
                } else {
                    // The footer shows "没有更多" with its other labels blanked; they come back only
                    // when a later reply reports another page.
                    listview_member.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多");
                    listview_member.getLoadingLayoutProxy(false, true).setPullLabel("");
                    listview_member.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                    listview_member.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                }
                // These two lines run on every pull, including the skipped and no-more cases, so
                // the refreshing indicator is dismissed each time.
                membersAdapter.notifyDataSetChanged();
                // onRefreshComplete is deferred through an empty AsyncTask, so it runs on the UI
                // thread after onRefresh has returned rather than from inside it.
                new FinishRefresh().execute();
            }
        });
        et_searchCustomer.addTextChangedListener(mTextWatcher);

        btn_cancel.setOnClickListener(this);
        btn_addMember.setOnClickListener(this);
        ll_searchCustomer.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared before the request, so returning from MemberAddActivity or
        // CustomerSearchActivity doesn't show members twice; the page-1 reply refills it.
        memberInfoList.clear();
        getMembers(1);
        membersAdapter = new MembersAdapter(this, memberInfoList);
        listview_member.setAdapter(membersAdapter);
    }






    /**
     * 获取会员列表
     *
     * @param pn 当前页码
     */
    public void getMembers(final int pn) {
        // The word is sent as typed, spaces included; only the change check in mTextWatcher
        // ignores spaces.
        String word = et_searchCustomer.getText().toString();
        MemberModule memberModule = new MemberModule();
        memberModule.set_t(getToken());
        memberModule.set_v("b");
        memberModule.setPn(String.valueOf(pn));
        memberModule.setWord(word);
        // Example: typing "a" sends request 1, then typing "ab" clears the list and sends request
        // 2. If the reply to request 1 arrives later, sent is 1 while request is 2, so it is
        // dropped and only results for "ab" appear.
        final int sent = ++request;
        loading = true;

        HttpCommonUtils.httpPut(this, "u/search?_s=1", memberModule, "会员列表", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                if (sent != request) {
                    return;
                }
                loading = false;
                MemberDao dao = new MemberDao();
                String s = (String) obj;
                MemberResult memberResult = dao.getMemberData(s);
                PageInfo pageInfo = memberResult.getPage();
                // The page counters follow the page the server says it delivered, not the page
                // number passed in, which shadows this field.
                MemberListActivity.this.pn = pageInfo.getPn();
                total_pn = pageInfo.getTotal_page();
                if (MemberListActivity.this.pn < total_pn) {
                    // 还有下一页：恢复显示“没有更多”时清空的标签
                    listview_member.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
                    listview_member.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                    listview_member.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
                    listview_member.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
                }
                // Replies are appended: a page-1 reply after a clear fills an empty list, and
                // later pages extend it.
                memberInfoList.addAll(memberResult.getList());

                membersAdapter.notifyDataSetChanged();
                // The empty-state image depends on the whole list, so it appears when the current
                // search's page 1 comes back with no members.
                if (memberInfoList.size() == 0) {
                    image_customerNull.setVisibility(View.VISIBLE);
                } else {
                    image_customerNull.setVisibility(View.GONE);
                }


            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                // Only the newest request clears loading, so a stale failure can't allow a pull
                // while a newer request is pending. The toast still shows for any failure.
                if (sent == request) {
                    loading = false;
                }
                showToast(failedMessage);
            }


        });
    }
    /**
     * Compares the search text before and after each edit with all spaces removed, and restarts
     * the search from page 1 only when that space-free text differs.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private String   searchName  ;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            searchName = et_searchCustomer.getText().toString();

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int flag = 0;
            editStart = et_searchCustomer.getSelectionStart();
            editEnd = et_searchCustomer.getSelectionEnd();
            String newSearchName = et_searchCustomer.getText().toString();
            String newName = "";
            String name = "";
            // Example: going from "ab" to "a b" gives "ab" both times, so no request is sent.
            // Going from "ab" to "abc" gives different strings and starts a new search.
            for (int i = 0; i < searchName.length(); i++) {
                if (searchName.charAt(i) == ' ') {
                } else {
                    name += searchName.charAt(i);
                }
            }
            for (int i = 0; i < newSearchName.length(); i++) {
                if (newSearchName.charAt(i) == ' ') {
                } else {
                    newName += newSearchName.charAt(i);

                }
            }
            if (name.equals(newName)) {
                flag = 0;
            } else {
                if (!name.equals(newName)) {
                    flag = 1;
                }
            }

            if (flag == 1) {
                // The cursor moves to the end of the new text, then the list is cleared and page 1
                // is requested for that text.
                et_searchCustomer.setSelection(newSearchName.length());
                memberInfoList.clear();
                                if (newName.length() <= 0 ||newName.length() == 0) {

                }
                   else {
                   }

                getMembers(1);
                membersAdapter.notifyDataSetChanged();
                new FinishRefresh().execute();

            }

        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_cancel:
                // Clearing the field fires mTextWatcher, which reloads page 1 with an empty word
                // if the old text held anything other than spaces.
                et_searchCustomer.setText("");
                break;
            case R.id.ll_searchCustomer:
                Intent intent =  new Intent(MemberListActivity.this,CustomerSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_addMember:
                // Opens the add form; when that form finishes, onResume here reloads the list from
                // page 1.
                Intent intentAdd = new Intent(MemberListActivity.this,MemberAddActivity.class);
                startActivity(intentAdd);
                break;
        }
    }






    /**
     * doInBackground does nothing; the task exists only so that onPostExecute can end the
     * pull-to-refresh state on the UI thread after the current callback.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            listview_member.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
