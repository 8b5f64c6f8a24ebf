/*
 * Configures the shared addressConfig of PublicGoodsActivity for choosing the destination address.
 * It then opens AddressActivity, whose result returns to the activity under request code 108.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.ui.AddressActivity;

final class DestinationAddressClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    DestinationAddressClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address screen opens only when AppUtil.clickFilter() returns false.
        if (!AppUtil.clickFilter()) {
            activity.addressConfig.address_type = "1";
            activity.addressConfig.isShowLocationAddres = false;
            activity.addressConfig.head_title = "选择目的地";
            activity.addressConfig.endAddressIsEmpty = false;
            // isHaveAddressGoto is true only when the destination field already holds text.
            activity.addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(activity.endText.getText());
            AddressActivity.start(activity, activity.addressConfig, 108);
        }
    }
}
