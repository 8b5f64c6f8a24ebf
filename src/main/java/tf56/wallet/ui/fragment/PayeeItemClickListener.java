/*
 * Maps a tapped row of the recent list to its payee and hands that payee to selectPayee.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.adapter.PartyAccountAdapter;

class PayeeItemClickListener implements AdapterView.OnItemClickListener {
        final Transfer1Fragment fragment;

        PayeeItemClickListener(Transfer1Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes latestBills directly, so that list must match the rows shown; each
            // element is cast to AccountItem.
            PartyAccountAdapter.AccountItem item = (PartyAccountAdapter.AccountItem) fragment.latestBills.get(position);
            fragment.selectPayee(item);
        }
    }
