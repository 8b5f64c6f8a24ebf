/*
 * Handles taps on message rows.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.square.entity.InnerMessageEntity;
import com.bradeno.square.helper.SquareApi;

class InnerMessageItemClickListener implements AdapterView.OnItemClickListener {
    final InnerMessageFragment fragment;

    InnerMessageItemClickListener(InnerMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted so the position matches the adapter index.
        position = position - fragment.listView.getHeaderViewsCount();
        // Stored on the fragment, because the later handler messages act on this selected message.
        fragment.selectedMessage = (InnerMessageEntity) fragment.adapter.getItem(position);
        fragment.markRead(fragment.selectedMessage.getMessageid());
        // Comment types "4", "5" and "6", or a message with an empty sourceid, are only marked
        // read. Any other message also requests its post, and that result decides whether the
        // detail opens.
        if (!fragment.selectedMessage.getCommentType().equals("4") && !fragment.selectedMessage.getCommentType().equals("5") && !fragment.selectedMessage.getCommentType().equals("6") && !TextUtils.isEmpty(fragment.selectedMessage.getSourceid())) {
            SquareApi.getDynamicDetail(fragment.selectedMessage.getSourceid(), fragment.callback);
        }

    }
}
