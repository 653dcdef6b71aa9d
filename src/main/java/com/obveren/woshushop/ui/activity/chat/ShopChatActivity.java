/*
 * Runs a shop-side chat screen with one customer, identified by the idhash and customer fields
 * read from the launch intent. History is first filled from a local cache of up to ten messages
 * and then topped up through the chat/body request: history "0" results are appended after the
 * last known id, while a pull-down sends history "1" with the earliest id and prepends what comes
 * back. Sending text or a picked photo goes through chat/send, and each success, like each
 * com.obveren.chatUnreadTotal broadcast while the screen is resumed, refetches from the last shown
 * message. Successful fetches call chat/read and, when chatList is not empty, rewrite the cache
 * with its last ten entries. A bottom panel of extra actions and the soft keyboard are toggled
 * against each other.
 */
package com.obveren.woshushop.ui.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lling.photopicker.PhotoPickerActivity;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.ChatNativeBean;
import com.obveren.woshushop.bean.params.ChatDetailModule;
import com.obveren.woshushop.bean.params.ChatDetailSetModule;
import com.obveren.woshushop.bean.params.SendMessageModule;
import com.obveren.woshushop.bean.params.SendMessagePModule;
import com.obveren.woshushop.bean.result.ChatDetailInfo;
import com.obveren.woshushop.bean.result.ChatDetailList;
import com.obveren.woshushop.manage.DialogManager;
import com.obveren.woshushop.module.chat.ChatDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.card.CustomerHaveCardActivity;
import com.obveren.woshushop.ui.activity.customer.CustomerInfoActivity;
import com.obveren.woshushop.ui.activity.customer.GiveIntegrationActivity;
import com.obveren.woshushop.ui.activity.customer.SetPrivilegeActivity;
import com.obveren.woshushop.ui.adapter.ChatInfoAdapter;
import com.obveren.woshushop.utils.DBUtils;
import com.obveren.woshushop.utils.FileUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.OtherUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

