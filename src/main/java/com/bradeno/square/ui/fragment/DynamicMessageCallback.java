/*
 * Keeps a list fragment's messages in step with a change made to one dynamic. onActionWithId
 * patches the praise and discuss counts of the matching entry in place. onAction builds a copy
 * without that entry and sends it to the fragment's handler in msg.obj. Both post message 12291,
 * and both do nothing unless the activity is alive and the fragment's selectedIndex is above -1.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.navigation.ActionListener;

import java.util.ArrayList;
import java.util.List;

class DynamicMessageCallback implements ActionListener {
    final SquareListFragment owner;

    List<SquareMessageEntity> messages;

    DynamicMessageCallback(SquareListFragment fragment) {
        this.owner = fragment;
        messages = new ArrayList<SquareMessageEntity>();
    }

    @Override
    public void onActionWithId(String dynamicsId, String praiseCount, Integer discussCount) {
        // Returns early once the activity is gone or finishing, so late callbacks never touch the
        // list.
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // 当前是否有被选中的条目
        if (owner.selectedIndex > -1) {
            for (SquareMessageEntity squareMessageEntity : owner.messageList) {
                String tmpDynamicsId = squareMessageEntity.getDynamicsid();
                if (!TextUtils.isEmpty(tmpDynamicsId) && tmpDynamicsId.equals(dynamicsId)) {
                    if (null != praiseCount) {
                        squareMessageEntity.setPraisecount(praiseCount);
                    }
                    // A discussCount of -1 leaves the count alone, while praiseCount is skipped
                    // only when null.
                    if (discussCount > -1) {
                        squareMessageEntity.setDiscusscount(discussCount + "");
                    }
                    // Stops at the first match, so later entries with the same id keep their old
                    // counts.
                    break;
                }
            }
            owner.handler.sendEmptyMessage(12291);
        }
    }

    @Override
    public void onAction(String dynamicId) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // 当前是否有被选中的条目
        if (owner.selectedIndex > -1) {
            // A fresh list on every call keeps an earlier list already handed to the handler
            // unchanged; entries with an empty id are always kept.
            messages = new ArrayList<SquareMessageEntity>();
            for (SquareMessageEntity squareMessageEntity : owner.messageList) {
                String tmpDynamicsId = squareMessageEntity.getDynamicsid();
                if (TextUtils.isEmpty(tmpDynamicsId) || !tmpDynamicsId.equals(dynamicId)) {
                    messages.add(squareMessageEntity);
                }
            }
            // 通知列表刷新
            Message msg = Message.obtain();
            msg.obj = messages;
            msg.what = 12291;
            owner.handler.sendMessage(msg);
        }
    }

}
