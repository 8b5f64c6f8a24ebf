/*
 * Applies one page of consumption red-packet results to PacketListFragment, reached through the
 * listener's owner. It parses the response data into entities and replaces the list on page 0, or
 * appends otherwise. It then recomputes the end-of-list flag, refreshes the adapter and toggles
 * the empty view. An exception result shows the server-error view instead, and a failed response
 * does nothing.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.ConsumePacketEntity;

class ConsumePacketPageRunnable implements Runnable {
    final PacketActionListener owner;
    final TFWalletAction.Response action;

    ConsumePacketPageRunnable(PacketActionListener owner, TFWalletAction.Response action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        if (action.isSuccess()) {
            BaseResult result = new BaseResult(action.getBody());
            if (!result.isException) {
                if (result.getResult()) {
                    List entities = (List) new ConsumePacketEntity().parseJsonArray(result.getData());
                    // Page index 0 means a fresh load, so old items are dropped before adding.
                    if (owner.owner.pageIndex == 0) owner.owner.packets.clear();
                    if (entities != null && entities.size() > 0) {
                        owner.owner.packets.addAll(entities);
                    }
                } else {
                    //没有数据
                    owner.owner.packets.clear();
                }
                // The list has ended when it holds fewer items than full pages would give. For
                // example, pageIndex 1 and pageSize 10 need 20 items, so 15 items sets toEnd.
                if (owner.owner.packets.size() < (owner.owner.pageIndex + 1) * owner.owner.pageSize) {
                    owner.owner.toEnd = true;
                } else
                    owner.owner.toEnd = false;
                owner.owner.adapter.notifyDataSetChanged();
                if (owner.owner.packets.size() == 0) {
                    owner.owner.showEmptyView(true);
                } else
                    owner.owner.showEmptyView(false);
            } else {
                owner.owner.showServerError();
            }
        }
    }
}
