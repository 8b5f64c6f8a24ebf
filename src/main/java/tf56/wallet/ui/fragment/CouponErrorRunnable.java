/*
 * Handles a coupon-list response whose result flag is false. It clears the list when page 0 was
 * requested, marks the list as ended, and shows or hides the empty view by the remaining item
 * count.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;

class CouponErrorRunnable implements Runnable {
    final PacketActionListener owner;
    final TFWalletAction.Response action;

    CouponErrorRunnable(PacketActionListener owner, TFWalletAction.Response action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        //1、在第一页
        if ((action.getRequest().getParams().get("curPage")).equals("0")) {
            owner.owner.packets.clear();
            owner.owner.toEnd = false;
        }
        // Whatever page was asked for, toEnd ends true, so requestNextPage sends nothing more.
        owner.owner.toEnd = true;
        if (owner.owner.packets.size() == 0) {
            owner.owner.showEmptyView(true);
        } else
            owner.owner.showEmptyView(false);
    }
}
