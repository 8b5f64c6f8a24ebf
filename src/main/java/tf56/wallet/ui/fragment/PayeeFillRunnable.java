/*
 * Shows the chosen payee in the account field as masked name/account, with the cursor at the end.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.adapter.PartyAccountAdapter;

class PayeeFillRunnable implements Runnable {
    final Transfer1Fragment fragment;
    final PartyAccountAdapter.AccountItem payee;

    PayeeFillRunnable(Transfer1Fragment fragment, PartyAccountAdapter.AccountItem payee) {
        this.fragment = fragment;
        this.payee = payee;
    }

    @Override
    public void run() {
        fragment.selectedParty = payee;
        // The flag is set before setText because text-change callbacks run during setText, so they
        // already see it as true.
        fragment.ignoreTextChange = true;
        fragment.accountInput.setText(fragment.selectedParty.getRealNameHide() + "/" + fragment.selectedParty.getaccountNumberHide());
        fragment.accountInput.setSelection(fragment.accountInput.getText().length());
    }
}
