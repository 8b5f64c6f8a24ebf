/*
 * Opens coupon detail when a voucher in CoupleFragment's list is tapped.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.VoucherPacketEntity;

class CoupleItemClickListener implements AdapterView.OnItemClickListener
{
    final CoupleFragment fragment;
    
    CoupleItemClickListener(final CoupleFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final VoucherPacketEntity voucherPacketEntity = (VoucherPacketEntity) this.fragment.voucherList.get(position);
        // Sends a detail query only when TFWallet.coupleListener is set and both isOverd() and
        // isUsed() are false; otherwise the tap does nothing.
        if (TFWallet.coupleListener != null && !voucherPacketEntity.isOverd() && !voucherPacketEntity.isUsed()) {
            this.fragment.queryCouponDetail(voucherPacketEntity.getCouponcode());
        }
    }
}
