/*
 * Confirm button of the delete dialog; it records the card on the fragment, then opens
 * trade-password entry whose result triggers the unbind.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteMenuClickListener holder;

    DeleteConfirmListener(DeleteMenuClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Must be set before the password page returns, since unbindSelectedCard reads it at that
        // point.
        holder.fragment.selectedCard = holder.entity;
        TradPwdInputFragment.openFromFragment(holder.fragment, "确定", new Bundle(), holder.fragment.requestCodeVerify);
    }
}
