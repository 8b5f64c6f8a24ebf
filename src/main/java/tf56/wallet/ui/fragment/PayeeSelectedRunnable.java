/*
 * Records the chosen payee and shows their masked name with mobile number, plus the user's
 * available balance; run on the UI thread.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.adapter.PartyAccountAdapter;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;

class PayeeSelectedRunnable implements Runnable {
    final Transfer1Fragment fragment;
    final PartyAccountAdapter.AccountItem payee;

    PayeeSelectedRunnable(Transfer1Fragment fragment, PartyAccountAdapter.AccountItem payee) {
        this.fragment = fragment;
        this.payee = payee;
    }

    @Override
    public void run() {
        fragment.selectedParty = payee;
        fragment.recipientView.setText(payee.getRealNameHide() + "/" + payee.getMobileNumber());
        // The balance comes from the logged-in user's stored usable amount, not from this payee,
        // and availableBalanceText formats it.
        String useable = WalletEntity.getUser().getUseAbleAmount();
        fragment.balanceView.setText(WalletUtils.availableBalanceText(useable));
    }

}
