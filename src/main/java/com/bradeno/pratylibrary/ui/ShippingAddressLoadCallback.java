/*
 * Handles the address-list response for ShippingAddressActivity. It stops the spinner, sorts the
 * rows, fills the adapter, and switches between the list and the empty-state layout. It also
 * rebuilds SaveDataGlobal's "default_address" from the row whose selected value is "1". Failures
 * stop the spinner and may show a toast, leaving the list untouched.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.ShippingAddressResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

import java.util.Collections;
import java.util.List;

class ShippingAddressLoadCallback implements ErrorCallback {
    final ShippingAddressActivity activity;

    ShippingAddressLoadCallback(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void onResponse(BaseResponse base) {
        activity.refreshLayout.setRefreshing(false);
        // A null response only stops the spinner; the stored default is left as it was.
        if (base != null) {
            // The cast assumes a ShippingAddressResponse; another subtype throws
            // ClassCastException.
            List<ShippingAddressEntity> list = ((ShippingAddressResponse) base).getData();
            // Any stored default is removed first; a row marked default below stores it again.
            SaveDataGlobal.putString("default_address", null);
            if (list != null && list.size() > 0) {
                // The descending sort places rows with selected "1" ahead of "0" rows before the
                // adapter gets them.
                Collections.sort(list, new ShippingAddressSortComparator(this));
                activity.adapter.setData(list);
                activity.bottomLayout.setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.VISIBLE);
                activity.editButton.setVisibility(View.VISIBLE);
                // Each row marked "1" is logged and written. With several marked, the last one in
                // sorted order stays stored.
                for (int i = 0; i < list.size(); i++) {
                    if ("1".equals(list.get(i).getSelected())) {
                        LogUtil.e("default address" + activity.toJson(list.get(i)));
                        SaveDataGlobal.putString("default_address", activity.toJson(list.get(i)));
                    }
                }
            } else {
                // Null or empty data hides the list and the edit button and shows bottomLayout.
                activity.refreshLayout.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.editButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(int errorType, String errorMsg) {
        activity.refreshLayout.setRefreshing(false);
        // No toast appears for an empty or null message, or when the activity is finishing.
        if (!TextUtils.isEmpty(errorMsg) && !activity.isFinishing()) {
            activity.showToast(errorMsg);
        }
    }
}
