/*
 * Turns presenter messages into UI work on the fragment: 4097 renders the detail, 4098 shows
 * progress and 4099 hides it, and other codes are ignored. It is created in onViewCreated, so it
 * runs on that thread's looper.
 */
package tf56.wallet.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BillDetailHandler extends Handler {
    final BillDetailFragment owner;

    BillDetailHandler(BillDetailFragment owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4097:
                this.owner.renderDetail();
                return;
            case 4098:
                this.owner.showProgress("处理中...");
                return;
            case 4099:
                this.owner.hideProgress();
                return;
            default:
                return;
        }
    }
}
