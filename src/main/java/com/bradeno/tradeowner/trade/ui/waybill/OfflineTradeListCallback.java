/*
 * Applies one page of the offline waybill list to the fragment. It stops the refresh spinner,
 * stores the page, and uses the page size to decide whether more pages exist and how far the
 * shared offset moves. A false refresh flag replaces the adapter data and a true one appends it.
 * The empty-list view appears only when a replacing load returns no rows.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;

import java.util.List;

class OfflineTradeListCallback extends LifecycleHandler {

    final OfflineWayBillFragment fragment;

    final boolean refresh;

    /**
     * The offset this request was sent with. A value of 0 marks the first page, whose top row sets
     * the month label.
     */
    final int requestOffset;

    OfflineTradeListCallback(OfflineWayBillFragment fragment, Object owner,
                             boolean refresh, int requestOffset) {
        super(owner);
        this.fragment = fragment;
        this.refresh = refresh;
        this.requestOffset = requestOffset;
    }

    @Override
    public void onData(Object data) {
        fragment.refreshLayout.setRefreshing(false);
        if (data != null) {
            fragment.waybillList = (WayBillInfoList) data;
            List<WayBillInfo> wayBillInfos = fragment.waybillList.getData();
            if (wayBillInfos != null && wayBillInfos.size() > 0) {
                // A full page of 10 means more may follow. From offset 0, ten rows move offset to
                // 10 for the next request. A later page of 4 rows shows the no-more hint and
                // leaves offset at 10.
                if (wayBillInfos.size() == 10) {
                    fragment.refreshLayout.setHasMoreWithHint(true, "");
                    fragment.offset += 10;
                } else {
                    fragment.refreshLayout.setHasMoreWithHint(false,"没有更多线下运单了");
                }
                if (!refresh) {
                    fragment.adapter.setData(wayBillInfos);
                } else {
                    fragment.adapter.addData(wayBillInfos);
                }

                fragment.noGoodsLayout.setVisibility(View.GONE);
                fragment.refreshLayout.setVisibility(View.VISIBLE);
                if (requestOffset == 0) {
                    WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(0);
                    if (wayBillInfo != null) {
                        fragment.monthText.setText(wayBillInfo.getMonth());
                    }
                }
            } else {
                if (!refresh) {
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.noGoodsLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.refreshLayout.setHasMoreWithHint(false,"没有更多线下运单了");
                }
            }
        }
    }

    @Override
    public void onError(int errno, String error) {
        fragment.refreshLayout.setRefreshing(false);
        // No toast is shown once the activity is gone or finishing.
        if (!TextUtils.isEmpty(error)&&fragment.getActivity()!=null&&!fragment.getActivity().isFinishing()) {
            fragment.showToast(error);
        }
    }
}
