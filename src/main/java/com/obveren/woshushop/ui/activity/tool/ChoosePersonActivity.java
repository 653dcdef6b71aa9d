/*
 * Lets the user pick recipients from their friend list and hands the chosen ids back to the
 * caller. onCreate reads any ids chosen earlier from the intent and sends a PUT request. On
 * success the list is filled and a background task gives each person an initial letter, sorts the
 * list and pre-checks the earlier ids. When the task finishes, the adapter is installed and a
 * handler message builds the selection. initCommitList then rebuilds the selection and button
 * states after every tap, select-all or cancel-all.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ChatMinfoModule;
import com.obveren.woshushop.bean.result.AttentionPersonResult;
import com.obveren.woshushop.bean.result.ChoosePersonResult;
import com.obveren.woshushop.module.tool.ToolDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.ChooseCustomerAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.contacts.CharacterParser;
import com.obveren.woshushop.utils.contacts.PinyinComparator;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择客户
 */
public class ChoosePersonActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.btn_chooseAll)
    public LinearLayout btn_chooseAll;
    @InjectView(R.id.btn_cancelAll)
    public LinearLayout btn_cancelAll;
    @InjectView(R.id.btn_chooseAccomplish)
    public Button btn_chooseAccomplish;
    @InjectView(R.id.image_customerNull)
    public ImageView image_customerNull;
    @InjectView(R.id.mr_btn_accomplish)
    public MaterialRippleLayout mr_btn_accomplish;

    /**
     * Used only in the background task, to turn a name into pinyin so its first letter can become
     * the sort key.
     */
    private CharacterParser characterParser;// 汉字转拼音类
    private PinyinComparator pinyinComparator;

    /**
     * Looked up by hand in onCreate rather than injected. Pull-to-refresh is turned off, so it
     * acts as a plain list.
     */
    public PullToRefreshListView listViewChoosePerson;

    /**
     * Shared by the request callback, the background task, the adapter and the click handlers.
     * Each row's checked flag is the single source of the current selection.
     */
    public List<AttentionPersonResult> attentionPersonList = new ArrayList<AttentionPersonResult>();

    /**
     * Null until initSelect runs, and rebuilt by initCommitList. It holds one ChoosePersonResult
     * carrying only the id of each checked person.
     */
    private List<ChoosePersonResult> mCommitFriendModels;

    /**
     * Replaced in onCreate by the "chooseList" intent extra, so it can be null. The background
     * task guards against that before matching ids.
     */
    private List<String>chooseList = new ArrayList<String>();


    @Override
    protected int setLayoutId() {
        return R.layout.choose_persons_layout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("选择收件人");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePersonActivity.this.finish();
            }
        });

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        listViewChoosePerson = (PullToRefreshListView)findViewById(R.id.listView_choosePerson);
        listViewChoosePerson.setMode(PullToRefreshBase.Mode.DISABLED);


        // These ids are not applied here. The background task marks matching people checked, and
        // only after the list has been loaded and sorted.
        chooseList = getIntent().getStringArrayListExtra("chooseList");

        customerAList();

        listViewChoosePerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position runs one ahead of attentionPersonList, so position 1 maps to
                // index 0. Toggling the flag and calling initCommitList keeps the row, the count
                // and the buttons in step.
                AttentionPersonResult sortModel = attentionPersonList.get(position-1);
                sortModel.setChecked(!sortModel.isChecked());
                initCommitList();
            }
        });

        btn_chooseAll.setOnClickListener(this);
        btn_cancelAll.setOnClickListener(this);
        btn_chooseAccomplish.setOnClickListener(this);
    }

    /**
     * 查询客户列表
     */
    public void customerAList(){
        ChatMinfoModule chatMinfoModule = new ChatMinfoModule();
        chatMinfoModule.set_t(getToken());
        chatMinfoModule.set_v("b");
        HttpCommonUtils.httpPut(this, "u/friends?_s=1", chatMinfoModule,
                "用户列表", new HttpDoneListener() {
                    @Override
                    public void requestSuccess(Object jsonResp, String action) {
                        ToolDao toolDao = new ToolDao();
                        String result = (String) jsonResp;
                        List<AttentionPersonResult>attentionPersonResults = toolDao.getAttentionList(result);
                        // Results are appended rather than replacing the list, so a second call to
                        // customerAList would add the same people again. When nothing comes back,
                        // the placeholder image replaces the list and the finish button.
                        attentionPersonList.addAll(attentionPersonResults);
                        if (attentionPersonList.size() == 0){
                            image_customerNull.setVisibility(View.VISIBLE);
                            listViewChoosePerson.setVisibility(View.GONE);
                            mr_btn_accomplish.setVisibility(View.GONE);
                        }else{
                            image_customerNull.setVisibility(View.GONE);
                            listViewChoosePerson.setVisibility(View.VISIBLE);
                            mr_btn_accomplish.setVisibility(View.VISIBLE);
                        }
                        // Runs even when the list is empty. In that case the task returns -1, so
                        // no adapter is set and no selection is built.
                        setList();

                    }

                    @Override
                    public void requestEmpty(String emptyMsg, String action) {

                    }

                    @Override
                    public void requestFailed(int failedCode, String failedMsg, String action) {
                        showToast(failedMsg);
                    }
                });
    }





    /**
     * 初始化list
     */
    public void initList() {
        for (int i = 0; i < 2; i++) {
            AttentionPersonResult attentionPersonResult = new AttentionPersonResult();
            attentionPersonResult.setName("吧");
            attentionPersonList.add(attentionPersonResult);
        }
        for (int i = 0; i < 4; i++) {
            AttentionPersonResult attentionPersonResult = new AttentionPersonResult();
            attentionPersonResult.setName("可");
            attentionPersonList.add(attentionPersonResult);
        }
        for (int i = 0; i < 5; i++) {
            AttentionPersonResult attentionPersonResult = new AttentionPersonResult();
            attentionPersonResult.setName("中");
            attentionPersonList.add(attentionPersonResult);
        }
        for (int i = 0; i < 3; i++) {
            AttentionPersonResult attentionPersonResult = new AttentionPersonResult();
            attentionPersonResult.setName("啊");
            attentionPersonList.add(attentionPersonResult);
        }
    }

    private ChooseCustomerAdapter chooseCustomerAdapter;
    public void setList(){
        AsyncTaskConstact asyncTaskConstact = new AsyncTaskConstact();
        asyncTaskConstact.execute();
    }
    private class AsyncTaskConstact extends AsyncTask<Integer,Integer,Integer>{

        @Override
        protected Integer doInBackground(Integer... params) {
            int result = -1;
            if (attentionPersonList != null && attentionPersonList.size() != 0){
                for (int i = 0;i < attentionPersonList.size();i ++){
                    AttentionPersonResult attentionPerson = attentionPersonList.get(i);
                    String pinyin = characterParser.getSelling(attentionPerson.getName());
                    if (pinyin != null && !pinyin.equalsIgnoreCase("")){
                        // The first pinyin character, upper-cased, becomes the section letter: a
                        // name read as "zhang" gets "Z". A digit, a symbol or an empty result
                        // falls back to "#".
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        if (sortString.matches("[A-Z]")) {
                            attentionPerson.setSortLetters(sortString.toUpperCase());
                        } else {
                            attentionPerson.setSortLetters("#");
                        }
                    }else{
                        attentionPerson.setSortLetters("#");
                    }

                }

                // The sort must come before the id matching and the adapter, because list indexes
                // change here. Row clicks index straight into this list.
                Collections.sort(attentionPersonList, pinyinComparator);

                if (chooseList != null && chooseList.size() != 0){
                    if (attentionPersonList != null && attentionPersonList.size() != 0){
                        for (int i = 0;i < chooseList.size();i ++){
                            for (int j = 0;j < attentionPersonList.size();j ++){
                                String chooseId = chooseList.get(i);
                                String id = attentionPersonList.get(j).getId();
                                // The match ignores case. Each earlier id is checked against every
                                // person, so an id that appears more than once only re-checks the
                                // same row.
                                if (chooseId.equalsIgnoreCase(id)){
                                    attentionPersonList.get(j).setChecked(true);
                                }
                            }
                        }
                    }
                }

                result = 1;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1){
                chooseCustomerAdapter = new ChooseCustomerAdapter(ChoosePersonActivity.this,attentionPersonList);
                listViewChoosePerson.setAdapter(chooseCustomerAdapter);

                // Selection setup goes through mHandler instead of running inline. initSelect then
                // runs as a later message on the thread the handler was created on, after the
                // adapter has been set.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }
    }

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    initSelect();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * mCommitFriendModels must exist before initCommitList clears it. This lazy creation is the
     * only place it is set, so initCommitList depends on this message having arrived.
     */
    private void initSelect(){

        if (mCommitFriendModels == null){
            mCommitFriendModels = new ArrayList<ChoosePersonResult>();
        }

        initCommitList();
    }

    private void initCommitList(){
        // The adapter already exists once the task has finished. The null branch only covers a
        // call that comes earlier, and builds the adapter over the same shared list.
        if (chooseCustomerAdapter == null){
            chooseCustomerAdapter = new ChooseCustomerAdapter(ChoosePersonActivity.this,attentionPersonList);
            listViewChoosePerson.setAdapter(chooseCustomerAdapter);
        }else{
            chooseCustomerAdapter.notifyDataSetChanged();
        }

        // The selection is rebuilt from the checked flags each time rather than updated row by
        // row. This way select-all, cancel-all and single taps all give a consistent count.
        mCommitFriendModels.clear();
        for (int i = 0; i < attentionPersonList.size(); i++) {
            if (attentionPersonList.get(i).isChecked()) {
                ChoosePersonResult choosePerson = new ChoosePersonResult();
                AttentionPersonResult sortModel = attentionPersonList.get(i);
                choosePerson.setId(sortModel.getId());
                mCommitFriendModels.add(choosePerson);
            }else{
                mCommitFriendModels.remove(attentionPersonList.get(i));
            }
        }

        // If all 5 of 5 people are checked, cancel-all is shown; with 3 of 5, select-all is shown.
        // An empty list counts as 0 of 0, so cancel-all shows.
        if (mCommitFriendModels.size() == attentionPersonList.size()){
            btn_chooseAll.setVisibility(View.GONE);
            btn_cancelAll.setVisibility(View.VISIBLE);
        } else if (mCommitFriendModels.size() != attentionPersonList.size()){
            btn_chooseAll.setVisibility(View.VISIBLE);
            btn_cancelAll.setVisibility(View.GONE);
        }

        // With 3 people checked, the button reads "完成（3）" on the active background. With none
        // checked, it reverts to plain "完成" on the inactive background.
        if (mCommitFriendModels == null || mCommitFriendModels.size() == 0){
            btn_chooseAccomplish.setBackground(getResources().getDrawable(R.drawable.woshu_btnno_bg));
            btn_chooseAccomplish.setText("完成");
        }else{
            btn_chooseAccomplish.setBackground(getResources().getDrawable(R.drawable.woshu_shop_bg));
            btn_chooseAccomplish.setText("完成（"+mCommitFriendModels.size()+"）");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_chooseAll:
                // Like cancel-all, this sets every flag and then rebuilds through initCommitList.
                // That step needs mCommitFriendModels to have been created by initSelect.
                if (attentionPersonList != null && attentionPersonList.size() != 0){

                    for (int i = 0;i < attentionPersonList.size();i ++){
                        attentionPersonList.get(i).setChecked(true);
                    }
                    initCommitList();

                }
                break;
            case R.id.btn_cancelAll:
                if (attentionPersonList != null && attentionPersonList.size() != 0){

                    for (int i = 0;i < attentionPersonList.size();i ++){
                        attentionPersonList.get(i).setChecked(false);
                    }
                    initCommitList();
                }
                break;
            case R.id.btn_chooseAccomplish:
                // With nothing selected, the tap does nothing and the screen stays open.
                if (mCommitFriendModels != null && mCommitFriendModels.size() != 0){

                    ArrayList<String>mCommitePersonIdList = new ArrayList<>();
                    for (int i = 0;i < mCommitFriendModels.size();i ++){
                        mCommitePersonIdList.add(mCommitFriendModels.get(i).getId());
                    }
                    // The result carries the selection twice: the ChoosePersonResult list as a
                    // Serializable under "chooseList", and the plain ids under "chooseList_s".
                    Intent intent = new Intent(ChoosePersonActivity.this,SendMessageActivity.class);
                    intent.putExtra("chooseList",(Serializable)mCommitFriendModels);
                    intent.putStringArrayListExtra("chooseList_s",mCommitePersonIdList);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}
