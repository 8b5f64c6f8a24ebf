/*
 * Shows vouchers and coupons as two ViewPager pages under a tab header, opened either at a chosen
 * type or in an expired-only mode. Arguments read in onViewCreated decide the starting tab and the
 * mode. onClick moves the pager when a tab is tapped, and a TabPageChangeListener is attached for
 * page changes. setTopBar builds a different bar for each mode. The expired button opens a new
 * instance of this same fragment with isExpired set.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

// 优惠券/消费券列表
public class CouponListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read by onViewCreated and setTopBar, so both of those must run after
     * view creation.
     */
    private View rootView = null;

    View voucherTab;// 消费券
    View couponTab;// 优惠券

    private View navContainer;
    private View toolbarContainer;
    private ViewPager pager;
    /**
     * Kept from onCreateView because setTopBar inflates the top-bar buttons with it.
     */
    private LayoutInflater inflater;

    FragmentStatePagerAdapter pagerAdapter = null;

    List<Fragment> pages = new ArrayList<>();
    boolean expired = false;// 是否显示已经过期的券
    private PacketAdapter.CouponType couponType = PacketAdapter.CouponType.TypeVoucher;// 要打开的券的类型

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutIds.fragment_coupon_list, container, false);
        this.inflater = inflater;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // isExpired is set only through showExpired; a missing key or a false value keeps the
            // normal mode.
            if (getArguments().containsKey("isExpired") && (Boolean) getArguments().get("isExpired")) {
                expired = true;
            }
            if (getArguments().containsKey("CouponType")) {
                couponType = (PacketAdapter.CouponType) getArguments().getSerializable("CouponType");
            }
        }

        voucherTab = rootView.findViewById(AppResources.IdRes.tab_voucher);
        couponTab = rootView.findViewById(AppResources.IdRes.tab_coupon);
        voucherTab.setOnClickListener(this);
        couponTab.setOnClickListener(this);

        pager = (ViewPager) rootView.findViewById(AppResources.IdRes.coupon_pager);
        pagerAdapter = new VoucherPagerAdapter(this, getFragmentManager());
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        pager.setAdapter(pagerAdapter);

        // Chooses the opening tab; page 0 is vouchers and page 1 is coupons, the same mapping
        // onClick uses.
        switch (couponType) {
            case TypeVoucher:
                selectVoucherTab();
                break;
            case TypeCoupon:
                selectCouponTab();
                break;
        }

        refreshPager();
    }

    // 消费券tab被选中
    private void selectVoucherTab() {
        voucherTab.setSelected(true);
        couponTab.setSelected(false);

        // performClick routes through onClick, which repeats the selection and page change, so
        // both paths leave the tabs and pager in the same state.
        voucherTab.performClick();
        pager.setCurrentItem(0);
    }

    // 优惠券tab被选中
    private void selectCouponTab() {
        voucherTab.setSelected(false);
        couponTab.setSelected(true);

        couponTab.performClick();
        pager.setCurrentItem(1);
    }

    // tab及标题栏按钮的点击
    @Override
    public void onClick(View v) {
        // Tab clicks select the clicked tab, deselect the other and move the pager; the
        // instructions and expired buttons exist only in the non-expired top bar that setTopBar
        // builds.
        if (AppResources.IdRes.tab_voucher == v.getId()) {
            v.setSelected(true);
            couponTab.setSelected(false);
            pager.setCurrentItem(0);
        } else if (AppResources.IdRes.tab_coupon == v.getId()) {
            v.setSelected(true);
            voucherTab.setSelected(false);
            pager.setCurrentItem(1);
        } else if (AppResources.IdRes.btn_instructions == v.getId()) {
            // 收银宝说明
            WalletMainActivity.startFromFragment(this, CashierInstructionsFragment.class, new Bundle());
        } else if (AppResources.IdRes.btn_expired == v.getId()) {
            showExpired(this);
        }
    }

    /**
     * Entry point for other activities; it passes the requested type, which onViewCreated reads to
     * choose the starting tab.
     */
    public static void open(Activity activity, PacketAdapter.CouponType type) {
        Bundle args = new Bundle();
        args.putSerializable("CouponType", type);
        WalletMainActivity.startFromActivity(activity, CouponListFragment.class, args);
    }

    private static void showExpired(Fragment fragment) {
        // expired tag setting
        Bundle args = new Bundle();
        args.putBoolean("isExpired", true);
        WalletMainActivity.startFromFragment(fragment, CouponListFragment.class, args);
    }

    // 重新设置adapter并刷新，使券显示出来
    private void refreshPager() {
        // The current item is read first because setAdapter can move the pager back to page 0;
        // restoring it keeps the tab picked in onViewCreated. An offscreen limit of 1 keeps the
        // neighbouring page built, which with two pages means both.
        int current = pager.getCurrentItem();
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(1);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(current);
    }

    // 设置标题栏
    @Override
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdRes.top_bar);
        String title = "";
        // Expired mode gets a title only, so its bar has no instructions or expired buttons and
        // those click branches never fire there.
        if (expired) {
            title = "已失效";
            topBarView.setTitle(title);
        } else {
            title = "券包";
            View rightContent = inflater.inflate(AppResources.LayoutIds.coupon_topbar_right, null);
            topBarView.getRightArea().addView(rightContent);
            rightContent.findViewById(AppResources.IdRes.btn_instructions).setOnClickListener(this);
            rightContent.findViewById(AppResources.IdRes.btn_expired).setOnClickListener(this);
            topBarView.setTitle(title);
        }

        topBarView.setShowBottomLine(false);
        topBarView.getLeftArea().setOnClickListener(new CouponListBackClickListener(this));
    }
}
