/*
 * Closes the whole host activity when the left area of the bill detail top bar is clicked.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BillDetailCloseClickListener implements View.OnClickListener {
    final BillDetailFragment fragment;

    BillDetailCloseClickListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
