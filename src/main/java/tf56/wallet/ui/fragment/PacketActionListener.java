/*
 * Receives the request results of PacketListFragment and routes them by action type. A coupon-list
 * page is parsed here and applied on the UI thread by one of three Runnables. A coupon-detail
 * result is parsed and passed to the fragment. A red-packet page is handed unparsed to
 * ConsumePacketPageRunnable. Each handled case hides the progress indicator after dispatching,
 * whether or not the response succeeded.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

/*ACTION 回调*/
class PacketActionListener implements TFWalletAction.ResultCallback {
    final PacketListFragment owner;

    PacketActionListener(PacketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final TFWalletAction.Response response) {
        switch (response.getRequest().getType()) {
            case ACTION_CoupleSelect:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            List entities = null;
                            // A parse failure is logged and leaves entities null, which is then
                            // treated like an empty page.
                            try {
                                entities = (List) new VoucherPacketEntity().parseJsonArray(result.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A non-empty page is appended; an empty or unparsed page goes to
                            // EmptyCouponPageRunnable, which ends the list.
                            if (entities != null && entities.size() > 0) {
                                owner.runOnUIThread(new PageAppendRunnable(this, response, entities));
                            } else
                                owner.runOnUIThread(new EmptyCouponPageRunnable(this, response));
                        } else {
                            // A false result flag clears page 0 and ends the list through
                            // CouponErrorRunnable.
                            owner.runOnUIThread(new CouponErrorRunnable(this, response));
                        }
                    } else {
                        owner.showServerError();
                    }
                }
                owner.hideProgress();
                break;
            case ACTION_CoupleDetailSelect:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {

                            // The detail parser takes the result count together with the data.
                            CoupleDetailEntity data = (CoupleDetailEntity) new CoupleDetailEntity().parseJsonObject(result.getCount(), result.getData());
                            // A null parse result is dropped by onCouponDetailLoaded.
                            owner.onCouponDetailLoaded(data);
                        } else {
                            owner.showToast("查询券包详情失败");
                        }
                    } else {
                        owner.showServerError();
                    }
                }
                owner.hideProgress();
                break;

            case ACTION_ConsumeRedpacketList:
                // Parsing for this case happens inside the Runnable, so its success and error
                // checks run on the UI thread.
                owner.runOnUIThread(new ConsumePacketPageRunnable(this, response));
                owner.hideProgress();
                break;
        }
    }
}
