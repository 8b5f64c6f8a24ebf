/*
 * Receives countdown ticks from WalletEntity and passes each remaining-seconds value to
 * SetTradePwdFragment's UI thread as a CountdownTickRunnable, because the views must be changed
 * there.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletEntity;

class CountdownCallback implements WalletEntity.CountdownListener {
    final SetTradePwdFragment owner;

    CountdownCallback(SetTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(int seconds) {
        owner.runOnUIThread(new CountdownTickRunnable(this, seconds));
    }

}
