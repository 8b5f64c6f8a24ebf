/*
 * Opens the filter popup when the top bar's filter button is clicked. showFilterPopup builds a new
 * popup on each click.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {
    final BillListFragment fragment;

    FilterButtonClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.showFilterPopup();
    }
}
