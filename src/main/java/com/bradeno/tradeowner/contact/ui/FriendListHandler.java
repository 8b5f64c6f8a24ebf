/*
 * Applies friend-list results to the fragment on the handler's thread. A what-4097 message carries
 * a JSON array, which Gson parses into FriendFocusEntity items. These are appended to
 * friendEntities and the paging state is updated. What 4099 only calls refreshData(true), and
 * every other what, including 4098, returns with nothing changed.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.List;

class FriendListHandler extends Handler {
    final FriendDetailFragment detailFragment;

    FriendListHandler(FriendDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 4097:
                this.detailFragment.refreshLayout.setRefreshing(false);
                String json = (String)message.obj;
                Gson gson = new Gson();
                List list = (List)gson.fromJson(json, new FriendFocusListToken(this).getType());
                // Page 0 means a fresh load, so the old entries and the list's child views are
                // cleared before anything is appended.
                if(this.detailFragment.currentPage == 0) {
                    this.detailFragment.friendEntities.clear();
                    this.detailFragment.refreshListView.removeAllViewsInLayout();
                    this.detailFragment.refreshData(false);
                }

                if(list == null) {
                    this.detailFragment.refreshData(true);
                    this.detailFragment.friendAdapter.notifyDataSetChanged();
                    return;
                }

                if(list != null) {
                    // A full page means more may follow. With pageSize 20, a reply of 20 items
                    // enables load-more and moves currentPage from 0 to 1. A reply of 7 disables
                    // load-more and leaves the page unchanged.
                    if(list.size() >= this.detailFragment.pageSize) {
                        this.detailFragment.refreshLayout.setLoadMoreEnabled(true);
                        ++this.detailFragment.currentPage;
                    } else {
                        this.detailFragment.refreshLayout.setLoadMoreEnabled(false);
                    }

                    this.detailFragment.friendEntities.addAll(this.detailFragment.friendEntities.size(), list);
                    this.detailFragment.friendAdapter.notifyDataSetChanged();
                }

                // The method ends in refreshData(true) when nothing is held after the append, and
                // in refreshData(false) otherwise.
                if(this.detailFragment.friendEntities.size() == 0) {
                    this.detailFragment.refreshData(true);
                    break;
                }

                this.detailFragment.refreshData(false);
                return;
            case 4099:
                break;
            default:
                return;
        }

        this.detailFragment.refreshData(true);
    }
}
