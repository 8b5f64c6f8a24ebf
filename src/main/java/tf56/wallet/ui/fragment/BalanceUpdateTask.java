/*
 * Runnable that, when reload is set, first runs the fragment's permission check and then shows the
 * shared user's balance with a 元 suffix in the balance text view.
 */
package tf56.wallet.ui.fragment;

import android.widget.TextView;

import tf56.wallet.AppResources.IdRes;
import tf56.wallet.api.WalletEntity;

class BalanceUpdateTask implements Runnable {

    final WalletMainFragment fragment;
    final boolean reload;

    BalanceUpdateTask(WalletMainFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void run() {

        if(reload) fragment.checkPermission();

        // With no balance set, the text view is left holding whatever it showed before.
        if(WalletEntity.getUser().getBalance() != null) {
            TextView tv = (TextView)fragment.rootView.findViewById(IdRes.balanceText);
            tv.setText(WalletEntity.getUser().getBalance() + "元");
        }
    }


}
