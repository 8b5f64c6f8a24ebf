/*
 * Reloads MessageFragment from its first page by setting pageNo to 0 before loadData();
 * MessageReloadListener runs it on the UI thread.
 */
package com.bradeno.square.ui.fragment;

class MessageReloadRunnable implements Runnable {
    final MessageReloadListener listener;

    MessageReloadRunnable(MessageReloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.pageNo = 0;
        this.listener.fragment.loadData();
    }
}
