package com.bradeno.tradeowner.mine;

import android.view.View;

class BalanceAnimRunnable implements Runnable {

  final MeFragment fragment;

  BalanceAnimRunnable(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    // INVISIBLE keeps the layout's space, and the loader can sit over it.
    this.fragment.walletBalanceLy.setVisibility(View.INVISIBLE);
    this.fragment.walletLoading.showLoading(this.fragment.walletBalanceLy, 0, 5, 0, 5);
  }
}