public class ShopChatActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.btn_other)
    public LinearLayout btn_other;
    @InjectView(R.id.btn_send)
    public Button btn_send;
    @InjectView(R.id.et_sendWords)
    public EditText et_sendWords;
    @InjectView(R.id.rl_otherAction)
    public RelativeLayout rl_otherAction;
    @InjectView(R.id.btn_givePrivilege)
    public LinearLayout btn_givePrivilege;
    @InjectView(R.id.btn_giveIntegral)
    public LinearLayout btn_giveIntegral;
    @InjectView(R.id.btn_takePhoto)
    public LinearLayout btn_takePhoto;
    @InjectView(R.id.btn_customerDeatil)
    public LinearLayout btn_customerDeatil;
    @InjectView(R.id.btn_swipingCard)
    public LinearLayout btn_swipingCard;

    /**
     * Found with findViewById rather than injected; its inner ListView's transcript mode is
     * switched between always-scroll, for appended messages, and normal, for prepended history, so
     * older messages added at the top do not force a jump to the bottom.
     */
    public PullToRefreshListView chatListview;
    private String customerId;
    private String customerName;
    private String customerAvatar;
    private String chatId;
    /**
     * Unread count passed in the intent as a string; after each successful fetch it is parsed with
     * Integer.parseInt to decide how many messages chat/read marks.
     */
    private String unread;//未读信息条数
    private ChatInfoAdapter chatInfoAdapter;
    /**
     * Shared with the adapter, so changes appear only after notifyDataSetChanged. Index 0 supplies
     * the anchor id for pull-down fetches and the last index the anchor for newer fetches.
     */
    private List<ChatDetailInfo> chatList = new ArrayList<>();
    private String ownId;
    private String ownAvatar;
    private String idhash;
    /**
     * Anchor id used when chatList is empty; onCreate sets it to "0", and sendMessage,
     * sendMessagePicture and the receiver fall back to it. addLocalList's parameter of the same
     * name shadows this field, so the ids computed there go only into that call's own request.
     */
    private String lastId;
    private MyReceive2 myReceive;
    /**
     * Set to 0 in onResume and 1 in onDestroy; the broadcast receiver refetches only while it is
     * 0. onPause and onStop leave it unchanged.
     */
    private int currentActivity;//0-》在活动里面，1-》不在活动里面
    /**
     * Request code for the photo picker, matched again in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    private Gson gson = new Gson();
    @Override
    protected int setLayoutId() {
        return R.layout.shop_chat;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields; every listener attached below dereferences them, so this
        // has to come before those calls.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerID");
        customerName = intent.getStringExtra("customerName");
        customerAvatar = intent.getStringExtra("customerAvatar");
        chatId = intent.getStringExtra("chatID");
        idhash = intent.getStringExtra("idhash");
        unread = intent.getStringExtra("unread");

        setToolbarTitle(customerName);
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chatListview = (PullToRefreshListView)findViewById(R.id.chat_listview);
        // The adapter needs both sides' ids and avatars; the shop's own come from shared
        // preferences under user_id and user_avatar, defaulting to empty strings.
        ownId = sharedPreferences.getString("user_id","");
        ownAvatar = sharedPreferences.getString("user_avatar","");
        // Initial load uses history "0" with anchor "0"; addLocalList may replace the anchor with
        // the last cached id before the network fetch.
        String history = "0";
        lastId = "0";
        addLocalList(history,lastId);
        // Created after addLocalList returns, so it replaces any adapter addLocalList set up from
        // the cache, while still wrapping the same chatList.
        chatInfoAdapter = new ChatInfoAdapter(this,chatList,customerId,customerAvatar,ownId,ownAvatar);
        chatListview.setAdapter(chatInfoAdapter);
        chatInfoAdapter.notifyDataSetChanged();
        // Only pulling down from the top is enabled, which is why onPullUpToRefresh is left empty.
        chatListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        chatListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With messages shown, requests history "1" anchored at the first message's id,
                // and the request callback prepends the results; in both branches FinishRefresh is
                // what ends the refresh indicator.
                if (chatList != null && chatList.size() != 0){
                    String history = "1";
                    getChatDetailList(history,String.valueOf(chatList.get(0).getId()));
                    chatInfoAdapter.notifyDataSetChanged();
                    new FinishRefresh().execute();
                }else{
                    //下拉已经没有数据啦
                    chatInfoAdapter.notifyDataSetChanged();
                    new FinishRefresh().execute();
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        btn_other.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        btn_givePrivilege.setOnClickListener(this);
        btn_giveIntegral.setOnClickListener(this);
        et_sendWords.setOnClickListener(this);
        btn_customerDeatil.setOnClickListener(this);
        btn_takePhoto.setOnClickListener(this);
        btn_swipingCard.setOnClickListener(this);

        chatListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a message closes the action panel and the keyboard; scrolling below does
                // the same.
                rl_otherAction.setVisibility(View.GONE);
                hideSoftInput();
            }
        });

        chatListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                rl_otherAction.setVisibility(View.GONE);
                hideSoftInput();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The action panel starts visible; focusing the text field or tapping the list hides it
        // again.
        rl_otherAction.setVisibility(View.VISIBLE);

        et_sendWords.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus swaps the panel for the keyboard and switches to always-scroll so
                // the newest messages stay in view.
                if (hasFocus) {
                    rl_otherAction.setVisibility(View.GONE);
                    showSoftInput();
                    chatListview.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                }
            }
        });

        et_sendWords.addTextChangedListener(mTextWatcher);
        // Attaches the editor action listener, so the keyboard's send key also sends.
        setSoftInput();

        // Registered once here and unregistered in onDestroy; broadcasts only trigger work while
        // currentActivity is 0.
        if (myReceive == null) {
            // 注册广播
            myReceive = new MyReceive2();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.obveren.chatUnreadTotal");
            registerReceiver(myReceive,intentFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSoftInput();
        // Marks the screen as active for the broadcast receiver each time it returns to the
        // foreground.
        currentActivity = 0;
        LoggerUtils.e("状态：" + "resume");
    }
    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, and currentActivity is set to 1
        // only afterwards.
        if (myReceive != null) {
            unregisterReceiver(myReceive);
        }
        super.onDestroy();
        currentActivity = 1;
        LoggerUtils.e("状态："+ "destory");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggerUtils.e("状态："+ "stop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerUtils.e("状态：" + "pause");
    }

    /**
     * 获取历史消息记录
     */
    public void getChatDetailList(final String history ,final String lastid){
        // Connectivity is checked through MainActivity.instance; when offline only a toast appears
        // and no request is made.
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)){
            showToast("网络不给力，请稍后再试");
        }else{
            // The request carries the token, the anchor id, this chat's idhash and the history
            // flag; the callback treats "0" results as newer and appends them, "1" results as
            // older and prepends them.
            ChatDetailModule chatDetailModule = new ChatDetailModule();
            chatDetailModule.set_t(getToken());
            chatDetailModule.setLastid(lastid);
            chatDetailModule.setIdhash(idhash);
            chatDetailModule.setHistory(history);
            chatDetailModule.set_v("b");
            HttpCommonUtils.httpPut(ShopChatActivity.this, "chat/body?_s=1", chatDetailModule,
                    "聊天详情", new HttpDoneListener() {
                        @Override
                        public void requestSuccess(Object obj, String action) {
                            DialogManager.dimissDialog();
                            ChatDao chatDao = new ChatDao();
                            String result = (String) obj;
                            ChatDetailList chatDetailList = chatDao.getChatDetailList(result);
                            List<ChatDetailInfo> needChatDetailList = chatDetailList.getList();
                            // Appending: always-scroll keeps the list at the bottom so the new
                            // messages come into view.
                            if (history.equalsIgnoreCase("0")){
                                chatListview.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                                chatList.addAll(needChatDetailList);
                                chatInfoAdapter.notifyDataSetChanged();
                            }else if(history.equalsIgnoreCase("1")){
                                // Prepending: normal transcript mode keeps the current position;
                                // an empty or null result changes nothing.
                                chatListview.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                                if (needChatDetailList != null && needChatDetailList.size() != 0){
                                    chatList.addAll(0,needChatDetailList);
                                }
                            }
                            chatInfoAdapter.notifyDataSetChanged();
                            // Example: unread "3" marks 3 messages read whatever arrived; unread
                            // "0" with 5 returned messages marks 5; unread "0" with none returned
                            // skips chat/read.
                            int read = Integer.parseInt(unread);
                            if (read == 0){
                                if (needChatDetailList != null && needChatDetailList.size() != 0){
                                    setChatState(needChatDetailList.size());
                                }
                            }else{
                                setChatState(read);
                            }

                            // The cache is rewritten after every fetch that leaves messages in
                            // chatList.
                            if (chatList.size() != 0){
                                saveLocalChat();
                            }
                        }

                        @Override
                        public void requestEmpty(String message, String action) {

                        }

                        @Override
                        public void requestFailed(int failedCode, String failedMessage, String action) {
                            // Failure shows the server message and dismisses any loading dialog,
                            // such as the one sendMessagePicture opens.
                            showToast(failedMessage);
                            DialogManager.dimissDialog();
                        }
                    });
        }
    }

    /**
     * 先从本地添加缓存的最新的十条记录，然后根据网络请求的情况做出相应的处理
     */
    public void addLocalList(String history,String lastId){
        // With a cached entry holding messages and history "0", the cached messages fill chatList,
        // a new adapter is set and the anchor becomes the last cached id; with history "1" the
        // anchor becomes chatList's first id. A cached entry with no messages resets the anchor to
        // "0" for the initial load. With no cached entry the incoming anchor is used unchanged.
        ChatNativeBean myChatNativeBean = findLocalChat();
        if (myChatNativeBean != null){
            String chatListStr = myChatNativeBean.getChatListStr();
            List<ChatDetailInfo> mylocalChatList = gson.fromJson(chatListStr,new TypeToken<List<ChatDetailInfo>>(){}.getType());
            if (mylocalChatList != null && mylocalChatList.size() != 0){
                LoggerUtils.e("本地聊天缓存条数："+mylocalChatList.size());
                if (history.equalsIgnoreCase("0")){//初始化加载聊天记录
                    chatList.addAll(mylocalChatList);
                    //最多加载本地缓存的十条记录
                    chatInfoAdapter = new ChatInfoAdapter(ShopChatActivity.this,chatList,customerId,customerAvatar,ownId,ownAvatar);
                    chatListview.setAdapter(chatInfoAdapter);
                    chatInfoAdapter.notifyDataSetChanged();
                    // Example: cached ids 41 to 50 give anchor "50", so the fetch asks relative to
                    // id 50 and its appended results follow the cached ones.
                    lastId = String.valueOf(mylocalChatList.get(mylocalChatList.size()-1).getId());
                }else if(history.equalsIgnoreCase("1")){//说明还得往前加载缓存数据，判断是否有比当前聊天详情最前面一条更新的数据
                    lastId = String.valueOf(chatList.get(0).getId());
                }
            }else{
                if (history.equalsIgnoreCase("0")){//初始化加载聊天记录
                    lastId = "0";
                }else if(history.equalsIgnoreCase("1")){//说明还得往前加载缓存数据，判断是否有比当前聊天详情最前面一条更新的数据
                    lastId = String.valueOf(chatList.get(0).getId());
                }
            }
        }
        LoggerUtils.e("最后一条数据的lastid："+lastId);
        //如果本地有缓存记录，则说明已经重新给lastId赋值过了
        //如果没有缓存记录的话，那么初始化加载时，将得到的lastId改为0，分页加载时，保持原值
        getChatDetailList(history,lastId);
    }

    /**
     * 根据idhash查找与顾客之间的聊天记录
     */
    public ChatNativeBean findLocalChat() {
        // Loads every cached row and scans all of them; idhash matches ignore case and a later
        // match replaces an earlier one, so the last match in findAll order wins. Returns null
        // when none match.
        List<ChatNativeBean> nativeBeans = DBUtils.findAll(
                ChatNativeBean.class);
        ChatNativeBean returnBean = null;
        for (ChatNativeBean bean:nativeBeans) {
            if(idhash.equalsIgnoreCase(bean.getIdHash())) {
                returnBean = bean;
            }
        }
        return returnBean;
    }

    /**
     * 保存最新聊天详情的十条消息
     */
    public void saveLocalChat(){
        // Stores only the last ten entries of chatList: sizes 1 to 9 are stored whole, size 10 or
        // more stores indexes size-10 to size-1, and an empty list stores nothing. Example: 25
        // messages store indexes 15 to 24. Each write goes through updateWithIdhash keyed by this
        // chat's idhash.
        if (chatList.size() > 0 && chatList.size() < 10){
            ChatNativeBean nativeBean =  new ChatNativeBean();
            String gsonStr = gson.toJson(chatList);
            nativeBean.setIdHash(idhash);
            nativeBean.setChatListStr(gsonStr);
            new ChatDao().updateWithIdhash(nativeBean,idhash);
        }else if(chatList.size() >= 10){
            List<ChatDetailInfo> localList = new ArrayList<ChatDetailInfo>();
            for (int i = chatList.size() - 10;i<chatList.size();i++ ){
                localList.add(chatList.get(i));
            }
            ChatNativeBean nativeBean =  new ChatNativeBean();
            String gsonStr = gson.toJson(localList);
            nativeBean.setIdHash(idhash);
            nativeBean.setChatListStr(gsonStr);
            new ChatDao().updateWithIdhash(nativeBean,idhash);
        }
    }

    /**
     * 将未读的消息设置为已读
     */
    public void setChatState(int read){
        // Sends the count to chat/read for this customer with role codes "0" and "1"; none of the
        // three callbacks acts on the outcome.
        ChatDetailSetModule chatDetailSetModule = new ChatDetailSetModule();
        chatDetailSetModule.set_t(getToken());
        chatDetailSetModule.setFrom_role("0");
        chatDetailSetModule.setTo(customerId);
        chatDetailSetModule.setTo_role("1");
        chatDetailSetModule.set_v("b");
        chatDetailSetModule.setRead(read);
        HttpCommonUtils.httpPut(ShopChatActivity.this, "chat/read?_s=1", chatDetailSetModule,
                "将未读设置为已读", new HttpDoneListener() {
                    @Override
                    public void requestSuccess(Object obj, String action) {

                    }

                    @Override
                    public void requestEmpty(String message, String action) {

                    }

                    @Override
                    public void requestFailed(int failedCode, String failedMessage, String action) {

                    }
                });
    }

    /**
     * 给编写信息的区域设置软键盘
     */
    public void setSoftInput(){
        et_sendWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Reacts to the IME send action or an Enter key event. Text that is empty after
                // trimming, or for which OtherUtils.isHaveNull returns 0, is just cleared and
                // false is returned; otherwise the text is sent, the field cleared and true
                // returned to consume the event.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String newSendWord = et_sendWords.getText().toString().trim();
                    if (newSendWord == null || newSendWord.length() == 0 ||
                            OtherUtils.isHaveNull(newSendWord) == 0) {
                        et_sendWords.setText("");
                    } else {
                        sendMessage(newSendWord);
                        et_sendWords.setText("");
                        handled = true;
                    }
                }
                return handled;
            }
        });
    }

    /**
     * 发送消息
     * @param newSendWord
     */
    public void sendMessage(String newSendWord){
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)){
            showToast("网络不给力，请稍后再试");
        }else{
            // The send button passes the trimmed text without its own check, so empty text is
            // dropped here.
            if (newSendWord != null && !newSendWord.equalsIgnoreCase("")){
                SendMessageModule sendMessageModule = new SendMessageModule();
                sendMessageModule.set_t(getToken());
                sendMessageModule.setFrom_role("0");
                sendMessageModule.setTo_role("1");
                sendMessageModule.setTo(customerId);
                // Text goes as type "0" with a string body; sendMessagePicture uses "1" with a
                // byte body.
                sendMessageModule.setType("0");
                sendMessageModule.setBody(newSendWord);
                sendMessageModule.set_v("b");
                HttpCommonUtils.httpPut(ShopChatActivity.this, "chat/send?_s=1", sendMessageModule,
                        "发送消息", new HttpDoneListener() {
                            @Override
                            public void requestSuccess(Object obj, String action) {
                                // On success, refetches with history "0" anchored at the last
                                // shown message's id, or at lastId when nothing is shown, so new
                                // messages from the server are appended.
                                if (chatList != null && chatList.size() != 0){
                                    String history = "0";
                                    getChatDetailList(history,String.valueOf(chatList.get
                                            (chatList.size()-1).getId()));
                                }else{
                                    String history = "0";
                                    getChatDetailList(history,lastId);
                                }
                            }

                            @Override
                            public void requestEmpty(String message, String action) {

                            }

                            @Override
                            public void requestFailed(int failedCode, String failedMessage,
                                                      String action) {
                                showToast(failedMessage);
                            }
                        });
            }
        }
    }

    /**
     * 发送图片
     */
    public void sendMessagePicture(String picture){
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)){
            showToast("网络不给力，请稍后再试");
        }else{
            if (picture != null && !picture.equalsIgnoreCase("")){
                // The loading dialog opened here is dismissed in both the success and failure
                // callbacks.
                DialogManager.showLoading(ShopChatActivity.this);
                LoggerUtils.e("图片："+picture);
                // The whole picked file is read into memory and sent as the message body.
                byte[] bt = FileUtils.getByteArrayFromFile(FileUtils.getFile2(picture).getAbsolutePath());
                LoggerUtils.e("图片二进制流：" + bt);
                SendMessagePModule sendMessageModule = new SendMessagePModule();
                sendMessageModule.set_t(getToken());
                sendMessageModule.setFrom_role("0");
                sendMessageModule.setTo_role("1");
                sendMessageModule.setTo(customerId);
                sendMessageModule.setType("1");
                sendMessageModule.setBody(bt);
                sendMessageModule.set_v("b");
                HttpCommonUtils.httpPut(ShopChatActivity.this, "chat/send?_s=1", sendMessageModule,
                        "发送消息_图", new HttpDoneListener() {
                            @Override
                            public void requestSuccess(Object obj, String action) {
                                DialogManager.dimissDialog();
                                // Same refetch as after a text send: anchored at the last shown
                                // id, or at lastId on an empty list.
                                if (chatList != null && chatList.size() != 0){
                                    String history = "0";
                                    getChatDetailList(history,String.valueOf(chatList.get
                                            (chatList.size()-1).getId()));
                                }else{
                                    String history = "0";
                                    getChatDetailList(history,lastId);
                                }
                            }

                            @Override
                            public void requestEmpty(String message, String action) {

                            }

                            @Override
                            public void requestFailed(int failedCode, String failedMessage,
                                                      String action) {
                                DialogManager.dimissDialog();
                                showToast(failedMessage);
                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send:
                // Sends the trimmed text and then clears the field, whether or not the send was
                // accepted.
                String newSendWord = et_sendWords.getText().toString().trim();
                sendMessage(newSendWord);
                et_sendWords.setText("");
                break;
            case R.id.btn_customerDeatil:
                Intent intent = new Intent(ShopChatActivity.this, CustomerInfoActivity.class);
                intent.putExtra("customerID",customerId);
                startActivity(intent);
                break;
            case R.id.et_sendWords:
                rl_otherAction.setVisibility(View.GONE);
                showSoftInput();
                chatListview.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                break;
            case R.id.btn_other:
                //在其他动作布局和软键盘之间切换
                if (rl_otherAction.getVisibility() == View.VISIBLE){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            rl_otherAction.setVisibility(View.GONE);
                        }
                    },0);
                    et_sendWords.setFocusable(true);
                    et_sendWords.setFocusableInTouchMode(true);
                    et_sendWords.requestFocus();
                    showSoftInput();
                }else{
                    hideSoftInput();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            rl_otherAction.setVisibility(View.VISIBLE);
                        }
                    },50);
                }
                // Set after either branch so the list stays scrolled to the newest message while
                // the bottom area changes size.
                chatListview.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                break;
            case R.id.btn_givePrivilege:
                Intent intentPrivilege = new Intent(ShopChatActivity.this,SetPrivilegeActivity.class);
                intentPrivilege.putExtra("customerId",customerId);
                startActivity(intentPrivilege);
                break;
            case R.id.btn_giveIntegral:
                Intent intentIntegral = new Intent(ShopChatActivity.this,GiveIntegrationActivity.class);
                intentIntegral.putExtra("customerId",customerId);
                intentIntegral.putExtra("customerName",customerName);
                intentIntegral.putExtra("customerAvatar",customerAvatar);
                startActivity(intentIntegral);
                break;
            case R.id.btn_takePhoto:
                Intent intentPhoto = new Intent(this, PhotoPickerActivity.class);
                boolean showCamera = true;
                int maxNum = 0;
                int selectedMode = 0;
                // These extras configure the picker; its selection comes back to onActivityResult
                // under PICK_PHOTO.
                intentPhoto.putExtra("is_show_camera", showCamera);
                intentPhoto.putExtra("select_mode", selectedMode);
                intentPhoto.putExtra("max_num", maxNum);
                startActivityForResult(intentPhoto, PICK_PHOTO);
                break;
            case R.id.btn_swipingCard:
                Intent intentCard = new Intent(ShopChatActivity.this,CustomerHaveCardActivity.class);
                intentCard.putExtra("customerID",customerId);
                intentCard.putExtra("customerName",customerName);
                intentCard.putExtra("customerAvatar",customerAvatar);
                startActivity(intentCard);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片返回
        if (requestCode == PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Only the first returned path is sent; any result code other than RESULT_OK sends
                // nothing.
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                Log.e("圖片result列表:",result.toString());
                String strPath = result.get(0);
                Log.e("图片result具体地址:",strPath);
               sendMessagePicture(strPath);
            }
        }
    }

    /**
     * 显示软件盘
     */
    public void showSoftInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Requests the keyboard for the text field itself, with no flags.
        imm.showSoftInput(et_sendWords, 0);
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The hide request is tied to the text field's window token.
        imm.hideSoftInputFromWindow(et_sendWords.getWindowToken(), 0);
    }

    /**
     * TextWatcher是文本改变监听
     * beforeTextChanged()方法是文本变化前被调用的方法
     * onTextChanged()是文本开始变化，正变化时被调用的方法
     * afterTextChanged()是文本被改变之后调用的方法
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private String sendWord;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            sendWord = et_sendWords.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 */
            editStart = et_sendWords.getSelectionStart();
            editEnd = et_sendWords.getSelectionEnd();
            String newSendWord = et_sendWords.getText().toString();
            // Blank text shows the other-actions button and hides send; any other text does the
            // reverse, so the two buttons swap as the user types.
            if (newSendWord == null || newSendWord.length() == 0 || OtherUtils.isHaveNull
                    (newSendWord) == 0) {
                btn_other.setVisibility(View.VISIBLE);
                btn_send.setVisibility(View.GONE);
            } else {
                btn_other.setVisibility(View.GONE);
                btn_send.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Does no background work; its onPostExecute runs on the main thread after the pull-down
     * callback has returned, and that is where onRefreshComplete hides the refresh indicator.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            chatListview.onRefreshComplete();
            super.onPostExecute(aVoid);
        }
    }
    private class MyReceive2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // While the screen is active, refetches with history "0" from the last shown id, or
            // from lastId when the list is empty; otherwise the broadcast is ignored.
            if (currentActivity == 0){//在界面中
                if (chatList != null && chatList.size() != 0){
                    String history = "0";
                    getChatDetailList(history,String.valueOf(chatList.get
                            (chatList.size()-1).getId()));
                }else{
                    String history = "0";
                    getChatDetailList(history,lastId);
                }
            }
        }
    }
}
