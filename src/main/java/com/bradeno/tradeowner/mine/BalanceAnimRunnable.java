package com.bradeno.tradeowner.mine;

class BalanceAnimRunnable implements Runnable {

  final MeFragment fragment;

  BalanceAnimRunnable(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    // 4 is INVISIBLE, so the layout keeps its space and the loader can sit over it.
    this.fragment.walletBalanceLy.setVisibility(4);
    this.fragment.walletLoading.showLoading(this.fragment.walletBalanceLy, 0, 5, 0, 5);
  }
}
