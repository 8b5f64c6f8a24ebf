/*
 * Turns the small no-password switch back off and redraws the page after the password prompt
 * returns with a non-success code.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.R;
import tf56.wallet.component.view.WalletSettingItem;

class ClearSwitchRunnable implements Runnable {
    final NoTradePwdFragment owner;

    ClearSwitchRunnable(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WalletSettingItem item = (WalletSettingItem) owner.rootView.findViewById(R.id.wallet_walletSettingItem);
        // If the setting item is not in the layout, the runnable changes nothing and skips the
        // redraw too.
        if (item != null) {
            item.getSwitchButton().applyChecked(false);
            owner.refreshView();
        }
    }

}
