/*
 * Member search screen. Each edit that changes the keyword, with spaces ignored, clears the list
 * and requests page 1 through getMembers. Pulling up at the list's end requests the next page
 * while pn is below total_pn. Replies are appended to memberInfoList, which MembersAdapter shows,
 * and pn and total_pn are set from each accepted reply. The request counter means only the latest
 * request's reply is used, and the loading flag stops a pull from asking for another page while
 * that reply is pending. FinishRefresh ends the pull-to-refresh state after each pull and after
 * each keyword change.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obveren.woshushop.ui.adapter.MembersAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员搜索页面
 */
public class CustomerSearchActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.et_searchCustomer)
    public EditText et_searchCustomer;
    @InjectView(R.id.btn_cancel)
    public TextView btn_cancel;
    @InjectView(R.id.listview_customer)
    public PullToRefreshListView listview_member;
    @InjectView(R.id.image_customerNull)
    public ImageView image_customerNull;
    @InjectView(R.id.image_netNull)
    public ImageView image_netNull;

    /**
     * The adapter is built over this same list object, so it is cleared and appended in place and
     * never replaced.
     */
    private List<MemberInfo> memberInfoList = new ArrayList<>();//会员数据
    public MembersAdapter membersAdapter;//会员适配器

    /**
     * pn is the page number from the last accepted reply, and total_pn is the page count. total_pn
     * starts at 0, so a pull before any reply finds pn (1) not below it and shows the "没有更多"
     * labels.
     */
    private int pn,total_pn;
    /**
     * 最近一次请求的序号：只采用它的回复，所以换关键字后旧关键字的回复不再追加；它回复前上拉不再请求同一页。
     */
    private int request;
    /**
     * Set when a request is sent. It is cleared only by the reply or failure of the latest
     * request.
     */
    private boolean loading;


    @Override
    protected int setLayoutId() {
        return R.layout.customer_search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // Starts at 1, so the first pull after a reply asks for page 2 only if total_pn is above
        // 1.
        pn = 1;

        membersAdapter = new MembersAdapter(this,memberInfoList);
        listview_member.setAdapter(membersAdapter);

        // Only pulling from the end is enabled, so this gesture only loads more results and never
        // reloads from the top.
        listview_member.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listview_member.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (loading) {
                    // 上一个请求还没回复，pn 还没更新，不再重复请求
                } else if (pn < total_pn){
                    // For example, pn 2 and total_pn 5 request page 3. pn itself changes only when
                    // the reply arrives.
                    int pn_now = pn + 1;
                    getMembers(pn_now);
                }else {
                    // All pages are loaded, so the footer shows "没有更多" and its other labels are
                    // blanked. requestSuccess restores them when a later keyword has more pages.
                    listview_member.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多");
                    listview_member.getLoadingLayoutProxy(false, true).setPullLabel("");
                    listview_member.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                    listview_member.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                }
                membersAdapter.notifyDataSetChanged();
                // Ends the refreshing state right away, without waiting for the request;
                // onPostExecute runs on the UI thread after this callback returns.
                new FinishRefresh().execute();
            }
        });

        et_searchCustomer.addTextChangedListener(mTextWatcher);
        btn_cancel.setOnClickListener(this);
        // No keyword has been typed yet, so the empty-result image is shown from the start.
        image_customerNull.setVisibility(View.VISIBLE);
    }

    /**
     * 根据关键字搜索会员
     * @param pn_now
     */
    public void getMembers(int pn_now){
        // The keyword is read from the field at send time, spaces included, so a paging request
        // uses whatever text is in the box now.
        String word = et_searchCustomer.getText().toString();
        MemberModule memberModule = new MemberModule();
        memberModule.set_t(getToken());
        memberModule.set_v("b");
        memberModule.setPn(String.valueOf(pn_now));
        memberModule.setWord(word);
        // Each call takes a new number. The callbacks compare their own copy with the field to
        // tell whether a newer request has been sent since.
        final int sent = ++request;
        loading = true;
        HttpCommonUtils.httpPut(this, "u/search?_s=1", memberModule, "搜索会员列表", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                // For example, typing "a" sends request 1 and then "ab" sends request 2. When
                // request 1's reply arrives late it is dropped, so "a" results never join the list
                // that was cleared for "ab".
                if (sent != request) {
                    return;
                }
                loading = false;
                MemberDao memberDao = new MemberDao();
                String result = (String) obj;
                MemberResult memberResult = memberDao.getMemberData(result);
                PageInfo pageInfo = memberResult.getPage();
                // pn and total_pn take the server's page info, so the next pull asks for the page
                // after the one actually returned.
                pn = pageInfo.getPn();
                total_pn = pageInfo.getTotal_page();
                if (pn < total_pn) {
                    // 还有下一页：恢复显示“没有更多”时清空的标签
                    listview_member.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
                    listview_member.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                    listview_member.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
                    listview_member.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
                }
                // Pages accumulate. The list is emptied only when the keyword changes.
                memberInfoList.addAll(memberResult.getList());
                membersAdapter.notifyDataSetChanged();
                // The empty image depends on the whole accumulated list, not on this page alone.
                if (memberInfoList.size() == 0){
                    image_customerNull.setVisibility(View.VISIBLE);
                }else {
                    image_customerNull.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                // Only a failure of the latest request releases loading. The toast is shown for
                // any failure, stale or not.
                if (sent == request) {
                    loading = false;
                }
                showToast(failedMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * 监听会员姓名输入框变化
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private String searchName;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the text before the edit, used by afterTextChanged to decide whether the
            // keyword really changed.
            searchName = et_searchCustomer.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = et_searchCustomer.getSelectionStart();
            editEnd = et_searchCustomer.getSelectionEnd();
            String newSearchName = et_searchCustomer.getText().toString();
            int subFlag = 0;

            String oldContent = "";
            // Both texts are stripped of spaces before comparing. For example, "ab" becoming "a b"
            // gives "ab" both times, so typing a space starts no search.
            for (int i=0;i<searchName.length();i++){
                if (searchName.charAt(i) != ' '){
                    oldContent = oldContent + searchName.charAt(i);
                }
            }
            String newContent = "";
            for (int i=0;i<newSearchName.length();i++){
                if (newSearchName.charAt(i) != ' '){
                    newContent = newContent + newSearchName.charAt(i);
                }
            }
            // subFlag is 1 only when the space-stripped text differs; otherwise the list and the
            // request are left untouched.
            if (oldContent.equals(newContent)){
                subFlag = 0;
            }else if (!oldContent.equals(newContent)){
                subFlag = 1;
            }
            // The empty-result image is shown when the stripped text is empty and hidden
            // otherwise, before any request is made.
            if (newContent == null || newContent.equals("") || newContent.length() == 0){
                image_customerNull.setVisibility(View.VISIBLE);
            }else {
                image_customerNull.setVisibility(View.GONE);
            }

            if (subFlag == 1){
                // Moves the cursor to the end of the new text.
                et_searchCustomer.setSelection(newSearchName.length());
                // Cleared before the new request, so page 1 of the new keyword does not append to
                // the old results.
                memberInfoList.clear();
                if (newContent.length() > 0){
                    image_customerNull.setVisibility(View.GONE);
                    // a new keyword starts again from the first page
                    getMembers(1);
                }else if (newContent.length() == 0){
                    // With only spaces or nothing left, no request is sent and the empty image
                    // stays. The list is already cleared.
                    image_customerNull.setVisibility(View.VISIBLE);
                }
                membersAdapter.notifyDataSetChanged();
                // Ends any refresh that is in progress, since the list content was replaced.
                new FinishRefresh().execute();
            }
        }
    };

    /**
     * Has an empty background step. Its only effect is that onPostExecute calls onRefreshComplete
     * on the UI thread after the caller has returned.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            listview_member.onRefreshComplete();
            super.onPostExecute(aVoid);
        }
    }
}
