/*
 * Routes taps on the wallet main grid to the fragment's page-opening methods, chosen by the action
 * of the tapped GridItem. The fragment's checkTouch must pass first. A null action, or one not
 * listed, leaves the tap ignored.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.component.wallet_grid.GridItem;

class WalletMainItemClickListener implements AdapterView.OnItemClickListener {

    final WalletMainFragment fragment;

    WalletMainItemClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.checkTouch()) {
            // Checked before the switch, because switching on a null enum throws a
            // NullPointerException.
            if(((GridItem) fragment.gridAdapter.getItem(position)).action == null)
                return;
            // The item is found by adapter position, so the grid adapter's order decides which
            // action each cell carries.
            switch (((GridItem) fragment.gridAdapter.getItem(position)).action) {
                case ACTION_CZ:
                    fragment.openDepositPage();
                    break;
                case ACTION_ZZ:
                    fragment.openTransferPage();
                    break;
                case ACTION_ZDMX:
                    fragment.openBillPage();
                    break;
                case ACTION_YEZC:
                    fragment.openSecurityPage();
                    break;
                case ACTION_AQSZ:
                    fragment.openBankCardPage();
                    break;
                case ACTION_HB:
                    fragment.openRedPacketPage();
                    break;
                case ACTION_QB:
                    fragment.openCouponPage();
                    break;
                case ACTION_YHK:
                    fragment.openBalanceTransferPage();
                    break;
            }
        }
    }
}
