/*
 * Opens coupon detail on a list tap, under three conditions. The list must be the coupon type and
 * not the expired list. TFWallet must have a coupon listener registered. The tapped item must be
 * neither expired nor used. When all hold, it asks the fragment to request that coupon's detail by
 * its code.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.VoucherPacketEntity;

/*项目点击*/
class PacketItemClickListener implements AdapterView.OnItemClickListener {
    final PacketListFragment owner;

    PacketItemClickListener(PacketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.couponType == PacketAdapter.CouponType.TypeCoupon) {
            if (!owner.expiredOnly) {
                // In coupon mode the list is filled from VoucherPacketEntity parsing, which this
                // cast relies on.
                VoucherPacketEntity entity = (VoucherPacketEntity) owner.packets.get(position);
                if (TFWallet.coupleListener != null) {
                    if (!entity.isOverd() && !entity.isUsed()) {
                        owner.requestCouponDetail(entity.getCouponcode());
                    }
                }
            }
        }
    }
}
