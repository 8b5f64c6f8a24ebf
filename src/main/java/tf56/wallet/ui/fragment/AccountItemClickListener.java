/*
 * Routes list item taps into PaymentAccountFragment: the tapped position becomes both the
 * adapter's highlighted row and the fragment's selectedIndex, and then the list redraws so the
 * highlight moves.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener{
    private final PaymentAccountFragment fragment;

    AccountItemClickListener(PaymentAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
            fragment.adapter.setSelectedPosition(position);
            fragment.selectedIndex = position;
            fragment.adapter.notifyDataSetChanged();
    }

}
