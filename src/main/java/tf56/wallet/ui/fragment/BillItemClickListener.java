/*
 * Opens the detail screen for a tapped row of the flat filtered list. It takes the BillEntity at
 * that position from listAdapter, puts it in a Bundle under TAG_BillEntity and starts
 * BillDetailFragment for a result. The request code is refreshWhat (4097).
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.entity.BillEntity;
import tf56.wallet.ui.WalletMainActivity;

class BillItemClickListener implements AdapterView.OnItemClickListener {
    final BillListFragment fragment;

    BillItemClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BillEntity entity = (BillEntity) this.fragment.listAdapter.getItem(position);
        Bundle args = new Bundle();
        args.putSerializable(BillDetailFragment.EXTRA_BILL_ENTITY, entity);
        WalletMainActivity.startForResultFromFragment(this.fragment, BillDetailFragment.class, args, this.fragment.refreshWhat.intValue());
    }
}
