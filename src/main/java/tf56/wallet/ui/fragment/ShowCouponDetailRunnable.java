/*
 * Forwards a loaded coupon detail to TFWallet.notifyCoupleDetail together with the fragment's
 * activity.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

class ShowCouponDetailRunnable implements Runnable
{
    final CoupleFragment fragment;
    final VoucherPacketEntity voucher;
    final CoupleDetailEntity detail;
    
    ShowCouponDetailRunnable(final CoupleFragment fragment, final VoucherPacketEntity voucher, final CoupleDetailEntity detail) {
        this.fragment = fragment;
        this.voucher = voucher;
        this.detail = detail;
    }
    
    @Override
    public void run() {
        // Sends nothing when voucher is null, and passes detail on exactly as given.
        if (this.voucher != null) {
            TFWallet.notifyCoupleDetail(this.fragment.getActivity(), this.detail);
        }
    }
}
