/*
 * Item click listener for the voucher list; it keeps a fragment reference but ignores every click,
 * so tapping an entry has no effect.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class VoucherItemClickListener implements AdapterView.OnItemClickListener {

    final VoucherFragment fragment;

    VoucherItemClickListener(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //do nothing;

    }

}
