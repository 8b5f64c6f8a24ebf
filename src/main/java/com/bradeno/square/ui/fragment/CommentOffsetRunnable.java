/*
 * Measures where a chosen comment sits before the list area changes size, so that ScrollRunnable
 * can later scroll it back into view.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.Rect;
import android.view.View;

class CommentOffsetRunnable implements Runnable {
    final SquareDetailFragment fragment;
    final Integer position;

    CommentOffsetRunnable(SquareDetailFragment fragment, Integer position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Remember the visible list height and how far the comment's bottom lies above the visible bottom
        Rect rect = new Rect();
        fragment.listView.getGlobalVisibleRect(rect);
        fragment.listHeightBefore = rect.bottom - rect.top;
        // Child indexes are relative to the first visible row, so subtracting
        // getFirstVisiblePosition turns adapter positions into child indexes.
        View lastChild = fragment.listView.getChildAt(fragment.listView.getLastVisiblePosition() - fragment.listView.getFirstVisiblePosition());
        View commentChild = fragment.listView.getChildAt(fragment.listView.getHeaderViewsCount() + 1 + position - fragment.listView.getFirstVisiblePosition());
        if (lastChild != null && commentChild != null) {
            // The terms reduce to listHeightBefore minus the comment's bottom. A visible height of
            // 1200 and a comment bottom of 900 give an offset of 300. If either row is off screen,
            // the previous offset is kept.
            fragment.commentBottomOffset = lastChild.getBottom() - commentChild.getBottom() - (lastChild.getBottom() - fragment.listHeightBefore);
        }
    }
}
