/*
 * Sends the SMS notice switch's new position to the server through
 * NoTradePwdFragment.setSmsNotify; the reply then starts a fresh query that redraws the switch.
 */
package tf56.wallet.ui.fragment;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchStateRunnable owner;

    SwitchCheckedListener(SwitchStateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.owner.setSmsNotify(true);
        } else {
            owner.owner.setSmsNotify(false);
        }

    }

}
