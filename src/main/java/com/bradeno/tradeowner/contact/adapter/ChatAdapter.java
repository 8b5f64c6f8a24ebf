package com.bradeno.tradeowner.contact.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.entity.ViewHolder;

import java.util.List;

/**
 * 小秘书（意见反馈）对话列表：自己发的在右边，小秘书的在左边；图片消息显示图片，发送失败的图片可点击重发
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * 点击发送失败的图片
     */
    public interface ImageClickListener {
        void onImageClick(String url);
    }

    List<ChatMessage> items;
    private Context context;
    private LayoutInflater inflater;
    private ImageClickListener imageClickListener;
    private String avatarUrl;

    public ChatAdapter(Context context, List<ChatMessage> items, ImageClickListener listener) {
        this.context = context;
        this.items = items;
        this.imageClickListener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This does not refresh the list. Callers must call notifyDataSetChanged afterwards.
     */
    public void setData(List<ChatMessage> data) {
        this.items = data;
    }

    /**
     * 自己的头像地址
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyDataSetChanged();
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

    public View getView(final int position, View view, ViewGroup root) {
        if (view == null) {
            view = inflater.inflate(R.layout.contact_assistant_chat_item, root, false);
        }
        View leftLayout = ViewHolder.getView(view, R.id.chat_item_left);
        View rightLayout = ViewHolder.getView(view, R.id.chat_item_right);
        TextView timeText = ViewHolder.getView(view, R.id.chat_item_time);

        final ChatMessage item = items.get(position);
        timeText.setText(DateAction.getDateFinal(AppUtil.strToLong(item.getNickname()), true));

        // 发送者（receiverName）与自己（durationText）相同时是自己发的
        boolean outgoing = item.getReceiverName() != null && item.getReceiverName().equals(item.getDurationText());
        boolean image = AppConstants.contentTypeImage.equals(item.getContentType());
        TextView contentText;
        SimpleDraweeView imageView;
        if (outgoing) {
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
            contentText = ViewHolder.getView(view, R.id.chat_item_right_text);
            imageView = ViewHolder.getView(view, R.id.chat_item_right_image);
            SimpleDraweeView avatar = ViewHolder.getView(view, R.id.chat_item_right_avatar);
            // 头像地址由YIAssitantActivity取到后才设置
            if (!TextUtils.isEmpty(avatarUrl)) {
                FrescoLoader.getInstance().loadImageFromWeb(avatar, avatarUrl, null);
            }
            ImageView failView = ViewHolder.getView(view, R.id.chat_item_send_fail);
            // 图片上传结果存在fileUrl："0"为失败
            failView.setVisibility(image && "0".equals(item.getFileUrl()) ? View.VISIBLE : View.GONE);
            failView.setOnClickListener(new ImageResendListener(this, item.getContent()));
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            contentText = ViewHolder.getView(view, R.id.chat_item_left_text);
            imageView = ViewHolder.getView(view, R.id.chat_item_left_image);
        }
        if (image) {
            contentText.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            FrescoLoader.getInstance().loadImageFromWeb(imageView, item.getContent(), null);
        } else {
            imageView.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(item.getContent());
        }
        view.setOnLongClickListener(new ChatDeleteLongClickListener(this, item, position));
        return view;
    }

    /**
     * 长按一条消息弹出删除确认
     */
    final void showDeleteDialog(ChatMessage item, int position) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(R.layout.alert_confrm_delete);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvRemove = (TextView) dialog.findViewById(R.id.login_tips);
        tvRemove.setOnClickListener(new ContactDeleteListener(this, dialog, item, position));
    }

    final void resendImage(String url) {
        if (imageClickListener != null) {
            imageClickListener.onImageClick(url);
        }
    }
}
