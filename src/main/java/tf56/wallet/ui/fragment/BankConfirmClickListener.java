/*
 * Confirms the bank picker. On click it reads the bank at the static selectedPosition, returns its
 * name as the TAG_BankName extra, and closes the host activity.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.view.View;

class BankConfirmClickListener implements View.OnClickListener {
    final BankSelectFragment fragment;

    BankConfirmClickListener(BankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("TAG_BankName", this.fragment.bankList.get(BankSelectFragment.selectedPosition.intValue()).getName());
        // -1 is Activity.RESULT_OK. The result is set before finish() so that the caller receives
        // it.
        this.fragment.getActivity().setResult(-1, intent);
        this.fragment.getActivity().finish();
    }
}
