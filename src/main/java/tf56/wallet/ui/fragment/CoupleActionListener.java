/*
 * Handles the replies to CoupleFragment's coupon list and coupon detail queries. A list reply is
 * parsed into VoucherPacketEntity items, and one of three runnables is posted to the fragment's UI
 * thread: loaded for a non-empty list, empty for an empty or unparsable list, failed when the
 * server reports failure. A detail reply is parsed into a CoupleDetailEntity and passed to
 * showCouponDetail. Server exceptions show a server error, and the progress indicator is hidden
 * after either reply type even when isSuccess() is false.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

class CoupleActionListener implements TFWalletAction.ResultCallback
{
    /**
     * Package-visible, so the runnables created here reach the fragment through it.
     */
    final CoupleFragment fragment;
    
    CoupleActionListener(final CoupleFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final TFWalletAction.Response result) {
        final TFWalletAction.ActionType type = result.getRequest().getType();
        switch (type) {
            case ACTION_CoupleSelect: {
                if (result.isSuccess()) {
                    final BaseResult baseResult = new BaseResult(result.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            List parseJsonArray;
                            // A parse exception is handled like an empty page, not like a failure.
                            try {
                                parseJsonArray = (List) new VoucherPacketEntity().parseJsonArray(baseResult.getData());
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                parseJsonArray = null;
                            }
                            if (parseJsonArray != null && parseJsonArray.size() > 0) {
                                this.fragment.runOnUIThread(new CoupleListLoadedRunnable(this, result, parseJsonArray));
                            }
                            else {
                                this.fragment.runOnUIThread(new CoupleListEmptyRunnable(this, result));
                            }
                        }
                        else {
                            this.fragment.runOnUIThread(new CoupleListFailedRunnable(this, result));
                        }
                    }
                    else {
                        this.fragment.showServerError();
                    }
                }
                // Runs for every response of this type, including unsuccessful ones.
                this.fragment.hideProgress();
                break;
            }
            case ACTION_CoupleDetailSelect: {
                if (result.isSuccess()) {
                    final BaseResult baseResult = new BaseResult(result.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            // The result's count and data both go to the entity parser.
                            this.fragment.showCouponDetail((CoupleDetailEntity)new CoupleDetailEntity().parseJsonObject(baseResult.getCount(), baseResult.getData()));
                        }
                        else {
                            this.fragment.showToast("\u67e5\u8be2\u5238\u5305\u8be6\u60c5\u5931\u8d25");
                        }
                    }
                    else {
                        this.fragment.showServerError();
                    }
                }
                this.fragment.hideProgress();
                break;
            }
            default: {
                break;
            }
        }
    }
}
