/*
 * Shows the message list with sort type 6, and starts loading it only the first time the page
 * becomes visible. Events reach onMessage as handler messages: 4097 brings a load result, 4098
 * cached topics, 12290 installs a MessageListCallback and 12291 redraws or replaces messageList.
 * While the fragment is shown, it registers a MessageReloadListener with PublishUtil under
 * SquareMainFragment's name, so a publish event reloads from page 0; hiding the fragment clears
 * that entry.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.square.common.AppGlobals;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.publish.PublishUtil;

import java.util.List;

public class MessageFragment extends SquareMessageListFragment {
    /**
     * Makes sure refresh and the load-more listener are set up only the first time the page is
     * shown.
     */
    private boolean firstShown = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setItemClickListener(this.handler, this.adapter);
        this.listView.setAdapter(this.adapter);
        this.sortType = 6;
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // Unlike 4097 with arg1 0, this case calls requestData(true) even when messageList
            // already has entries.
            case 3:
                this.refreshLayout.setRefreshing(false);
                this.refreshLayout.setHasMore(false);
                requestData(true);
                return;
            case 4097:
                showLoading();
                if (msg.arg1 == 1) {
                    String result = (String) msg.obj;
                    // An empty body is dropped, so messageList is left untouched.
                    if (!TextUtils.isEmpty(result)) {
                        onMessagesLoaded(result);
                        return;
                    }
                    return;
                } else if (msg.arg1 == 0) {
                    this.refreshLayout.setRefreshing(false);
                    this.refreshLayout.setHasMore(false);
                    if (this.messageList.size() == 0) {
                        requestData(true);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 12291:
                List<SquareMessageEntity> resultList = (List) msg.obj;
                // The list callbacks post 12291. A null list keeps the current one, and
                // the adapter is redrawn either way.
                if (resultList != null) {
                    this.messageList = resultList;
                }
                this.adapter.updateData(this.messageList);
                return;
            case 4098:
                String strResult = (String) msg.obj;
                // Cached topics are applied only while the fragment is added, and neither an empty
                // string nor "error" replaces what is shown; fromCache is set before showTopics
                // runs.
                if (isAdded()) {
                    if (!TextUtils.isEmpty(strResult)) {
                        if (!"error".equals(strResult)) {
                            this.fromCache = true;
                            showTopics(strResult, true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 12290:
                AppGlobals.config = new MessageListCallback(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // A null callback removes this page's reload hook, so a hidden page does not reload on
            // publish events.
            PublishUtil.putCallback(SquareMainFragment.class.getName(), null);
        } else {
            PublishUtil.putCallback(SquareMainFragment.class.getName(), new MessageReloadListener(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // firstShown is cleared before refresh(), so later visibility changes do not start the
        // first load again.
        if (this.firstShown && isVisibleToUser) {
            this.firstShown = false;
            refresh();
            setLoadMoreListener();
        }
    }
}
