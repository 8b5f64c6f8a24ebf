/*
 * Applies the result of one waybill page query to WayBillAllFragment by writing straight into its
 * package-visible fields. The isLoadMore flag and offset are captured per request, while the
 * fragment's own offset is the shared cursor that a full page advances. Null data only stops the
 * spinner, and an error also toasts a non-empty message while the activity is alive.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;

import java.util.List;

class WayBillAllCallback extends LifecycleHandler {
	private final WayBillAllFragment fragment;
	private final boolean isLoadMore;
	private final int offset;

	WayBillAllCallback(WayBillAllFragment fragment, Object owner, boolean isLoadMore, int offset) {
		super(owner);
		this.fragment = fragment;
		this.isLoadMore = isLoadMore;
		this.offset = offset;
	}

	@Override
	public void onData(Object data) {
		fragment.refreshLayout.setRefreshing(false);
		if(data != null){
			fragment.waybillList = (WayBillInfoList)data;
			List<WayBillInfo> waybillList = fragment.waybillList.getData();
			if(waybillList != null && waybillList.size() > 0){
				// 满一页说明可能还有更多
				if(waybillList.size() == 10){
					fragment.refreshLayout.setHasMoreWithHint(true, "");
					// Advances the shared cursor for the next load-more, e.g. from 0 to 10 after a
					// full first page; a shorter page leaves it unchanged.
					fragment.offset += 10;
				}
				else{
					fragment.refreshLayout.setHasMoreWithHint(false, "没有更多运单了");
				}
				
				if(!isLoadMore){
					fragment.adapter.setData(waybillList);
				}
				else{
					fragment.adapter.addData(waybillList);
				}
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.refreshLayout.setVisibility(View.VISIBLE);
				
				// Tests the offset captured for this request, not the shared one, so the month
				// header is reset only for first-page results.
				if(offset == 0){
					WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(0);
					if (wayBillInfo != null) {
						fragment.monthView.setText(wayBillInfo.getMonth());
					}
				}
			}
			else{
				// An empty first page swaps the list for the empty layout, while an empty later
				// page only ends paging and keeps the rows already shown.
				if(!isLoadMore){
					fragment.refreshLayout.setVisibility(View.GONE);
					fragment.emptyLayout.setVisibility(View.VISIBLE);
				}
				else{
					fragment.refreshLayout.setHasMoreWithHint(false, "没有更多运单了");
				}
			}
		}
	}

	@Override
	public void onError(int errcode, String errmsg) {
		fragment.refreshLayout.setRefreshing(false);
		if(!TextUtils.isEmpty(errmsg) && null != fragment.getActivity() && !fragment.getActivity().isFinishing()){
			fragment.showToast(errmsg);
		}
	}
}
