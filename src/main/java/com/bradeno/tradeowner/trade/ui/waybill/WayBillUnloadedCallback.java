/*
 * Applies the result of one unloaded-waybill page query to WayBillUnloadedFragment through its
 * package-visible fields. The isLoadMore flag and offset are captured per request, and the
 * fragment's own offset is the shared cursor that a full page of 10 advances. Beyond the list, it
 * toggles the payment hint layout and the batch button; errors only stop the spinner and toast a
 * non-empty message while the activity is alive.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;

import java.util.List;

class WayBillUnloadedCallback extends LifecycleHandler {
	private final WayBillUnloadedFragment fragment;
	private final boolean isLoadMore;
	private final int offset;

	WayBillUnloadedCallback(WayBillUnloadedFragment fragment, Object owner, boolean isLoadMore, int offset) {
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
					// Moves the shared cursor on by one page, e.g. from 10 to 20 after a second
					// full page; a shorter page leaves it unchanged.
					fragment.offset += 10;
				}
				else{
					fragment.refreshLayout.setHasMoreWithHint(false, "没有更多已卸货运单了");
				}
				
				if(!isLoadMore){
					fragment.adapter.setData(waybillList);
				}
				else{
					fragment.adapter.addData(waybillList);
				}
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.refreshLayout.setVisibility(View.VISIBLE);
				// The payment hint is shown together with the list whenever a non-empty page
				// arrives.
				fragment.hasPayLayout.setVisibility(View.VISIBLE);
				
				// Tests this request's own offset, so the month header is reset from the first row
				// only for first-page results.
				if(offset == 0){
					WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(0);
					if (wayBillInfo != null) {
						fragment.monthView.setText(wayBillInfo.getMonth());
					}
				}
			}
			else{
				// An empty first page hides the list and hint and shows the empty layout; an empty
				// later page only ends paging.
				if(!isLoadMore){
					fragment.refreshLayout.setVisibility(View.GONE);
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					fragment.hasPayLayout.setVisibility(View.GONE);
				}
				else{
					fragment.refreshLayout.setHasMoreWithHint(false, "没有更多已卸货运单了");
				}
			}
		}
		
		// Runs after every response, including null data, so the batch button is hidden whenever
		// the adapter holds no waybills.
		boolean isHide = fragment.adapter.isEmpty() ? true : false;
		fragment.batchButton.setVisibility(isHide ? View.GONE : View.VISIBLE);
		
	}

	@Override
	public void onError(int errcode, String errmsg) {
		fragment.refreshLayout.setRefreshing(false);
		if(!TextUtils.isEmpty(errmsg) && null != fragment.getActivity() && !fragment.getActivity().isFinishing()){
			fragment.showToast(errmsg);
		}
	}
}
