/*
 * Shows square messages for a keyword (kept in areaCode) and a category (kept in sourceType) with
 * sort type 9, and loads them the first time the page is visible. Row taps go to a
 * SquareListItemClickListener. An 8709 message with "1" opens SquareDetailActivity for
 * selectedEntity, and any other reply shows a toast. 4097 brings load results, 12290 installs a
 * DynamicMessageCallback and 12291 redraws or replaces messageList.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.res.R;
import com.bradeno.square.common.AppGlobals;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.ui.activity.SquareDetailActivity;

import java.util.List;

public class SquareListFragment extends SquareMessageListFragment {
    /**
     * The entry handed to SquareDetailActivity when 8709 reports "1", so it has to be set before
     * that message is handled.
     */
    SquareMessageEntity selectedEntity;
    private boolean firstShown = true;
    /**
     * Created with the fragment, so the same listener instance is attached each time the view is
     * created.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SquareListItemClickListener(this);

    public void setKeyword(String result) {
        this.areaCode = result;
    }

    public void setCategory(String category) {
        this.sourceType = category;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.sortType = 9;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // firstShown is cleared first, so refresh and setRefreshListener run only on the first
        // visible call.
        if (this.firstShown && isVisibleToUser) {
            this.firstShown = false;
            refresh();
            setRefreshListener();
        }
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // Case 3 always calls requestData(true), while 4097 with arg1 0 does so only when
            // messageList is empty.
            case 3:
                this.refreshLayout.setRefreshing(false);
                this.refreshLayout.setHasMore(false);
                requestData(true);
                return;
            case 4097:
                showLoading();
                if (msg.arg1 == 1) {
                    onMessagesLoaded((String) msg.obj);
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
                // A null list keeps the current one, and the adapter is redrawn either
                // way.
                if (resultList != null) {
                    this.messageList = resultList;
                }
                this.adapter.updateData(this.messageList);
                return;
            case 12290:
                AppGlobals.config = new DynamicMessageCallback(this);
                return;
            case 8709:
                // "1" means the original post still exists
                String result = (String) msg.obj;
                // Only "1" opens the detail screen; "0", any other string and null all show the
                // same toast.
                if ("0".equals(result)) {
                    showToast("原文已被删除");
                    return;
                } else if ("1".equals(result)) {
                    Intent intent = new Intent(getActivity(), SquareDetailActivity.class);
                    intent.putExtra(ImageState.dynamicsIdTag, this.selectedEntity);
                    startActivity(intent);
                    // Called right after startActivity, so the enter animation applies to the
                    // detail screen; 0 means no exit animation.
                    getActivity().overridePendingTransition(R.anim.activity_open_enter, 0);
                    return;
                } else {
                    showToast("原文已被删除");
                    return;
                }
            default:
                return;
        }
    }
}
