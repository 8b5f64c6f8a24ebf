/*
 * Handles long presses on comment rows in the detail list. It opens a copy menu, and adds a delete
 * entry when the comment belongs to the logged-in party.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.adapter.CommentListAdapter;
import com.bradeno.square.helper.UiHelper;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final SquareDetailFragment fragment;

    CommentLongClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled = false;
        // Skips header views plus one more row ahead of the comments. With one header, a press at
        // position 2 gives index 0, the first comment.
        int index = position - fragment.listView.getHeaderViewsCount() - 1;
        if (index >= 0 && fragment.comments.size() >= 0 && index <= fragment.comments.size() - 1) {
            CommentListAdapter.CommentItem comment = (CommentListAdapter.CommentItem) fragment.comments.get(index);
            // The menu handler copies copyText, so it must be set before the dialog opens.
            fragment.copyText = comment.getCommentContent();
            // Offers delete only when the stored party id is non-empty and equals the comment's
            // author, and a token is present.
            if (comment != null && !TextUtils.isEmpty(BradenoCommUtil.getPartyId()) && BradenoCommUtil.getPartyId().equals(comment.getPartyid()) && !TextUtils.isEmpty(BradenoCommUtil.getToken())) {
                UiHelper.showActionDialog(fragment.getActivity(), "复制回复", "删除", fragment.itemClickListener);
            } else {
                UiHelper.showActionDialog(fragment.getActivity(), "复制回复", null, fragment.itemClickListener);
            }

            // Stored so a later delete choice knows which comment to remove.
            fragment.deleteCommentId = comment.getDiscussid();
            // Returning true uses up the long press, so no normal item click follows.
            handled = true;
        }

        return handled;
    }
}
