/*
 * Click handler that shows TradeUtils' service hours dialog on the fragment's host activity.
 */
package com.bradeno.tradeowner.mine;

import android.view.View;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class TradeUtilsClickListener implements View.OnClickListener {

  final  MeFragment fragment;

  TradeUtilsClickListener(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    TradeUtils.showServiceHoursDialog(this.fragment.getActivity());
  }
}
