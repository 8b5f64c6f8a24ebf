/*
 * Applies one page of in-transit waybills to TransitWayBillFragment. It stops the refresh spinner,
 * replaces or appends adapter data, advances the shared page offset, and toggles between the list
 * and the empty view. Each request gets its own instance, so isLoadMore and startOffset describe
 * that request rather than the fragment's current state.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;

import java.util.List;

class TransitListCallback extends LifecycleHandler {

    final TransitWayBillFragment fragment;
    final boolean isLoadMore;
    final int startOffset;

    TransitListCallback(TransitWayBillFragment fragment, Object host, boolean isLoadMore, int startOffset) {
        super(host);
        this.fragment=fragment;
        this.isLoadMore=isLoadMore;
        this.startOffset=startOffset;
    }

    @Override
    public void onData(Object data) {
        this.fragment.refreshLayout.setRefreshing(false);
        if (data != null) {
            this.fragment.waybillList = (WayBillInfoList) data;
            List<WayBillInfo> list = this.fragment.waybillList.getData();
            if (list != null && list.size() > 0) {
                // A full page of 10 means more may exist, so the offset advances by 10; for
                // example, offset 20 becomes 30. A short page, say 7 items, stops further loading
                // and shows the end hint, leaving the offset unchanged.
                if (list.size() == 10) {
                    this.fragment.refreshLayout.setHasMoreWithHint(true, "");
                    this.fragment.pageOffset = this.fragment.pageOffset + 10;
                } else {
                    this.fragment.refreshLayout.setHasMoreWithHint(false, "没有更多运输中运单了");
                }

                if (!isLoadMore) {
                    this.fragment.adapter.setData(list);
                } else {
                    this.fragment.adapter.addData(list);
                }
                this.fragment.noGoodsLayout.setVisibility(View.GONE);
                this.fragment.refreshLayout.setVisibility(View.VISIBLE);
                this.fragment.hasWaitPayLayout.setVisibility(View.VISIBLE);
                // Only the first page sets the month label from item 0, since later pages are
                // appended below items already shown.
                if (this.startOffset == 0) {
                    // 设置月份
                    WayBillInfo wayBillInfo = (WayBillInfo) this.fragment.adapter.getItem(0);
                    if (wayBillInfo != null) {
                        this.fragment.monthView.setText(wayBillInfo.getMonth());
                    }
                }
            } else {
                {
                    // An empty first page or refresh hides the list and shows the empty view; an
                    // empty later page only ends loading. A null data object changes nothing
                    // beyond stopping the spinner.
                    if (!isLoadMore) {
                        this.fragment.refreshLayout.setVisibility(View.GONE);
                        this.fragment.noGoodsLayout.setVisibility(View.VISIBLE);
                        this.fragment.hasWaitPayLayout.setVisibility(View.GONE);
                    } else {
                        this.fragment.refreshLayout.setHasMoreWithHint(false, "没有更多运输中运单了");
                    }
                }
            }
        }
    }

    @Override
    public void onError(int errno, String errmsg) {

        // The toast is skipped when the host activity is gone or finishing.
        this.fragment.refreshLayout.setRefreshing(false);
        if(!TextUtils.isEmpty(errmsg) && this.fragment.getActivity()!=null && !this.fragment.getActivity().isFinishing())
            this.fragment.showToast(errmsg);
    }
}
