/*
 * Runs on the HttpExecutor and requests one page of messages at offset pageIndex times pageSize.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.helper.SquareApi;

class PageRequestRunnable implements Runnable {
    final InnerMessageFragment fragment;
    final int pageIndex;

    PageRequestRunnable(InnerMessageFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // Stored on the fragment, so the handler knows whether this page replaces or extends the
        // list.
        fragment.pageIndex = pageIndex;
        SquareApi.queryMessages(String.valueOf(fragment.pageIndex * fragment.pageSize), fragment.pageSize, fragment.callback);
    }
}
