/*
 * Receives the result of a batch-driver page query and passes it to the owning list fragment,
 * stopping the refresh spinner first on both success and error.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;

import java.util.List;

class BatchDriverCallback extends LifecycleHandler {
    final BatchDriverListFragment fragment;
	final boolean loadMore;
	BatchDriverCallback(BatchDriverListFragment fragment, Object owner, boolean loadMore) {
		super(owner);
        this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public void onData(Object data) {
		this.fragment.refreshLayout.setRefreshing(false);
		List<BatchDriverBean> list = (List<BatchDriverBean>) data;
		this.fragment.showBatchDrivers(list, this.loadMore);
	}

	@Override
	public void onError(int code, String msg) {
		this.fragment.refreshLayout.setRefreshing(false);
		// A null or blank message shows no toast, but the spinner has already been stopped above.
		if (!TextUtils.isEmpty(msg)) {
			this.fragment.showToast(msg);
		}
	}

}
