/*
 * Pager listener that keeps the two tab headers in step with the page shown: page 0 selects the
 * voucher tab and page 1 the coupon tab.
 */
package tf56.wallet.ui.fragment;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final CouponListFragment host;

    TabPageChangeListener(CouponListFragment host) {
        this.host = host;
    }

    /**
     * Scroll progress is ignored; only the final page selection changes the tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 leaves both tabs as they were.
        if(position == 0) {
            host.voucherTab.setSelected(true);
            host.couponTab.setSelected(false);
        } else if(position == 1) {
            host.voucherTab.setSelected(false);
            host.couponTab.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
