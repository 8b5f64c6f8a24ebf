/*
 * Lists recommended friends read from the LocalStore database and lets the user follow each one.
 * onCreate runs initView, initTitle, initData, updateFooter and initListener in that order. The
 * adapter must exist before initData hands it the list, and updateFooter reads the hasTradeCircle
 * flag that initData sets. onResult, the ResultCallback given to FriendAdapter, sends
 * ContactRequests.focusParty. The message method handles FOCUS_REQUEST_CODE messages, marking a
 * followed row both in memory and in the store. friendList is the one list shared by the activity
 * and the adapter.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.contact.callback.ResultCallback;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.util.ContactRequests;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bradeno.com.database.LocalStore;

/**
 * 推荐好友椒面
 */
public class RecommendedActivity extends BaseActivity implements ResultCallback {
    /**
     * This is the only msg.what value that message acts on; other values fall through the switch
     * untouched.
     */
    private static final int FOCUS_REQUEST_CODE = 0x1001;

    private LJTitleBar titleBar;
    ListView friendListView;
    private RelativeLayout goContactLayout;
    private RecommendedActivity.FriendAdapter friendAdapter;

    private View footerView;

    List<ChatMessage> friendList = new ArrayList<ChatMessage>();

    /**
     * initData sets this when any record's duration text holds the marker phrase; nothing in this
     * class sets it back to false.
     */
    private boolean hasTradeCircle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_recommended_layout);
        initView();
        initTitle();
        initData();
        updateFooter();
        initListener();
    }

    @Override
    protected void initData() {
        // Converts the store's records with ChatDataMapper, passing the operator id and the
        // arguments 0 and 1000. friendList is cleared before the copy is added, so a repeat call
        // does not duplicate rows.
        List<ChatMessage> friends = new ArrayList<ChatMessage>(ChatDataMapper.toContactMessages(LocalStore.getInstance().getFriendsRecommendRecords(BradenoCommUtil.getOperId(), 0, 1000)));
        friendList.clear();
        friendList.addAll(friends);
        friendAdapter.setData(friendList);
        // Stops at the first record whose duration text contains the marker; records with empty
        // text are skipped.
        for (ChatMessage contact : friends) {
            if (!TextUtils.isEmpty(contact.getDurationText())){
                if (contact.getDurationText().contains("货运圈")){
                    hasTradeCircle = true;
                    break;
                }
            }
        }

    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findView(R.id.rm_title);
        friendListView = (ListView) findView(R.id.rm_list);
        goContactLayout = (RelativeLayout)findView(R.id.rl_go_contact);
        friendAdapter = new RecommendedActivity.FriendAdapter(RecommendedActivity.this, friendList, this);
        friendListView.setAdapter(friendAdapter);
    }

    @Override
    protected void initTitle() {
        titleBar.setRightVisible(false);
        titleBar.setTitle("好友推荐");
    }

    @Override
    protected void initListener() {
        friendListView.setOnItemClickListener(new RecommendedItemClickListener(this));
        goContactLayout.setOnClickListener(new RecommendedContactClickListener(this));
    }

    private void updateFooter(){
        // When the flag is set, inflates the footer, adds it and wires its square button;
        // otherwise it removes a footer only if the list already has one.
        if (hasTradeCircle){
            footerView = LayoutInflater.from(this).inflate(R.layout.activity_recommended_listview_footerview, null);
            friendListView.addFooterView(footerView);
            footerView.findViewById(R.id.btn_square).setOnClickListener(new RecommendedSquareClickListener(this));
        }else{
            if(friendListView.getFooterViewsCount()>0){
                friendListView.removeFooterView(footerView);
            }
        }
    }

    @Override
    protected void message(Message msg) {
        super.message(msg);
        switch (msg.what) {
            case FOCUS_REQUEST_CODE:
                // The arg1 values -1 and -2 are not row indexes. Both show msg.obj as a toast, and
                // -1 also sets the store's send status to "1" for the row in arg2. Any other arg1
                // is treated as a row index into friendList.
                if (msg.arg1 == -1  || msg.arg1 == -2) {
                    if (msg.arg1 == -1){
                        int position = msg.arg2;
                        LocalStore.getInstance().updateSendStatus(String.valueOf(friendList.get(position).getMsgType()), "1");
                    }
                    showToast(String.valueOf(msg.obj));
                } else {
                    int index = msg.arg1;
                    // updateFollowButton reads a file URL of "1" as followed, so resetting the
                    // adapter data redraws this row with a disabled button.
                    friendList.get(index).setFileUrl("1");
                    friendAdapter.setData(friendList);
                    // The store entry is keyed by the row's message type value, the same key used
                    // in the -1 case above.
                    LocalStore.getInstance().updateSendStatus(String.valueOf(friendList.get(index).getMsgType()), "1");


                    Map map = new HashMap();
                    map.put("partyName", PartyPrefs.getPartyName());
                    map.put("focussource", String.valueOf(msg.obj));
                    map.put("friendName", friendList.get(index).getThumbUrl());
                    onEvent("goToAddFocusRecommended","goToAddFocusRecommended");
                }
                break;
        }
    }

    @Override
    public void onResult(int position, String partyNum, String status) {
        // Receives a row position, a party number and a status; the callback is built with this
        // activity, the position and the party number.
        ContactRequests.focusParty(status, partyNum, new RecommendedFollowResultCallback(this, position, partyNum));
    }

    /**
     * Binds ChatMessage rows; initView passes this activity as the ResultCallback.
     */
    public class FriendAdapter extends BaseListAdapter {
        ResultCallback listener;

        public FriendAdapter(Context context, List data, ResultCallback callback) {
            super(context, data);
            listener = callback;
        }

        @Override
        public int getLayoutId() {
            return R.layout.contact_recommended_item_layout;
        }

        @Override
        public View getView(final int position, View convertView, ViewHolder viewHolder) {
            // The fields are used as the code finds them: getStatus supplies the avatar URL,
            // getThumbUrl the shown name, getDurationText and getContent the description, and
            // getFileUrl the follow state.
            ChatMessage friend = (ChatMessage) list.get(position);
            SimpleDraweeView headIcon =(SimpleDraweeView)viewHolder.getView(R.id.contactitem_avatar_iv);
            TextView realname = (TextView) viewHolder.getView(R.id.contactitem_nick);
            TextView description = (TextView) viewHolder.getView(R.id.tv_run_line);
            Button tag = (Button) viewHolder.getView(R.id.contactitem_invite);

            GenericDraweeHierarchy roundedhierarchy = headIcon.getHierarchy();
            roundedhierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
            roundedhierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
            RoundingParams roundingParams = new RoundingParams().setRoundAsCircle(true);
            roundedhierarchy.setRoundingParams(roundingParams);

            if (friend != null) {
                FrescoLoader.getInstance().loadImageFromWeb(headIcon,  friend.getStatus(), null);
                realname.setText(friend.getThumbUrl());

                // With content present, the description is the duration text, a colon and the
                // content, for example "A:B"; without content it is the duration text alone.
                String remark = "";
                if (!TextUtils.isEmpty(friend.getContent())) {
                    remark = friend.getContent();
                    description.setText(friend.getDurationText() + ":" + remark);
                } else {
                    description.setText(friend.getDurationText());
                }
            }
            updateFollowButton(tag, friend.getFileUrl());
            // The button carries its row position as its tag, and its click listener is built with
            // this adapter.
            tag.setTag(position);
            tag.setOnClickListener(new RecommendedTagClickListener(this));

            return convertView;
        }

        private void updateFollowButton(Button btn, String status) {
            // Only the exact string "1" counts as followed; null or any other value gives the
            // enabled follow style.
            if ("1".equals(status)) {
                btn.setEnabled(false);
                btn.setText("已关注");
                btn.setBackgroundResource(R.drawable.select_white_btn_normal);
                btn.setTextColor(getResources().getColor(R.color.color_c3c9d5));
            } else {
                btn.setEnabled(true);
                btn.setText("关注");
                btn.setBackgroundResource(R.drawable.common_shape_blue_btn);
                btn.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
}
