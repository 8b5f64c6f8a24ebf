/*
 * Reacts to the user flipping the small no-password switch. Turning it on asks for the trade
 * password first; turning it off sends a disable request right away.
 */
package tf56.wallet.ui.fragment;

import android.widget.CompoundButton;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.NoTradePwdSettingEntity;

class NoTradePwdCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NoTradePwdFragment owner;

    NoTradePwdCheckListener(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            NoTradePwdSettingEntity st = WalletEntity.getUser().getNoTradPwdSetting();
            // Acts when the switch disagrees with the cached setting, so a setChecked call that
            // matches the cache sends nothing even if it reaches this listener.
            if (st == null || !st.getStatus()) {
                owner.openConfirm();
            }
        } else {
            NoTradePwdSettingEntity st = WalletEntity.getUser().getNoTradPwdSetting();
            if (st != null && st.getStatus()) {
                // The cached amount is sent along with the disable request.
                owner.setNoTradePwd(false, st != null ? st.getAmount() : null);
            }
        }
    }

}
