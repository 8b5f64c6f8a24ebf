/*
 * Resets NoticeFragment for a fresh first load: page 0, topics cleared with showTopics(null,
 * false), category 0, and then loadData().
 */
package com.bradeno.square.ui.fragment;

class NoticeReloadRunnable implements Runnable {
    final NoticeReloadListener listener;

    NoticeReloadRunnable(NoticeReloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.pageNo = 0;
        this.listener.fragment.showTopics(null, false);
        this.listener.fragment.categoryId = 0;
        this.listener.fragment.loadData();
    }
}
