/*
 * Handles taps on the small no-password amount rows. While the cached setting is enabled, it
 * stores the tapped index, asks the server to apply that amount and redraws the page.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.api.WalletEntity;

/**
 * 启用、关闭小额免密码支付itemClick
 */
class AmountClickListener implements View.OnClickListener {
    final NoTradePwdFragment owner;

    AmountClickListener(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean enabled = WalletEntity.getUser().getNoTradPwdSetting() != null && WalletEntity.getUser().getNoTradPwdSetting().getStatus();
        if (enabled) {
            // The tag is the Integer row index that UpdateViewRunnable stores on each amount row.
            owner.selectedAmountIndex = (Integer) v.getTag();
            owner.setNoTradePwd(true, String.valueOf(owner.amounts[owner.selectedAmountIndex]));
            owner.refreshView();
        }
    }

}
