package com.bradeno.square.ui.fragment;

import android.graphics.Rect;

class ScrollRunnable implements Runnable {
    final ScrollToCommentTask task;

    ScrollRunnable(ScrollToCommentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Scroll by the amount the visible list area shrank so the chosen comment stays in view
        Rect rect = new Rect();
        task.fragment.listView.getGlobalVisibleRect(rect);
        task.fragment.listHeightAfter = rect.bottom - rect.top;
        // Example: heights 1200 before and 700 after with offset 100 scroll by 400 pixels over 200
        // ms.
        task.fragment.listView.smoothScrollBy(task.fragment.listHeightBefore - task.fragment.listHeightAfter - task.fragment.commentBottomOffset, 200);
    }
}
