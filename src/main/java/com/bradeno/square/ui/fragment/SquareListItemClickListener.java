/*
 * Turns a tap on a dynamic row into a detail request, storing the tapped entry in selectedEntity
 * before passing its dynamics id and the fragment's presenter to SquareApi.getDynamicDetail;
 * filtered or repeated taps are dropped.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.helper.SquareApi;

/**
 * 动态列表条目点击事件
 *
 */
class SquareListItemClickListener implements AdapterView.OnItemClickListener {
    final SquareListFragment owner;

    SquareListItemClickListener(SquareListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (AppUtil.clickFilter() || owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // Header rows shift positions: with two headers, position 2 becomes index 0, and the next
        // check drops header taps and positions past the end.
        index = index - owner.listView.getHeaderViewsCount();
        if (index < 0 || owner.messageList == null || owner.messageList.size() <= 0 || index > owner.messageList.size() - 1) {
            return;
        }
        owner.selectedEntity = owner.messageList.get(index);
        if (null != owner.selectedEntity) {
            SquareApi.getDynamicDetail(owner.selectedEntity.getDynamicsid(), owner.presenter);
        }
    }
}
