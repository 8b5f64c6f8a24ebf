/*
 * Applies a non-empty coupon page to PacketListFragment on the UI thread. It replaces the list for
 * page 0 or appends otherwise, recomputes the end flag, refreshes the adapter and toggles the
 * empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;

class PageAppendRunnable implements Runnable {
    final PacketActionListener owner;
    final TFWalletAction.Response action;
    final List items;

    PageAppendRunnable(PacketActionListener owner, TFWalletAction.Response action, List items) {
        this.owner = owner;
        this.action = action;
        this.items = items;
    }

    @Override
    public void run() {
        // Page 0 is read from the request's curPage parameter, so a refresh starts from an empty
        // list.
        if ((action.getRequest().getParams().get("curPage")).equals("0")) {
            owner.owner.packets.clear();
            owner.owner.toEnd = false;
        }
        owner.owner.packets.addAll(items);
        // The end check uses the fragment's pageIndex. For example, pageIndex 0 and pageSize 20
        // with 12 items sets toEnd.
        if (owner.owner.packets.size() < (owner.owner.pageIndex + 1) * owner.owner.pageSize) {
            owner.owner.toEnd = true;
        } else
            owner.owner.toEnd = false;
        owner.owner.adapter.notifyDataSetChanged();
        if (owner.owner.packets.size() == 0) {
            owner.owner.showEmptyView(true);
        } else
            owner.owner.showEmptyView(false);
    }
}
