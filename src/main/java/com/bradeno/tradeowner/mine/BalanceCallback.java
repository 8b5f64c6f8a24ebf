/*
 * Shows the wallet balance once it has been fetched, undoing BalanceAnimRunnable's hidden layout
 * and loader, and rounds the amount half-up to two decimal places.
 */
package com.bradeno.tradeowner.mine;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.common.api.WalletFacade;

import java.math.BigDecimal;

class BalanceCallback implements WalletFacade.BalanceCallback {
  final MeFragment fragment;

  BalanceCallback(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onBalance(String balance)
  {
    this.fragment.walletLoading.hideLoading();
    this.fragment.walletBalanceLy.setVisibility(View.VISIBLE);
    // An empty or null balance still restores the layout but leaves the previous text in place.
    if (!TextUtils.isEmpty(balance)) {
      BigDecimal scaledBalance = new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP);
      String balanceText = scaledBalance.toString();
      // Longer text gets a smaller font: "12345.678" rounds to "12345.68", which is 8 characters,
      // so 12sp; "99.5" becomes "99.50", which is 5 characters, so 16sp.
      if (balanceText.length() >= 8)
        this.fragment.walletBalanceTv.setTextSize(12.0F);
      else
        this.fragment.walletBalanceTv.setTextSize(16.0F);
      this.fragment.walletBalanceTv.setText("" + balanceText);
    }
  }
}
