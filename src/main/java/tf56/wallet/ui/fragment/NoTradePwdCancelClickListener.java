/*
 * Handles the cancel button of the missing-password dialog by finishing the activity that hosts
 * the settings fragment, which it reaches through the action listener that built the dialog.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class NoTradePwdCancelClickListener implements View.OnClickListener {
    final NoTradePwdActionListener actionOwner;

    NoTradePwdCancelClickListener(NoTradePwdActionListener owner) {
        this.actionOwner = owner;
    }

    @Override
    public void onClick(View v) {
        actionOwner.owner.getActivity().finish();
    }

}
