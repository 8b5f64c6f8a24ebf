/*
 * Applies one page of real-name authentication records, as requested by
 * AuthRecordFragment.loadRecords, to that fragment's shared fields. It stops the refresh spinner
 * and stores the response. It advances the fragment's offset on a full page, updates the adapter,
 * and swaps between the list and the empty view. A failure only stops the spinner and may show a
 * toast.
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
 * Handles one page for AuthRecordFragment. loadMore true appends the page, false replaces the
 * list.
 */
class AuthRecordCallback implements ErrorCallback {
    final AuthRecordFragment fragment;
    final boolean loadMore;

    AuthRecordCallback(AuthRecordFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(BaseResponse response) {
        // The spinner stops first on every response. For a null response nothing else changes.
        fragment.refreshLayout.setRefreshing(false);
        if (response != null) {
            fragment.recordResponse = (AuthRecordResponse) response;
            List<AuthRecordEntity> records = fragment.recordResponse.getData();
            if (records != null && records.size() > 0) {
                // Exactly 10 rows counts as a full page, so the offset moves on, e.g. 0 to 10. A
                // shorter page ends paging. An empty or null page ends paging too.
                if (records.size() == 10) {
                    fragment.refreshLayout.setHasMoreWithHint(true, "");
                    fragment.offset += 10;
                } else {
                    fragment.refreshLayout.setHasMoreWithHint(false, "没有更多记录了");
                }
            } else {
                fragment.refreshLayout.setHasMoreWithHint(false, "没有更多记录了");
            }

            // A fresh load hands the records to the adapter even when they are null or empty, so
            // the old list is replaced. An append skips a null page.
            if (!loadMore) {
                fragment.adapter.setData(records);
            } else {
                if (records != null) {
                    fragment.adapter.addData(records);
                }
            }

            // Visibility follows the adapter's whole contents, not just this page, so an empty
            // last page after earlier pages still shows the list.
            if (fragment.adapter.isEmpty()) {
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int code, String error) {
        fragment.refreshLayout.setRefreshing(false);
        // No toast is shown for an empty message, nor once the host activity is gone or finishing.
        if (!TextUtils.isEmpty(error)) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.showToast(error);
            }
        }
    }
}
