/*
 * Turns the recommendation reason text on a row into a source note. It then reports the position,
 * the note and the row's extra through the adapter's listener. The text is tested in order for 老乡,
 * then 共同关注线路, then 常跑线路 or 常发货源, then 货运圈活跃用户.
 */
package com.bradeno.tradeowner.contact.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.contact.entity.ChatMessage;

class RecommendedTagClickListener implements View.OnClickListener {
    final RecommendedActivity.FriendAdapter holder;

    RecommendedTagClickListener(RecommendedActivity.FriendAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer row position into holder.list.
        int position = (Integer) v.getTag();
        ChatMessage message = (ChatMessage) holder.getData().get(position);
        String note = null;
        // The first match wins, and empty or unmatched text leaves the note null. Example: text
        // containing both 老乡 and 常跑线路 gives 来自老乡好友, because that test runs first.
        if (!(TextUtils.isEmpty(message.getDurationText()))) {
            if (message.getDurationText().contains("老乡")) {
                note = "来自老乡好友";
            } else if (message.getDurationText().contains("共同关注线路")) {
                note = "来自共同关注线路好友";
            } else if (message.getDurationText().contains("常跑线路") || message.getDurationText().contains("常发货源")) {
                note = "来自货运路线相近好友";
            } else if (message.getDurationText().contains("货运圈活跃用户")) {
                note = "来自货运圈活跃用户";
            }
        }

        holder.listener.onResult(position, note, message.getExtra());
    }
}
