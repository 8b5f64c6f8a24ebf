/*
 * Opens the QR scanner from the more popup: the popup is dismissed first, then the fragment opens
 * the scanner, unless AppUtil.clickFilter() rejects the click.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class QrScanClickListener implements View.OnClickListener {

    final DeliveryFragment fragment;

    QrScanClickListener(DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            fragment.dismissMorePopup();
            fragment.openQrScanner();
        }
    }
}
