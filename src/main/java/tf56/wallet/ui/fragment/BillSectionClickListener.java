/*
 * Handles taps inside the month-grouped bill list. Header taps do nothing. An item tap takes the
 * BillEntity at (section, position) from billAdapter, passes it under TAG_BillEntity, and starts
 * BillDetailFragment for a result with request code refreshWhat.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.component.PinnedHeaderListView.PinnedHeaderListView;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.ui.WalletMainActivity;

class BillSectionClickListener extends PinnedHeaderListView.PinnedHeaderAdapter {
    final BillListFragment fragment;

    BillSectionClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // tf56.wallet.component.PinnedHeaderListView.PinnedHeaderListView.PinnedHeaderAdapter
    public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
    }

    @Override // tf56.wallet.component.PinnedHeaderListView.PinnedHeaderListView.PinnedHeaderAdapter
    public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
        // position counts within its section, so (1, 0) is the first bill of the second section.
        BillEntity entity = (BillEntity) this.fragment.billAdapter.getChild(section, position);
        Bundle args = new Bundle();
        args.putSerializable(BillDetailFragment.EXTRA_BILL_ENTITY, entity);
        WalletMainActivity.startForResultFromFragment(this.fragment, BillDetailFragment.class, args, this.fragment.refreshWhat.intValue());
    }
}
