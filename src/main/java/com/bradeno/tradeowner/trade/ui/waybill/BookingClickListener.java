/*
 * Acts as the pay button of the unpaid-freight dialog. Unless AppUtil.clickFilter() drops the tap,
 * it starts TradeBookingActivity with the trade id and number given at construction, under the
 * extras "tradeid" and "tradenumber".
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.ui.TradeBookingActivity;

class BookingClickListener implements View.OnClickListener {

    final DeliveryFragment fragment;
    final String tradeId;
    final String tradeNumber;

    BookingClickListener(DeliveryFragment parent, String tradeId, String tradeNumber) {
        super();
        this.fragment = parent;
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.clickFilter()) {
            return;
        }
        // The fragment's host activity is the intent's context, so the fragment must still be
        // attached when the button is pressed.
        Intent intent = new Intent(fragment.getActivity(), TradeBookingActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradeNumber);
        fragment.startActivity(intent);
    }

}
