/*
 * Opens the bill detail page when a history row is tapped. It passes the row's entity in a bundle
 * and starts BillDetailFragment for a result under the fragment's requestCode.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.entity.BillHistoryEntity;
import tf56.wallet.ui.WalletMainActivity;

class BillHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BillHistoryFragment fragment;

    BillHistoryItemClickListener(BillHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 头部个数
        int headCount = fragment.listView.getHeaderViewsCount();
        // The click position counts header views, so they are subtracted to index the adapter's
        // data. With one header, position 3 maps to item 2.
        int dataPosition = position - headCount;

        BillHistoryEntity billHistoryEntity = (BillHistoryEntity) fragment.adapter.getItem(dataPosition);
        // Nothing opens when the adapter returns null for that index.
        if (billHistoryEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_BillEntity", billHistoryEntity);
            WalletMainActivity.startForResultFromFragment(fragment, BillDetailFragment.class, bundle, fragment.requestCode);
        }
    }
}
