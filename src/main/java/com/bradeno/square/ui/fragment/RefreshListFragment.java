/*
 * Shows a message list with type filter 1 and sort type 4, and starts loading only when the first
 * 4130 message arrives. That message carries a JSON reply; when its result is "success", each
 * entry of its data array that has introduce text becomes a header view. Other messages follow the
 * shared pattern: 4097 brings load results, 4098 cached topics, 12290 installs a
 * RefreshListCallback and 12291 redraws or replaces messageList. While shown, it registers a
 * RefreshReloadListener, which resets to page 0 and shows the refresh spinner.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.square.common.AppGlobals;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.publish.PublishUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefreshListFragment extends SquareMessageListFragment {
    private boolean firstShown = true;

    public void reload() {
        onItemAction(String.valueOf(0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.typeFilter = 1;
        this.sortType = 4;
        setItemClickListener(this.handler, this.adapter);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        JSONObject data;
        String intro;
        String id;
        switch (msg.what) {
            // Both an empty reply and a 4097 with arg1 0 show the empty state without calling
            // requestData.
            case 3:
                showEmptyState();
                return;
            case 4097:
                showLoading();
                if (msg.arg1 == 1) {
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
                AppGlobals.config = new RefreshListCallback(this);
                return;
            case 4130:
                // the first response also starts loading the list
                if (this.firstShown) {
                    this.firstShown = false;
                    refresh();
                    setupRefreshListener();
                }
                // String.valueOf turns a null obj into the text "null", which passes the empty
                // check below.
                String response = String.valueOf(msg.obj);
                if (!TextUtils.isEmpty(response)) {
                    data = JsonUtil.convertJsonObj(response);
                    if ("success".equals(JsonUtil.getStr(data, "result"))) {
                        JSONArray headerItems = JsonUtil.convertJsonArry(data, "data");
                        // A missing or empty data array adds no headers.
                        if (headerItems != null && headerItems.length() != 0) {
                            for (int i2 = 0; i2 < headerItems.length(); i2++) {
                                JSONObject headerItem = headerItems.optJSONObject(i2);
                                intro = headerItem.optString("introduce", "");
                                id = headerItem.optString("dynamicsid", "");
                                // i2 also counts skipped entries, so addHeaderView gets each
                                // entry's position in the reply: for entries [no intro, intro],
                                // the one header added gets index 1.
                                if (!TextUtils.isEmpty(intro)) {
                                    addHeaderView(i2, intro, id);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Called once from the first 4130 message, so pull and load-more events call loadData with
     * isLoadingPage set.
     */
    protected void setupRefreshListener() {
        this.refreshLayout.setOnLoadMoreListener(new RefreshLayoutListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The reload hook stays registered only while this page is visible.
        if (hidden) {
            PublishUtil.putCallback(SquareMainFragment.class.getName(), null);
        } else {
            PublishUtil.putCallback(SquareMainFragment.class.getName(), new RefreshReloadListener(this));
        }
    }
}
