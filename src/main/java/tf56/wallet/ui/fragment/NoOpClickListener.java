/*
 * Cancel handler for the complete-details dialog that does nothing, so the screen stays open with
 * the new highlight.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final BankCardSelectItemListener outer;

    NoOpClickListener(BankCardSelectItemListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

    }
}
