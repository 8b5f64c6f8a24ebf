/*
 * Writes changes from an opened message back into MessageFragment's messageList. Each method runs
 * only while the fragment's activity exists and is not finishing and selectedIndex is above -1.
 * Each method then posts 12291 so the fragment redraws on its handler.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.navigation.ActionListener;

import java.util.ArrayList;
import java.util.List;

class MessageListCallback implements ActionListener {
    final MessageFragment fragment;
    /**
     * A new list on every onAction call; the handler takes it over as messageList.
     */
    List<SquareMessageEntity> updatedList;

    MessageListCallback(MessageFragment fragment) {
        this.fragment = fragment;
        this.updatedList = new ArrayList();
    }

    @Override
    public void onActionWithId(String dynamicsId, String praiseCount, Integer discussCount) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.selectedIndex > -1) {
            for (SquareMessageEntity entity : this.fragment.messageList) {
                String itemId = entity.getDynamicsid();
                // An empty id never matches, even when dynamicsId is also empty.
                if (!TextUtils.isEmpty(itemId) && itemId.equals(dynamicsId)) {
                    if (praiseCount != null) {
                        entity.setPraisecount(praiseCount);
                    }
                    // Negative counts mean "unchanged"; a count of 0 is still written as "0".
                    if (discussCount.intValue() > -1) {
                        entity.setDiscusscount(discussCount + "");
                    }
                    break;
                }
            }
            // No list is attached, so the fragment keeps messageList, whose entries were just
            // edited in place, and redraws.
            this.fragment.handler.sendEmptyMessage(12291);
        }
    }

    @Override
    public void onAction(String dynamicsId) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.selectedIndex > -1) {
            this.updatedList = new ArrayList();
            for (SquareMessageEntity entity : this.fragment.messageList) {
                String itemId = entity.getDynamicsid();
                // Every entry with the given id is left out and the rest keep their order; from
                // ids x, y, x with dynamicsId x, the new list holds only y.
                if (TextUtils.isEmpty(itemId) || !itemId.equals(dynamicsId)) {
                    this.updatedList.add(entity);
                }
            }
            Message msg = Message.obtain();
            msg.obj = this.updatedList;
            msg.what = 12291;
            this.fragment.handler.sendMessage(msg);
        }
    }
}
