package com.bradeno.tradeowner.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.entity.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类通知列表（系统、交易、关注、运费宝、找车找货）的行：标题、内容和时间
 */
public class NotificationAdapter extends BaseAdapter {

    private List<ChatMessage> items;
    private Context context;
    private LayoutInflater inflater;
    private int viewType;

    public NotificationAdapter(Context context, List<ChatMessage> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 列表类型，与BradenoWalletMessageActivity的type相同（0、2、6、9、12）
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * This does not refresh the list. Callers must call notifyDataSetChanged afterwards.
     */
    public void setData(List<? extends ChatMessage> data) {
        this.items = new ArrayList<ChatMessage>(data);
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

    public View getView(int position, View view, ViewGroup root) {
        if (view == null) {
            view = inflater.inflate(R.layout.contact_notification_item, root, false);
        }
        TextView titleText = ViewHolder.getView(view, R.id.notification_title);
        TextView contentText = ViewHolder.getView(view, R.id.notification_content);
        TextView timeText = ViewHolder.getView(view, R.id.notification_time);

        ChatMessage item = items.get(position);
        titleText.setText(titleOf(item));
        contentText.setText(item.getContent());
        // 时间存在nickname字段（毫秒）
        timeText.setText(DateAction.getDateFinal(AppUtil.strToLong(item.getNickname()), true));
        return view;
    }

    private String titleOf(ChatMessage item) {
        switch (viewType) {
            case 9:
                return context.getString(R.string.bradeno_wallet_title);
            case 2:
                return context.getString(R.string.bradeno_trade_title);
            case 0:
                return context.getString(R.string.bradeno_sys_title);
            case 12:
                return context.getString(R.string.bradeno_cargo_title);
            default:
                // 关注消息：对方名称存在thumbUrl（nickName列）
                return TextUtils.isEmpty(item.getThumbUrl()) ? context.getString(R.string.bradeno_focuson_title) : item.getThumbUrl();
        }
    }
}
