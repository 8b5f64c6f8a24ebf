package com.bradeno.square.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.res.R;
import com.bradeno.square.entity.InnerMessageEntity;

import java.util.List;

/**
 * 圈内消息列表：谁回复/赞了哪条动态。hideUnread 为 true 时不显示未读标记.
 */
public class InnerMessageAdapter extends BaseListAdapter<InnerMessageEntity> {

    private final boolean hideUnread;

    public InnerMessageAdapter(Context pcontext, List<InnerMessageEntity> pSource) {
        this(pcontext, pSource, false);
    }

    public InnerMessageAdapter(Context pcontext, List<InnerMessageEntity> pSource, boolean hideUnread) {
        super(pcontext, pSource);
        this.hideUnread = hideUnread;
    }

    public void setMessages(List<InnerMessageEntity> messages) {
        setDataList(messages);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_item_inner_message;
    }

    @Override
    public View bindView(int position, View convertView, BaseListAdapter<InnerMessageEntity>.ViewHolder vHolder) {
        InnerMessageEntity message = list.get(position);
        ((TextView) vHolder.getView(R.id.tv_message_owner)).setText(message.getOwnerName());
        ((TextView) vHolder.getView(R.id.tv_message_content)).setText(message.getCommentText());
        ((TextView) vHolder.getView(R.id.tv_message_time)).setText(message.getTimeString());
        ((TextView) vHolder.getView(R.id.tv_message_source)).setText(message.getSourceContentText());
        vHolder.getView(R.id.tv_message_unread).setVisibility(!hideUnread && message.unRead() ? View.VISIBLE : View.GONE);
        FrescoLoader.getInstance().loadImageFromWeb((SimpleDraweeView) vHolder.getView(R.id.iv_message_avatar), message.getImageurl(), null);
        return convertView;
    }
}
