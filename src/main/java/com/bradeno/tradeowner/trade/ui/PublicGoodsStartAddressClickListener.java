/*
 * Prepares the shared addressConfig for picking the start point, with type "0" and the location
 * address shown, then opens AddressActivity with request code 107.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.common.ui.AddressActivity;

class PublicGoodsStartAddressClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsStartAddressClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addressConfig.address_type = "0";
        activity.addressConfig.isShowLocationAddres = true;
        activity.addressConfig.head_title = "选择始发地";
        // isHaveAddressGoto is true only when a start address is shown and addressInitialized is
        // false. An empty view gives false, and so does an initialized address.
        if (TextUtils.isEmpty(activity.startAddressView.getText())) {
            activity.addressConfig.isHaveAddressGoto = false;
        } else {
            activity.addressConfig.isHaveAddressGoto = (activity.addressInitialized ? false : true);
        }
        AddressActivity.start(activity, activity.addressConfig, 107);
    }
}
