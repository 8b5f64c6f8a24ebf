/*
 * Records a tapped row as the bank picker's choice. It stores the position in the static
 * BankSelectFragment.selectedPosition, which the confirm button later reads, and redraws the
 * adapter so the highlight moves.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankSelectFragment fragment;

    BankItemClickListener(BankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BankSelectFragment.selectedPosition = Integer.valueOf(position);
        this.fragment.bankAdapter.setSelectedPosition(BankSelectFragment.selectedPosition.intValue());
        this.fragment.bankAdapter.notifyDataSetChanged();
    }
}
