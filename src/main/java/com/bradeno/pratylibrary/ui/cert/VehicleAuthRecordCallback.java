/*
 * Applies one page of auth records to VehicleAuthRecordFragment: it stops the refresh spinner,
 * decides whether more pages exist and updates the adapter. It then shows either the list or the
 * empty view.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

import java.util.List;

/**
 * Handles one page of records. loadMore true appends to the adapter; false replaces its data.
 */
class VehicleAuthRecordCallback implements ErrorCallback {
    final VehicleAuthRecordFragment fragment;
    final boolean loadMore;

    VehicleAuthRecordCallback(VehicleAuthRecordFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // The spinner also stops on failure. The toast is skipped for an empty message or a
        // missing or finishing activity, and the current list is left as it is.
        this.fragment.refreshLayout.setRefreshing(false);
        if (!(TextUtils.isEmpty(errorMsg) || this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing())) {
            this.fragment.showToast(errorMsg);
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.fragment.refreshLayout.setRefreshing(false);
        // A null response only stops the spinner; the adapter and view visibility stay unchanged.
        if (response != null) {
            List<AuthRecordEntity> list = ((AuthRecordResponse) response).getData();
            // A null or empty list ends paging with a hint.
            if (list != null && list.size() > 0) {
                // Exactly 10 items means another page may follow, so offset advances by 10, for
                // example from 20 to 30 for the next load-more; a shorter page ends paging.
                if (list.size() == 10) {
                    this.fragment.refreshLayout.setHasMoreWithHint(true, "");
                    this.fragment.offset = this.fragment.offset + 10;
                } else {
                    this.fragment.refreshLayout.setHasMoreWithHint(false, "没有更多记录了");
                }
            } else {
                this.fragment.refreshLayout.setHasMoreWithHint(false, "没有更多记录了");
            }
            // A fresh load replaces the adapter data even when the list is null, while a load-more
            // with a null list appends nothing.
            if (!this.loadMore) {
                this.fragment.adapter.setData(list);
            } else if (list != null) {
                this.fragment.adapter.appendData(list);
            }
            // When the adapter is empty, the list is swapped for the empty view.
            if (this.fragment.adapter.isEmpty()) {
                this.fragment.refreshLayout.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.refreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
