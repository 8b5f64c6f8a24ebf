package com.bradeno.square.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.res.R;
import com.bradeno.square.navigation.ShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情的评论列表。第 0 行显示评论数，评论从第 1 行开始。
 * 点头像经 ShareListener 打开用户资料，点赞经 CommentActionListener 回调。
 */
public class CommentListAdapter<T extends CommentListAdapter.CommentItem> extends BaseAdapter {

    public interface CommentItem {
        String getDiscussid();

        String getPartyid();

        String getOperatorid();

        String getOwnerName();

        String getPartyname();

        String getAvatar();

        String getCommentContent();

        String getTime();

        String getPraiseCount();

        boolean isPraise();
    }

    public interface CommentActionListener {
        void onReply(Integer index);

        void onPraise(Integer index);
    }

    private static final int TYPE_COUNT = 0;
    private static final int TYPE_COMMENT = 1;

    private final Context context;
    private final ShareListener userListener;
    private CommentActionListener actionListener;
    private List<T> comments = new ArrayList<T>();
    private int commentCount;

    public CommentListAdapter(Context context, ShareListener userListener) {
        this.context = context;
        this.userListener = userListener;
    }

    public void setComments(List<T> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        notifyDataSetChanged();
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return comments.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : comments.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_COUNT : TYPE_COMMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.square_item_comment_count, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_comment_total)).setText("评论 " + commentCount);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.square_item_comment, parent, false);
        }
        final int index = position - 1;
        final T comment = comments.get(index);
        ((TextView) convertView.findViewById(R.id.tv_comment_owner)).setText(comment.getOwnerName());
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getCommentContent());
        ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(comment.getTime());

        TextView praise = (TextView) convertView.findViewById(R.id.tv_comment_praise);
        praise.setText(comment.getPraiseCount());
        praise.setTextColor(comment.isPraise() ? Color.parseColor("#0093ff") : Color.parseColor("#68758e"));
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onPraise(index);
                }
            }
        });

        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_comment_avatar);
        FrescoLoader.getInstance().loadImageFromWeb(avatar, comment.getAvatar(), null);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userListener.onShare(comment.getPartyid(), comment.getOperatorid(), comment.getOwnerName(),
                        comment.getPartyname(), comment.getAvatar());
            }
        });
        return convertView;
    }
}
