/*
 * Records a tapped filter cell. It stores the position in FilterViewHolder.selectedIndex, copies
 * that item's queryType and queryValue into the static fields, refreshes the grid highlight and
 * closes the popup.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final BillListFragment fragment;

    FilterItemClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        BillListFragment.FilterViewHolder.selectedIndex = pos;
        BillListFragment.filterQueryType = this.fragment.filterItems[BillListFragment.FilterViewHolder.selectedIndex].getQueryType();
        BillListFragment.filterQueryValue = this.fragment.filterItems[BillListFragment.FilterViewHolder.selectedIndex].getQueryValue();
        this.fragment.filterAdapter.notifyDataSetChanged();
        // This listener does not apply the filter itself; the dismiss call fires
        // FilterDismissListener, which applies it.
        if (this.fragment.filterPopup != null) {
            this.fragment.filterPopup.dismiss();
        }
    }
}
