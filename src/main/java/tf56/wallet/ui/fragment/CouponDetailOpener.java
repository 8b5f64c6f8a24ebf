/*
 * Runnable that passes a loaded coupon detail, with the fragment's activity, to
 * TFWallet.notifyCoupleDetail.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

class CouponDetailOpener implements Runnable {
        final PacketListFragment owner;
        final VoucherPacketEntity voucher;
        final CoupleDetailEntity detail;

        CouponDetailOpener(PacketListFragment owner, VoucherPacketEntity voucher, CoupleDetailEntity detail) {
            this.owner = owner;
            this.voucher = voucher;
            this.detail = detail;
        }

        @Override
        public void run() {
            // The detail is sent only when a list item with the same coupon code was found; a null
            // voucher means no match, and nothing happens.
            if (voucher != null) {
                TFWallet.notifyCoupleDetail(owner.getActivity(), detail);
            }
        }
    }
