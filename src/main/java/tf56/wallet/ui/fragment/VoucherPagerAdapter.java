/*
 * Pager adapter with two tabs, each a new PacketListFragment: tab 0 lists vouchers and tab 1
 * coupons, and both get the host's expired flag in their arguments.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import tf56.wallet.adapter.PacketAdapter;

class VoucherPagerAdapter extends FragmentStatePagerAdapter {

    final CouponListFragment host;

    VoucherPagerAdapter(CouponListFragment host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public Fragment getItem(int tabIndex) {
        // Each call creates a new instance; the state pager adapter saves and restores the
        // fragments it creates.
        Fragment f = new PacketListFragment();
        Bundle b = new Bundle();
        b.putSerializable(PacketListFragment.packetTypeKey, tabIndex == 0 ? PacketAdapter.CouponType.TypeVoucher : PacketAdapter.CouponType.TypeCoupon);
        b.putBoolean("isExpired", host.expired);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getCount() {
        // Fixed at two to match the voucher and coupon tabs handled by TabPageChangeListener.
        return 2;
    }


}
