/*
 * Shows the paged list of replies and opens the source dynamic of a tapped reply. Loading starts
 * the first time the fragment becomes visible. Responses arrive in onMessage, where bindReplies
 * parses the JSON into replyList, which the adapter displays. A tap, handled by
 * ReplyItemClickListener, stores selectedReply and requests the dynamic's detail; case 8709 then
 * either opens the detail with selectedReply's ids or reports the original as deleted.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.bradeno.res.R;
import com.bradeno.square.adapter.SquareAdapter;
import com.bradeno.square.entity.SquareMessageReplyEntity;
import com.bradeno.square.helper.UiHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态回复列表
 */
public class SquareReplyFragment extends SquareMessageListFragment {

    SquareMessageReplyEntity selectedReply;

    List<SquareMessageReplyEntity> replyList = new ArrayList<SquareMessageReplyEntity>();

    private boolean firstLoad = true;

    private AdapterView.OnItemClickListener itemClickListener = new ReplyItemClickListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int pad = (int) getResources().getDimension(R.dimen.square_list_divider_height);
        listView.setDividerHeight(pad);
        adapter = new SquareAdapter(getActivity(), replyList, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        sortType = 2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // firstLoad makes the first refresh and the refresh-listener setup happen once, on the
        // first visible call, and not on later visibility changes.
        if (firstLoad && isVisibleToUser) {
            firstLoad = false;
            refresh();
            setRefreshListener();
        }
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 3:
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreEnabled(false);
                requestData(true);
                break;
            case 4099:
                showLoading();
                // arg1 of 1 binds a non-empty result, 0 stops the spinner and retries only while
                // nothing is shown, and any other value changes nothing beyond showLoading.
                int code = msg.arg1;
                String result = (String) msg.obj;
                if (1 == code) {
                    // 请求成功且返回内容不为空时绑定数据
                    if (!TextUtils.isEmpty(result)) {
                        bindReplies(result);
                    }

                } else if (0 == code) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadMoreEnabled(false);
                    // 请求失败时，如果一条数据都没绑定，则继续请求
                    if (replyList.size() == 0) {
                        requestData(true);
                    }
                }
                break;

            case 8709:
                String isUseful = (String) msg.obj;
                // Only "1" opens the detail; "0", null or any other value shows the
                // deleted-original toast.
                if ("0".equals(isUseful)) {
                    showToast("原文已被删除");
                } else if ("1".equals(isUseful)) {
                    UiHelper.openSquareDetail(getActivity(), selectedReply.getSourceid(),
                            selectedReply.getRelationid());
                } else {
                    showToast("原文已被删除");
                }
                break;
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. A page holding at least pageSize
     * items enables load-more and advances pageNo: with pageSize 20, a 20-item page moves pageNo
     * from 0 to 1, while a 7-item page disables load-more and leaves pageNo as it is. A null parse
     * result, as from JSON "null", adds nothing but the adapter is still refreshed.
     */
    protected void bindReplies(String result) {
        Gson gson = new Gson();
        Type type = new ReplyListTypeToken(this).getType();
        List<SquareMessageReplyEntity> resultList = gson.fromJson(result, type);
        if (pageNo == 0) {
            listView.removeAllViewsInLayout();
            replyList.clear();
        }
        refreshLayout.setRefreshing(false);
        if (resultList != null) {
            if (resultList.size() >= pageSize) {
                refreshLayout.setLoadMoreEnabled(true);
                pageNo++;
            } else {
                refreshLayout.setLoadMoreEnabled(false);
            }
            replyList.addAll(resultList);
        }
        adapter.updateData(replyList);
        // 绑定之后，没有数据则继续请求
        if (replyList.size() == 0) {
            requestData(true);
        } else {
            requestData(false);
        }
    }

}
