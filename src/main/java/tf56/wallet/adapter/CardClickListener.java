/*
 * Forwards a verify-label click to the adapter's listener with the row position read from the
 * view's Integer tag, ignoring negative positions and a missing listener.
 */
package tf56.wallet.adapter;

import android.view.View;

class CardClickListener implements View.OnClickListener{

    final BankCardAdapter adapter;


    CardClickListener(BankCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();// 得到位置
        if (position >= 0 && adapter.listener != null)
            adapter.listener.onBankCardSelected(position);

    }
}
