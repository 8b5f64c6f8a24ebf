/*
 * Runs one chat conversation screen: onCreate finds the views, binds listeners, builds the emoji
 * pager and then loads the conversation cache chosen by the intent's id, registering this activity
 * as its listener. Text, picked images and hold-to-record audio are stamped, added to the list
 * adapter at once and appended to the conversation cache, whose callback refreshes the list or
 * shows an error. The emoji panel and the attach panel share one bottom frame, and the toggle
 * methods keep that frame, the soft keyboard, the editor and the voice button in matching states.
 * The listener registration is cleared in onDestroy and when onNewIntent switches conversations.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.util.ExpressionManager;
import com.bradeno.tradeowner.common.view.CustomToast;
import com.bradeno.tradeowner.contact.entity.ViewHolder;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.tfmessage.business.model.cache.MessagePageCache;
import com.bradeno.tradeowner.tfmessage.business.model.cache.OnMessageAddedListener;
import com.bradeno.tradeowner.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.FileMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageExtra;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageStatu;
import com.bradeno.tradeowner.trade.interf.Reloadable;
import com.bradeno.tradeowner.trade.interf.TradeListener;
import com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 聊天对话的界面活动类
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, OnMessageAddedListener,
        HisListView.OnRefreshListener, BaseMessageAdapter.MessageActionListener {
    /**
     * onActivityResult switches on these two request codes; 5 is passed when the image selector is
     * started.
     */
    private static final int REQUEST_PICK_IMAGE = 5;// 图片选择请求的代码
    private static final int REQUEST_REMAIN_CALL = 7;// 剩余电话呼叫请求的代码
    private LJTitleBar titleBar;// 标题条
    private TextView titleView;
    ImageButton attachButton;// 附加功能按钮

    private FrameLayout bottomPanel;// 底部面板，包含了：表情、附加
    LinearLayout appPanel;// 附加面板
    private LinearLayout smileyPanel;// 表情面板

    private EditText contentEditText;// 消息编辑框
    private ImageButton emotionButton;// 表情切换按钮
    private ImageButton sendPictureButton;
    private ImageButton extraButton;
    private Button voiceRecordButton;// 语音记录按钮
    private ImageButton modeButton;// 切换模式按钮
    private View editorPanel;// 编辑面板
    Button sendButton;// 发送按钮
    HisListView listView;// 聊天消息列表
    private LinearLayout pointLayout; // 表情滚动翻页圆点布局
    ViewPager viewPager;
    /**
     * Index-paired arrays read from resources in initExpressions: entry i of the names matches
     * entry i of the texts.
     */
    String[] expressionNames, expressionTexts;// 所有的表情文字、名称
    /**
     * Pages built by ExpressionManager; each inner list fills one GridView page of the emoji
     * pager.
     */
    private List<List<MessageExtra>> expressionGroups;// 功能符、表情的集合
    String pendingText = "";
    boolean expressionShown = false;
    int remainCallTime = 0;
    /**
     * Index 0 holds a blank view, followed by one grid per expression group; the pager and the
     * indicator dots share this indexing.
     */
    private ArrayList<View> expressionViews;// 表情GridView视图集合
    /**
     * One dot per entry of expressionViews, in the same order.
     */
    ArrayList<ImageView> indicatorViews;// 底部小圆点集合
    private List<com.bradeno.tradeowner.tfmessage.ui.SmileyAdapter> gridAdapters;// 表情面板GridView的适配器
    /**
     * A new object is created on every ACTION_DOWN of the voice button and stopped by
     * stopRecording.
     */
    AudioMessage currentVoice = null;// 当前语音录音对象
    private AudioRecordDialog recordingDialog;// 录音弹出对话框
    ChatMessageAdapter messageAdapter;// 聊天消息列表适配器

    private volatile boolean recording;

    /**
     * Conversation cache for this screen; this activity is its listener for incoming messages.
     */
    MessagePageCache conversation;// 会话

    TradeListener partyListener = new ChatCallListener(this);
    Reloadable operatorListener = new ChatAccountListener(this);

    /**
     * The order matters: bindListeners and initData dereference the fields set in initViews, and
     * initExpressions needs the pager and point layout found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_chatting);
        initViews();
        bindListeners();
        initExpressions();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleBar = (LJTitleBar) findViewById(R.id.chat_title);
        attachButton = (ImageButton) findViewById(R.id.chatting_attach_btn);
        bottomPanel = (FrameLayout) findViewById(R.id.chatting_bottom_panel);
        appPanel = (LinearLayout) findViewById(R.id.chatting_app_panel);
        smileyPanel = (LinearLayout) findViewById(R.id.chatting_smiley_panel);
        contentEditText = (EditText) findViewById(R.id.chatting_content_text);
        modeButton = (ImageButton) findViewById(R.id.chatting_mode_btn);
        voiceRecordButton = (Button) findViewById(R.id.voice_record_bt);
        sendPictureButton = (ImageButton) findViewById(R.id.app_panel_send_picture_btn);
        listView = (HisListView) findViewById(R.id.listv_chat);
        // With TRANSCRIPT_MODE_NORMAL the list follows new items only while its last row is
        // already visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        emotionButton = (ImageButton) findViewById(R.id.chatting_mode_emotion);
        editorPanel = findViewById(R.id.lly_editor_p);
        sendButton = (Button) findViewById(R.id.chatting_send_btn);
        pointLayout = (LinearLayout) findViewById(R.id.layout_point);
        viewPager = (ViewPager) findViewById(R.id.vp_contains);
        // The header is inflated without a parent and added here, before the list gets an adapter,
        // which older platform versions require.
        View header = LayoutInflater.from(this).inflate(
                R.layout.activity_list_prompt_view, null);
        listView.addHeaderView(header);
    }

    /**
     * 绑定视图监听器
     */
    private void bindListeners() {
        attachButton.setOnClickListener(this);
        emotionButton.setOnClickListener(this);
        sendPictureButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        contentEditText.setOnTouchListener(this);
        voiceRecordButton.setOnTouchListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new ChatItemClickListener(this));
        contentEditText.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * 初始化初始数据
     */
    @Override
    protected void initData() {
        // Falls back to -1 when the extra is missing; the cache returned for the id is used
        // without a null check, so callers must pass an id the facade knows.
        int id = getIntent().getIntExtra("conversationId", -1);
        conversation = MessageServiceFacade.getInstance().getConversation(id);
        conversation.setListener(this);
        titleBar.setActionText(conversation.getConversation().getPartyName());
        String uid = BradenoCommUtil.getOperId();
        // The operator's avatar URL is only fetched when none is saved yet.
        if (TextUtils.isEmpty(MessageServiceFacade.getInstance().getSavedAvatarUrl(uid))) {
            MessageServiceFacade.getInstance().fetchAvatarUrl(uid, new ChatRefreshCallback(this, this));
        }
        // Both steps run on every initData call, including the one made from onNewIntent.
        loadRemainCallTime();
        scrollToBottom();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // messageAdapter is checked for null because it may not exist yet; when it does, its rows
        // are redrawn on each return to the screen.
        if (messageAdapter!=null){
            messageAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 滚动聊天消息列表到最底端
     */
    private void scrollToBottom() {
        // Posting defers ChatInitRunnable to the UI thread's queue, after the list has been laid
        // out.
        listView.post(new ChatInitRunnable(this));
    }

    /**
     * 加载聊天消息
     */
    final void loadMessages() {
        // Requests the stored history for the current conversation id; the callback is bound to
        // this activity.
        ChatListLoadCallback callback = new ChatListLoadCallback(this, this);
        MessageServiceFacade.getInstance().loadHistory(
                conversation.getConversation().getId(), callback);
    }

    private void loadOlderMessages() {
        // Called from onRefresh, when the list's pull-to-refresh header fires, to page in earlier
        // messages.
        MessageServiceFacade.getInstance().loadOlderMessages(
                conversation.getConversation().getId(),
                new ChatMoreHistoryCallback(this, this));
    }

    /**
     * 同步操作
     */
    private void syncOperator() {
        // The party id is passed as null, so the lookup relies on the conversation's operator id
        // alone.
        MessageServiceFacade.getInstance().fetchPartyInfo(null, conversation
                .getConversation().getOperatorId(), new ChatPhoneLookupCallback(this, this));
    }

    /**
     * 加载剩余免费通话次数
     */
    private void loadRemainCallTime() {
        // The callback receives the remaining free call count for this operator session.
        MessageServiceFacade.getInstance().loadRemainCallTime(new ChatRemainCallTimeCallback(this, this));
    }

    /**
     * 初始化表情功能
     */
    private void initExpressions() {
        expressionNames = getResources().getStringArray(
                R.array.expressionNameArray);
        expressionTexts = getResources().getStringArray(
                R.array.expressionTextArray);
        // ExpressionManager is initialised only while no groups are held, so repeated calls reuse
        // the existing pages.
        if (expressionGroups == null
                || expressionGroups.size() == 0) {
            ExpressionManager.getInstance().init(expressionNames, expressionTexts, getApplication());
            expressionGroups = ExpressionManager.getInstance().pages;
        }

        // The three builders must run in this order: the indicators count expressionViews, and the
        // pager adapter wraps the same list.
        buildExpressionGrids();
        buildPageIndicator();
        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        // When AppUtil.clickFilter returns true the click is dropped before any branch runs.
        if (AppUtil.clickFilter()){
            return;
        }
        switch (v.getId()) {
            case R.id.chatting_attach_btn:// 附加功能切换
                toggleAppPanel();
                StatisticsApi.uploadStatistic(this, 120, new JSONObject(), true);
                break;
            case R.id.chatting_mode_btn:// 模式切换
                toggleVoiceMode();
                break;
            case R.id.chatting_mode_emotion:// 表情切换
                toggleEmotionPanel();
                break;
            case R.id.app_panel_send_picture_btn:// 发送图片
                pickImages();
                break;
            case R.id.chatting_send_btn:// 发送文本
                String text = contentEditText.getText().toString();
                // An empty editor sends nothing; text made only of spaces is still sent.
                if (text.length() != 0) {
                    sendText(text);
                    StatisticsApi.uploadStatistic(this, 119, new JSONObject(), true);

                }
                break;
        }
    }

    /**
     * 发送文本
     */
    private void sendText(String text) {
        // Text travels as a FileMessage whose file path holds the typed text; MessageSendCallback
        // relies on this type to clear the editor after success.
        ChatMessage chat = new FileMessage(true);
        chat.setFilePath(text);
        sendMessage(chat);
    }

    /**
     * 发送图片
     */
    private void sendImage(String path) {
        ChatMessage message = new ImageMessage(true);
        message.setFilePath(path);
        sendMessage(message);
    }

    /**
     * 处理录音
     */
    void handleRecording(AudioMessage audio) {
        // A null recording is ignored; otherwise validateDuration decides: 3004 and 3005 each show
        // a tip toast and the audio is dropped, and any other value sends it.
        if (audio != null) {
            int interval = audio.validateDuration();
            if (interval == 3004) {
                CustomToast toast = new CustomToast(this, R.string.transfarmsg_tip_audioshort);
                toast.show();
            } else if (interval == 3005) {
                CustomToast toast = new CustomToast(this, R.string.transfarmsg_tip_audiolong);
                toast.show();
            } else {
                sendMessage(audio);
            }
        }
    }

    /**
     * 发送一条消息
     */
    private void sendMessage(ChatMessage chat) {
        // Stamps the party name, the current time and the Sending status before the message is
        // shown, so the row appears immediately in its pending state.
        if (chat != null) {
            chat.setExtension(conversation.getConversation().getPartyName());
            chat.setTime(System.currentTimeMillis());
            chat.setStatus(MessageStatu.Sending);
            // The scroll is posted, so it runs after addItem below has put the new row into the
            // list.
            scrollToLast();
            // An audio message whose recorded file does not exist is not added or sent; only a
            // toast is shown.
            if (chat instanceof AudioMessage && !chat.fileExists()) {
                showToast(getString(R.string.transfarmsg_tip_nonpermission));
            } else {
                messageAdapter.addItem(chat);
                // The callback keeps a reference to this message so it can be removed from the
                // list if appending fails with code 2.
                conversation.appendMessage(chat, new MessageSendCallback(this, chat));
            }
        }
    }

    /**
     * Result handler for one appended message, created with this activity as the LifecycleHandler
     * owner.
     */
    class MessageSendCallback extends LifecycleHandler {
        ChatMessage message = null;

        public MessageSendCallback(Object handler, ChatMessage message) {
            super(handler);
            this.message = message;
        }

        @Override
        public void onData(Object data) {
            // Redraws rows so the status change shows; the editor is cleared only for FileMessage
            // (text) sends, so failed text stays in the editor.
            messageAdapter.notifyDataSetChanged();
            if (message instanceof FileMessage) {
                contentEditText.getText().clear();
            }
        }

        @Override
        public void onError(int code, String message) {
            messageAdapter.notifyDataSetChanged();
            // Code 2 removes the message row after a toast; any other code only shows a toast and
            // keeps the row.
            if (code == 2) {
                showToast(getString(R.string.transfarmsg_tip_nonfile));
                // this.message is needed because the parameter named message (the error text)
                // shadows the field.
                messageAdapter.removeItem(this.message);
            } else {
                showToast(getString(R.string.transfarmsg_tip_unconnected));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops the cache from calling onMessageAdded on a destroyed
        // screen.
        if (messageAdapter != null) {
            messageAdapter.onDataChanged();
        }
        if (conversation != null) {
            conversation.setListener(null);
        }
    }

    private void scrollToLast() {
        listView.post(new ChatScrollToEndTask(this));
    }

    /**
     * 打开当事人详情页面
     */
    private void openPartyDetail() {
        Intent intent = new Intent(this, PartyInfoDetailActivity.class);
        // An empty party id is passed; the detail page receives the operator id to identify the
        // party.
        intent.putExtra("partyid", "");
        intent.putExtra("operatorid", conversation.getConversation().getOperatorId());
        startActivity(intent);
    }

    /**
     * 切换语音录制模式
     */
    private void toggleVoiceMode() {
        // Two states: if the voice button is shown, return to the text editor with keyboard; else,
        // if the editor is shown, switch to voice and close any open bottom panel. With both
        // hidden nothing changes.
        if (voiceRecordButton.getVisibility() == View.VISIBLE) {
            voiceRecordButton.setVisibility(View.GONE);
            editorPanel.setVisibility(View.VISIBLE);
            contentEditText.requestFocus();
            emotionButton.setImageResource(R.drawable.contact_message_chat_emotion_normal);
            modeButton.setImageResource(R.drawable.contact_message_chat_voice_normal);
            showKeyboard();
            StatisticsApi.uploadStatistic(this, 118, new JSONObject(), true);
        } else {
            if (editorPanel.getVisibility() == View.VISIBLE) {
                editorPanel.setVisibility(View.GONE);
                voiceRecordButton.setVisibility(View.VISIBLE);
                if (bottomPanel.getVisibility() == View.VISIBLE) {
                    hideEmotionPanel();
                    appPanel.setVisibility(View.GONE);
                }
                modeButton.setImageResource(R.drawable.contact_message_chat_keyboard_normal);
                hideKeyboard();
            }
        }
    }

    /**
     * 切换附加功能面板
     */
    private void toggleAppPanel() {
        // Closing animates the bottom frame out and brings the keyboard back; opening also forces
        // text mode, hides the emoji panel and the keyboard, so only the attach panel is shown.
        if (appPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_y_out));
            bottomPanel.setVisibility(View.GONE);
            appPanel.setVisibility(View.GONE);
            showKeyboard();
        } else {
            bottomPanel.setVisibility(View.VISIBLE);
            bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_y_in));
            modeButton.setImageResource(R.drawable.contact_message_chat_voice_normal);
            voiceRecordButton.setVisibility(View.GONE);
            editorPanel.setVisibility(View.VISIBLE);
            emotionButton.setImageResource(R.drawable.contact_message_chat_emotion_normal);
            smileyPanel.setVisibility(View.GONE);
            appPanel.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }

    /**
     * 选择图片
     */
    private void pickImages() {
        Intent intent = new Intent(this, ImageSelector.class);
        // Starts with an empty preselected list and allows at most 6 images per pick.
        intent.putStringArrayListExtra("list", new ArrayList<String>());
        intent.putExtra("TAG_MaxPhotoCount", 6);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 处理音频触摸
     */
    private void handleVoiceTouch(MotionEvent event) {
        // DOWN creates a recording and opens the dialog, UP sends it, CANCEL stops it without
        // sending.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentVoice = new AudioMessage(true);
                voiceRecordButton.setText(R.string.transfarmsg_btn_audioe);
                recordingDialog =
                        new ChatRecordDialog(this, this, R.style.progress_dialog);
                recordingDialog.show();
                currentVoice.startRecording();
                break;
            case MotionEvent.ACTION_UP:
                // The dialog may already be gone, and stopRecording is then skipped because the
                // recording was ended elsewhere.
                if (recordingDialog.isShowing()) {
                    stopRecording();
                    // Raw screen Y is compared with the button's screen top: with the top at 1700
                    // px, a release at 1650 discards the recording and a release at 1750 sends it.
                    if (!isAboveButton(event.getRawY())) {
                        handleRecording(currentVoice);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                break;
        }
    }

    /**
     * 停止录音
     */
    final void stopRecording() {
        // Needs recordingDialog and currentVoice set by an earlier ACTION_DOWN, otherwise these
        // calls hit null.
        recordingDialog.dismiss();
        voiceRecordButton.setText(R.string.transfarmsg_btn_audios);
        currentVoice.stopRecording();
    }

    /**
     * 判断抬起位置是否在录音按钮上方
     */
    private boolean isAboveButton(float y) {
        int[] location = new int[2];
        voiceRecordButton.getLocationOnScreen(location);
        // location[1] is the button's top edge in screen coordinates, matching getRawY.
        return y < location[1];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.chatting_content_text:
                // Touching the editor closes the emoji panel and the bottom frame so the keyboard
                // can take its place.
                hideEmotionPanel();
                break;
            case R.id.voice_record_bt:
                StatisticsApi.uploadStatistic(this, 117, new JSONObject(), true);
                handleVoiceTouch(event);
                break;
        }
        // Returning false lets the views keep their default handling, such as focus and cursor
        // placement in the editor.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {

        // Items come from the emoji grids, so each is a MessageExtra whose type is a drawable id.
        MessageExtra expression = (MessageExtra) parent.getAdapter().getItem(position);

        // The delete key removes the character before the cursor, or a whole bracketed token in
        // one step.
        if (expression.getType() == R.drawable.chat_del_expression) {

            int selection = contentEditText.getSelectionStart();
            String text = contentEditText.getText().toString();
            if (selection > 0) {
                // substring runs to the end of the text, so the token branch is taken only with
                // the cursor at the end of a text ending in "]": "hi[smile]" with cursor 9 deletes
                // from index 2 to 9, leaving "hi".
                String text2 = text.substring(selection - 1);
                if ("]".equals(text2)) {
                    int start = text.lastIndexOf("[");
                    int end = selection;
                    contentEditText.getText().delete(start, end);
                    return;
                }
                contentEditText.getText().delete(selection - 1, selection);
            }
        }

        // Items with a title append an image span built from that title and drawable, so the
        // editor shows the emoji picture while the text keeps the title.
        if (!TextUtils.isEmpty(expression.getTitle())) {
            SpannableString spannableString = ExpressionManager.getInstance()
                    .createImageText(this, expression.getType(),
                            expression.getTitle());
            contentEditText.append(spannableString);
        }
    }

    @Override
    public void onMessageAdded(ChatMessage message) {
        /*
         * 设置为已读
		 */
        MessageServiceFacade.getInstance().markRead(
                conversation.getConversation().getId());
        if (messageAdapter != null) {
            messageAdapter.addItem(message);
        }
    }

    @Override
    public void onRefresh() {
        loadOlderMessages();
    }

    /**
     * 切换表情面板
     */
    private void toggleEmotionPanel() {
        // Closing returns to the keyboard; opening shows the frame with only the emoji panel and
        // sets the emotion button to the keyboard icon.
        if (smileyPanel.getVisibility() == View.VISIBLE) {
            hideEmotionPanel();
            showKeyboard();
        } else {
            bottomPanel.setVisibility(View.VISIBLE);
            bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_y_in));
            smileyPanel.setVisibility(View.VISIBLE);
            appPanel.setVisibility(View.GONE);
            emotionButton.setImageResource(R.drawable.contact_message_chat_keyboard);
            hideKeyboard();
        }
    }

    /**
     * 显示文本键盘
     */
    private void showKeyboard() {
        // Flag 0 requests the keyboard for the editor without forcing it.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.showSoftInput(contentEditText, 0);
    }

    /**
     * 关闭文本键盘
     */
    final void hideKeyboard() {
        // HIDE_NOT_ALWAYS lets the platform keep a keyboard the user opened explicitly.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(contentEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDelete(ChatMessage message) {
        // The record is deleted and the next older one, if any, fills the top of the list.
        messageAdapter.replaceItem(conversation.removeMessage(message, false), message);
    }

    @Override
    public void onResend(ChatMessage message) {
        // Resending goes through the facade with isResend true instead of appending a new cache
        // entry.
        sendChatMessage(message, true);
    }

    @Override
    public void onOpen(ChatMessage message) {
        // The message's file path text is copied into the editor; the mode switch comes first so
        // the editor is visible, then the cursor moves to the end.
        String text = message.getFilePath();
        contentEditText.setText(text);
        if (voiceRecordButton.getVisibility() == View.VISIBLE) {
            toggleVoiceMode();
        }
        contentEditText.setSelection(text.length());
    }

    @Override
    public void onCancel(ChatMessage message) {
        // Opens BigPicActivity with the message id and the conversation id, which that screen
        // needs to locate the message.
        Intent intent = new Intent(this, BigPicActivity.class);
        intent.putExtra("chatId", message.getMessageId());
        intent.putExtra("conversationId", conversation.getConversation().getId());
        startActivity(intent);
    }

    /**
     * 发送会话消息
     */
    private void sendChatMessage(ChatMessage message, boolean isResend) {
        // The load callback keeps the message so the result can be matched to its row.
        MessageServiceFacade.getInstance().sendChatMessage(
                conversation.getConversation().getId(), message, isResend,
                new ChatMessageLoadCallback(this, this, message));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // Each non-empty path is sent as its own image message, in the order the
                    // selector returned them.
                    List<String> images = data.getStringArrayListExtra("list");
                    if (images != null && images.size() != 0) {
                        for (String path : images) {
                            if (!TextUtils.isEmpty(path)) {
                                sendImage(path);
                            }
                        }
                    }
                    break;
                case REQUEST_REMAIN_CALL:
                    // After a call result, the saved remaining-call-time value is reset to an
                    // empty string.
                    SaveDataGlobal.putString("REMAIN_CALL_TIME","");
                    break;
            }
        }
    }

    /**
     * 关闭表情面板
     */
    final void hideEmotionPanel() {
        // Hides the whole bottom frame, so an open attach panel also disappears from view, though
        // its own visibility flag is left as is.
        bottomPanel.setVisibility(View.GONE);
        bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_y_out));
        smileyPanel.setVisibility(View.GONE);
        emotionButton.setImageResource(R.drawable.contact_message_chat_emotion);
    }

    /**
     * 判断触摸点是否在输入框上方
     */
    private boolean isOutsideEditor(View v, MotionEvent event) {
        // Returns true when the event's Y is not below the view's top in window coordinates: with
        // a top of 800, Y 750 gives true and Y 900 false. Views that are not EditText give false.
        boolean outside = false;
        if (v != null && v instanceof EditText) {
            int position[] = {0, 0};
            v.getLocationInWindow(position);
            int left = position[0];
            int top = position[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            outside = !(event.getY() > top);
        }
        return outside;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent(), so the new intent replaces the one the screen started with.
        setIntent(intent);
        int id = getIntent().getIntExtra("conversationId", -1);
        MessagePageCache conversation = MessageServiceFacade.getInstance()
                .getConversation(id);
        // The facade returns the same cache object for the same id, so re-opening the current
        // conversation changes nothing.
        if (this.conversation != conversation) {
            // The previous conversation stops adding its messages to this screen, as in onDestroy.
            this.conversation.setListener(null);
            initData();
        }
    }

    /**
     * 生成表情适配器
     */
    private void buildExpressionGrids() {
        // Nothing is built while no groups are loaded; otherwise both lists are rebuilt from
        // scratch with a blank page at index 0.
        if (expressionGroups != null && expressionGroups.size() != 0) {
            if (expressionViews != null && expressionViews.size() > 0) {
                expressionViews.clear();
            }

            if (gridAdapters != null && gridAdapters.size() > 0) {
                gridAdapters.clear();
            }

            expressionViews = new ArrayList<>();
            //第一个页面为空白
            View view = new View(ChatActivity.this);
            view.setBackgroundColor(Color.TRANSPARENT);
            expressionViews.add(view);
            gridAdapters = new ArrayList<>();

            // Each group gets a 7-column grid whose item clicks come back to this activity's
            // onItemClick; spacing and padding values are raw pixels.
            for (int page = 0; page < expressionGroups.size(); page++) {
                // The grids use the package-level SmileyAdapter named in full, not the private
                // inner class of the same name below.
                com.bradeno.tradeowner.tfmessage.ui.SmileyAdapter adapter = new com.bradeno.tradeowner.tfmessage.ui.SmileyAdapter(ChatActivity.this, expressionGroups.get(page));
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                GridView grid = new GridView(this);
                grid.setLayoutParams(layoutParams);
                grid.setAdapter(adapter);
                gridAdapters.add(adapter);
                grid.setOnItemClickListener(ChatActivity.this);
                grid.setNumColumns(7);
                grid.setBackgroundColor(Color.TRANSPARENT);
                grid.setHorizontalSpacing(22);
                grid.setVerticalSpacing((int) getResources().getDimension(R.dimen.verticalSpacing_size));
                grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                grid.setCacheColorHint(0);
                grid.setPadding(10, 50, 10, 0);
                grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                expressionViews.add(grid);
            }
        }
    }

    /**
     * 生成页面指示器
     */
    private void buildPageIndicator() {
        // Dots are built only once; with 3 groups there are 4 views, dots 0 and 3 are hidden and
        // dots 1 and 2 show.
        if (indicatorViews == null || indicatorViews.size() <= 0) {
            indicatorViews = new ArrayList<>();
            for (int i = 0; i < expressionViews.size(); i++) {
                // 生成小圆点
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.chat_cursor_selected);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = 10;// 设置圆点的外边距
                layoutParams.rightMargin = 10;
                layoutParams.width = 16;// 设置每个圆点的大小
                layoutParams.height = 16;

                pointLayout.addView(imageView, layoutParams);
                // 如果是第一张和最后一张，则不显示圆点
                if (i == 0 || i == expressionViews.size() - 1) {
                    imageView.setVisibility(View.GONE);
                }
                // 默认选中第1页
                if (i == 1) {
                    imageView.setBackgroundResource(R.drawable.chat_cursor_unselected);
                }
                indicatorViews.add(imageView);
            }
        }
    }

    private void setupViewPager() {
        // Item 1 is shown first so the blank page at index 0 stays off screen at start.
        viewPager.setAdapter(new ExpressionPagerAdapter(expressionViews));
        // 初始显示第1页
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ChatPageChangeListener(this));
    }

    /**
     * 更新页面指示器
     */
    public void updateIndicator(int index) {
        // Starts at 1, so dot 0 keeps its hidden state; the current index gets
        // chat_cursor_unselected and all others chat_cursor_selected.
        for (int i = 1; i < indicatorViews.size(); i++) {
            if (index == i) {
                indicatorViews.get(i).setBackgroundResource(R.drawable.chat_cursor_unselected);
            } else {
                indicatorViews.get(i).setBackgroundResource(R.drawable.chat_cursor_selected);
            }
        }
    }

    /**
     * Adapter over the whole name array, one item per expression, with no item objects behind the
     * rows.
     */
    private class SmileyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public SmileyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return expressionNames.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Recycled rows are reused; ViewHolder.getView looks the child views up within the
                // row.
                view = inflater.inflate(R.layout.contact_smiley_item, null);
            }
            ImageView image = (ImageView) ViewHolder.getView(view, R.id.smiley_icon);
            TextView text = (TextView) ViewHolder.getView(view, R.id.smiley_icon_text);
            // The icon is resolved at runtime by using the expression name as a drawable resource
            // name in this package.
            image.setBackgroundResource(getResources().getIdentifier(expressionNames[position], "drawable", getPackageName()));
            text.setText(expressionTexts[position]);
            return view;
        }
    }
}
