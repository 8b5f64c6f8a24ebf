/*
 * Applies BillListPresenter messages to BillListFragment on the thread the handler was created on.
 * 4097 copies the presenter's month groups and bill items into both adapters, refreshes them and
 * clears loading. 4098 shows progress and hides the empty view. 4099 hides progress and shows the
 * empty view if the visible list has no rows.
 */
package tf56.wallet.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BillListHandler extends Handler {
    final BillListFragment fragment;

    BillListHandler(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4097:
                this.fragment.billAdapter.setSections(this.fragment.presenter.getMonthGroups());
                this.fragment.listAdapter.setItems(this.fragment.presenter.getBillItems());
                this.fragment.billAdapter.notifyDataSetChanged();
                this.fragment.listAdapter.notifyDataSetChanged();
                this.fragment.loading = false;
                return;
            case 4098:
                this.fragment.showProgress("处理中...");
                this.fragment.showEmptyView(false);
                return;
            case 4099:
                this.fragment.hideProgress();
                // Checks the adapter that is on screen: the flat listAdapter while filtering,
                // otherwise the grouped billAdapter. For example, a filter with no results shows
                // 没有记录 even when the grouped list has rows.
                if (this.fragment.filtering) {
                    if (this.fragment.listAdapter.getCount() == 0) {
                        this.fragment.showEmptyView(true);
                        return;
                    } else {
                        this.fragment.showEmptyView(false);
                        return;
                    }
                } else if (this.fragment.billAdapter.getCount() == 0) {
                    this.fragment.showEmptyView(true);
                    return;
                } else {
                    this.fragment.showEmptyView(false);
                    return;
                }
            default:
                return;
        }
    }
}
