package com.bradeno.tradeowner.contact.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.bradeno.tradeowner.contact.entity.ViewHolder;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.tfmessage.business.model.cache.CachedConversation;

import java.util.Collections;
import java.util.List;

import bradeno.com.database.LocalStore;

/**
 * 消息中心的分类列表：每个分类（或聊天会话）一行，显示名称、最新内容、时间和未读数
 */
public class MessageIndexAdapter extends BaseAdapter {

    private List<ContactItem> items;
    private Activity activity;
    private LayoutInflater inflater;

    public MessageIndexAdapter(List<ContactItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * 从子页面返回时：子页面已把该分类标为已读，各分类的未读数按本地记录重新统计
     */
    public void removeReadMessages() {
        String operId = BradenoCommUtil.getOperId();
        for (ContactItem item : items) {
            String[] types = typesOf(item.getType());
            if (!(item instanceof CachedConversation) && types != null) {
                item.setExtra(String.valueOf(LocalStore.getInstance().countUnreadByTypes(operId, types)));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 分类包含的消息类型，与BradenoCommActivity标记已读时相同
     */
    private static String[] typesOf(int type) {
        switch (type) {
            case ContactItem.TYPE_DEFAULT:
                return new String[]{AppConstants.smrzMessageKey, AppConstants.freeServiceMessageKey, AppConstants.complaintScoreMessageKey};
            case ContactItem.TYPE_CODE_2:
                return new String[]{AppConstants.tradeMessageKey, AppConstants.discountMessageKey};
            case ContactItem.TYPE_CODE_6:
                return new String[]{AppConstants.attentionMessageKey};
            case ContactItem.TYPE_CODE_7:
                return new String[]{AppConstants.feedbackMessageKey};
            case ContactItem.TYPE_CODE_8:
                return new String[]{AppConstants.broadcastMessageKey};
            case ContactItem.TYPE_CODE_9:
                return new String[]{AppConstants.walletMessageKey};
            case ContactItem.TYPE_CODE_12:
                return new String[]{AppConstants.dispatchOrderMessageKey};
            case ContactItem.TYPE_CODE_14:
                return new String[]{AppConstants.friendsRecommendMessageKey};
            default:
                return null;
        }
    }

    /**
     * 新会话加入列表；已有同一对方的会话时不重复加入
     */
    public void addIfAbsent(CachedConversation conversation) {
        for (ContactItem item : items) {
            if (item instanceof CachedConversation
                    && ((CachedConversation) item).getCacheKey().equals(conversation.getCacheKey())) {
                return;
            }
        }
        items.add(conversation);
        Collections.sort(items);
        notifyDataSetChanged();
    }

    /**
     * 删除成功后移出列表
     */
    public void remove(ContactItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 推送到达：对应分类的内容、时间更新，未读数加一；没有该分类时新加一行
     */
    public void onPushReceived(ChatMessage message) {
        int type = ContactItem.toTypeCode(message.getAvatarUrl());
        // 聊天消息由会话列表（addIfAbsent）处理
        if (type == ContactItem.TYPE_CODE_5 || type == ContactItem.TYPE_UNKNOWN) {
            return;
        }
        ContactItem target = null;
        for (ContactItem item : items) {
            if (!(item instanceof CachedConversation) && item.getType() == type) {
                target = item;
            }
        }
        if (target == null) {
            target = new ContactItem();
            target.setType(type);
            target.setCode(type);
            target.setLabel(TextUtils.isEmpty(message.getDisplayName()) ? MessageServiceFacade.getInstance().getCategoryName(type) : message.getDisplayName());
            target.setExtra("0");
            items.add(target);
        }
        target.setTitle(message.getContent());
        target.setTime(AppUtil.strToLong(message.getNickname()));
        target.setExtra(String.valueOf(AppUtil.strToInt(target.getExtra()) + Math.max(message.getCount(), 1)));
        Collections.sort(items);
    }

    public View getView(int position, View view, ViewGroup root) {
        if (view == null) {
            view = inflater.inflate(R.layout.contact_message_index_item, root, false);
        }
        TextView nameText = ViewHolder.getView(view, R.id.message_index_name);
        TextView contentText = ViewHolder.getView(view, R.id.message_index_content);
        TextView timeText = ViewHolder.getView(view, R.id.message_index_time);
        TextView unreadText = ViewHolder.getView(view, R.id.message_index_unread);

        ContactItem item = items.get(position);
        String unread;
        if (item instanceof CachedConversation) {
            CachedConversation conversation = (CachedConversation) item;
            nameText.setText(conversation.getPartyName());
            unread = conversation.getUnreadCount() == null ? "0" : String.valueOf(conversation.getUnreadCount());
        } else {
            nameText.setText(item.getLabel());
            unread = item.getExtra();
        }
        contentText.setText(item.getTitle());
        timeText.setText(item.getTime() > 0 ? DateAction.getDateFinal(item.getTime(), true) : "");
        if (TextUtils.isEmpty(unread) || "0".equals(unread)) {
            unreadText.setVisibility(View.GONE);
        } else {
            unreadText.setVisibility(View.VISIBLE);
            unreadText.setText(unread);
        }
        return view;
    }
}
