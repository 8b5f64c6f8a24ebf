/*
 * Copies the picked entry from the activity's provinceList into the plate province view. The entry
 * is chosen by the first wheel index alone; the second and third indexes are ignored.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.trade.view.OptionsPickerView;

class DriverOptionPickListener implements OptionsPickerView.OnOptionsSelectListener {
    final TradeConfirmDriverInfoActivity activity;

    DriverOptionPickListener(TradeConfirmDriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        String tx = activity.provinceList.get(options1);
        activity.plateProvinceView.setText(tx);
    }
}
