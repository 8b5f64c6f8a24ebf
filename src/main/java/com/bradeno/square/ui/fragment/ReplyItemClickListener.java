/*
 * Turns a tap on a reply row into a detail request for the reply's source dynamic, storing the
 * reply in selectedReply first so the fragment can use its ids later.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.helper.SquareApi;

/**
 * 回复列表条目点击事件
 *
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final SquareReplyFragment owner;

    ReplyItemClickListener(SquareReplyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (AppUtil.clickFilter() || owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // Header rows shift positions: with one header, position 3 maps to replyList index 2, and
        // a tap on the header goes negative and is ignored.
        index = index - owner.listView.getHeaderViewsCount();
        if (index < 0 || owner.replyList == null || owner.replyList.size() <= 0 || index > owner.replyList.size() - 1) {
            return;
        }
        owner.selectedReply = owner.replyList.get(index);
        if (null != owner.selectedReply) {
            SquareApi.getDynamicDetail(owner.selectedReply.getSourceid(), owner.presenter);
        }
    }
}
