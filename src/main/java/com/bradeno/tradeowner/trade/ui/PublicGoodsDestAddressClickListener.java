/*
 * Prepares the shared addressConfig for picking the destination, with type "1" and the location
 * address hidden, then opens AddressActivity with request code 108.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.common.ui.AddressActivity;

class PublicGoodsDestAddressClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsDestAddressClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addressConfig.address_type = "1";
        activity.addressConfig.head_title = "选择目的地";
        // isHaveAddressGoto is true only when a destination is already shown. The start-address
        // listener sets these same four fields, so its values do not leak into this pick.
        activity.addressConfig.isHaveAddressGoto = (TextUtils.isEmpty(activity.endAddressView.getText()) ? false : true);
        activity.addressConfig.isShowLocationAddres = false;
        AddressActivity.start(activity, activity.addressConfig, 108);
    }
}
