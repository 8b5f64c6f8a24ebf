/*
 * Sets the SMS notice switch to a given state and attaches the listener that reports the user's
 * changes to the server.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.R;
import tf56.wallet.component.view.WalletSettingItem;

class SwitchStateRunnable implements Runnable {
    final NoTradePwdFragment owner;
    final boolean checked;

    SwitchStateRunnable(NoTradePwdFragment owner, boolean checked) {
        this.owner = owner;
        this.checked = checked;
    }

    @Override
    public void run() {
        WalletSettingItem smsSwitch = (WalletSettingItem) owner.rootView.findViewById(R.id.wallet_walletSettingItem_smsSwitch);
        // The state is set before this run's listener is attached.
        smsSwitch.getSwitchButton().setCheckedState(checked, false);
        // Each run attaches a new SwitchCheckedListener, replacing the one attached before.
        smsSwitch.getSwitchButton().setOnCheckedChangeListener(new SwitchCheckedListener(this));

    }

}
