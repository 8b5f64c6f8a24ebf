/*
 * Handles a successful coupon-list response that parsed to no entities. On page 0 it clears the
 * list, then marks the list as ended and shows the empty view if nothing remains.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;

class EmptyCouponPageRunnable implements Runnable {
    final PacketActionListener owner;
    final TFWalletAction.Response action;

    EmptyCouponPageRunnable(PacketActionListener owner, TFWalletAction.Response action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        if ((action.getRequest().getParams().get("curPage")).equals("0")) {
            owner.owner.packets.clear();
            owner.owner.toEnd = false;
        }
        // An empty page means no more data, so further page requests stop.
        owner.owner.toEnd = true;
        if (owner.owner.packets.size() == 0) {
            owner.owner.showEmptyView(true);
        } else
            owner.owner.showEmptyView(false);
    }
}
