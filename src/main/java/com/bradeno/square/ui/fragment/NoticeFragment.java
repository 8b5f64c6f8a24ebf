/*
 * Shows notices with sort type 5, loading them the first time the page becomes visible. Handler
 * messages drive it: 3 and 4097 with arg1 0 show the empty state, 4097 with arg1 1 passes the body
 * to onMessagesLoaded, 4098 shows cached topics, 12290 installs a NoticeListCallback and 12291
 * redraws or replaces messageList. While the fragment is shown, a NoticeReloadListener is
 * registered with PublishUtil under SquareMainFragment's name.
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

public class NoticeFragment extends SquareMessageListFragment {
    /**
     * Set to false on the first visible call, so the later setup runs at most once.
     */
    private boolean firstShown = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setItemClickListener(this.handler, this.adapter);
        this.listView.setAdapter(this.adapter);
        this.sortType = 5;
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 3:
                // An empty reply shows the empty state rather than asking requestData again.
                showEmptyState();
                return;
            case 4097:
                showLoading();
                if (msg.arg1 == 1) {
                    // Unlike MessageFragment, the body is passed on without an empty check.
                    onMessagesLoaded((String) msg.obj);
                    return;
                } else if (msg.arg1 == 0) {
                    showEmptyState();
                    return;
                } else {
                    return;
                }
            case 12291:
                List<SquareMessageEntity> resultList = (List) msg.obj;
                // A null list keeps the current one, and the adapter is redrawn either
                // way.
                if (resultList != null) {
                    this.messageList = resultList;
                }
                this.adapter.updateData(this.messageList);
                return;
            case 4098:
                String strResult = (String) msg.obj;
                if (isAdded()) {
                    if (!TextUtils.isEmpty(strResult)) {
                        // Only a non-empty result other than "error" is shown, and only while the
                        // fragment is added.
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
                AppGlobals.config = new NoticeListCallback(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Clearing the callback while hidden keeps publish events from reloading this page.
            PublishUtil.putCallback(SquareMainFragment.class.getName(), null);
        } else {
            PublishUtil.putCallback(SquareMainFragment.class.getName(), new NoticeReloadListener(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.firstShown && isVisibleToUser) {
            this.firstShown = false;
            // Each setup step is skipped while refreshLayout is null, and firstShown stays false
            // either way.
            if (this.refreshLayout != null) {
                refresh();
            }
            if (this.refreshLayout != null) {
                setLoadMoreListener();
            }
        }
    }
}
