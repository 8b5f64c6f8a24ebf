/*
 * Configures the shared addressConfig of PublicGoodsActivity for choosing the origin address. It
 * then opens AddressActivity, whose result comes back under request code 107.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.ui.AddressActivity;

final class OriginAddressClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    OriginAddressClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            activity.addressConfig.address_type = "0";
            // Unlike the destination picker, the origin picker turns on the location-address
            // option.
            activity.addressConfig.isShowLocationAddres = true;
            activity.addressConfig.head_title = "选择始发地";
            // An empty origin field always gives false; a filled one gives true unless the
            // activity's addressDirty flag is set.
            if (TextUtils.isEmpty(activity.startText.getText())) {
                activity.addressConfig.isHaveAddressGoto = false;
            } else {
                activity.addressConfig.isHaveAddressGoto = !activity.addressDirty;
            }
            // endAddressIsEmpty reports whether the destination field is currently blank.
            activity.addressConfig.endAddressIsEmpty = TextUtils.isEmpty(activity.endText.getText());
            AddressActivity.start(activity, activity.addressConfig, 107);
        }
    }
}
