/*
 * Runs when the filter popup closes and undims the background. Only if the index picked in the
 * grid differs from selectedFilter does it record that index and call filterListener with the
 * static query strings and that item's label.
 */
package tf56.wallet.ui.fragment;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final BillListFragment fragment;

    FilterDismissListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.fragment.dimBackground(false);
        // Closing without a new pick leaves the current results as they are, with no reload.
        if (this.fragment.filterListener != null && this.fragment.selectedFilter.intValue() != BillListFragment.FilterViewHolder.selectedIndex) {
            this.fragment.selectedFilter = Integer.valueOf(BillListFragment.FilterViewHolder.selectedIndex);
            this.fragment.filterListener.onFilterChanged(BillListFragment.filterQueryType, BillListFragment.filterQueryValue, this.fragment.filterItems[this.fragment.selectedFilter.intValue()].label);
        }
    }
}
