/*
 * Hosts six waybill tabs and shows one fragment for the selected tab. The "tab" and "offpay"
 * intent extras are read in initTitle. initView installs the tab titles and a
 * WayBillListTabListener, and initData selects the starting tab; that listener reaches
 * showTabFragment through the static showTab. Each switch removes every fragment tracked in the
 * fields and adds a freshly created one in a single transaction, so a tab never reuses an earlier
 * instance. Back also finishes the screen, reporting RESULT_OK when opened with offpay.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.ui.waybill.OfflineWayBillFragment;
import com.bradeno.tradeowner.trade.ui.waybill.TransitWayBillFragment;
import com.bradeno.tradeowner.trade.ui.waybill.WaitLoadWayBillFragment;
import com.bradeno.tradeowner.trade.ui.waybill.WaitPayWayBillFragment;
import com.bradeno.tradeowner.trade.ui.waybill.WayBillAllFragment;
import com.bradeno.tradeowner.trade.ui.waybill.WayBillUnloadedFragment;
import com.bradeno.view.LJTabView;
import com.bradeno.view.LJTitleBar;

import java.util.Arrays;

public class WayBillListActivity extends BaseActivity {
	/**
	 * Indexes run 0 to 5 and must stay in the same order as TAB_TITLES, since the tab view reports
	 * positions in title order.
	 */
	private static final int TAB_ALL = 0;
	private static final int TAB_PREPAY = TAB_ALL + 1;
	private static final int TAB_SHIPMENT = TAB_PREPAY + 1;
	private static final int TAB_RUNNING = TAB_SHIPMENT + 1;
	private static final int TAB_PRELOAD = TAB_RUNNING + 1;
	private static final int TAB_OFFLINE = TAB_PRELOAD + 1;
	private static final String[] TAB_TITLES = new String [] {"全部", "待确认",
		"待装货", "运输中", "已卸货","线下运单"};
	private LJTabView tabView;
	/**
	 * Each field keeps the last fragment created for its tab, so removeAllFragments can take it
	 * out on the next switch.
	 */
	private BaseFragment shipmentFragment, runningFragment, offlineFragment;
	private WayBillAllFragment allFragment;
	private WayBillUnloadedFragment preloadFragment;
	private WaitPayWayBillFragment prepayFragment;
	/**
	 * Replaced by the "tab" extra in initTitle, with TAB_ALL as the default when the extra is
	 * absent.
	 */
	private int tabIndex = TAB_ALL;
	private LJTitleBar titleBar;
	/**
	 * Replaced in initTitle by the "offpay" extra, which may be null; only the exact value
	 * "offpay" changes back handling.
	 */
	String offPayFrom="";

	// Lets the tab listener switch the shown fragment
	static void showTab(WayBillListActivity activity, int tabIndex) {
		activity.showTabFragment(tabIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_waybill_list);
		// initTitle must run before initData because it sets tabIndex, and initView before
		// initData because initData uses tabView.
		initTitle();
		initView();
		initData();
	}

	@Override
	protected void initTitle() {
		this.tabIndex = this.getIntent().getIntExtra("tab", TAB_ALL);
		this.offPayFrom=this.getIntent().getStringExtra("offpay");
		titleBar=(LJTitleBar) findViewById(R.id.waybill_list_title);	
		titleBar.setActionText("我的运单");
		titleBar.setBackListener(new WayBillListBackListener(this));
	}

	@Override
	protected void initData() {
		this.tabView.selectTab(this.tabIndex, true);
	}

	private void showTabFragment(int tabIndex) {
		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Removals and the new add share this transaction, so the old fragment goes and the new
		// one appears in one commit.
		this.removeAllFragments(transaction);
		
		// When finishing, no fragment is added, and because the commit happens only inside
		// addFragment, the removals are not committed either.
		if(!this.isFinishing()){
			switch (tabIndex) {
			case TAB_ALL:
				this.allFragment = new WayBillAllFragment();
				this.addFragment(transaction, this.allFragment, "allFragment");
				break;
			case TAB_PREPAY:
				this.prepayFragment = new WaitPayWayBillFragment();
				this.addFragment(transaction, this.prepayFragment, "prepayFragment");
				break;
			case TAB_SHIPMENT:
				this.shipmentFragment = new WaitLoadWayBillFragment();
				this.addFragment(transaction, this.shipmentFragment, "shipmentFragment");
				break;
			case TAB_RUNNING:
				this.runningFragment = new TransitWayBillFragment();
				this.addFragment(transaction, this.runningFragment, "runningFragment");
				break;
			case TAB_PRELOAD:
				this.preloadFragment = new WayBillUnloadedFragment();
				this.addFragment(transaction, this.preloadFragment, "preloadFragment");
				break;
			case TAB_OFFLINE:
				this.offlineFragment = new OfflineWayBillFragment();
				this.addFragment(transaction, this.offlineFragment, "offlineFragment");
				break;
			// An out-of-range index, for example 7 from the "tab" extra, falls back to the
			// all-waybills fragment.
			default:
				this.allFragment = new WayBillAllFragment();
				this.addFragment(transaction, this.allFragment, "allFragment");
				break;	
			}
		}
		
	}
	private void addFragment(FragmentTransaction transaction,BaseFragment fragment,String tag){
		transaction.add(R.id.waybill_content, fragment, tag);
		try {
			// commitAllowingStateLoss lets a switch go through after state has been saved; any
			// IllegalStateException that still occurs is printed, and that switch is dropped.
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}	
	}
	@Override
	protected void initView() {
		this.tabView = (LJTabView) this.findView(R.id.lj_tab_view);
		this.tabView.setTabTitles(Arrays.asList(TAB_TITLES));
		this.tabView.setOnTabItemSelectedListener(new WayBillListTabListener(this));
	}

	private void removeAllFragments(FragmentTransaction transaction) {
		if (this.allFragment != null) {
			transaction.remove(this.allFragment);
		}
		if (this.prepayFragment != null) {
			transaction.remove(this.prepayFragment);
		}
		if (this.shipmentFragment != null) {
			transaction.remove(this.shipmentFragment);
		}
		if (this.runningFragment != null) {
			transaction.remove(this.runningFragment);
		}
		if (this.preloadFragment != null) {
			transaction.remove(this.preloadFragment);
		}if (this.offlineFragment != null) {
			transaction.remove(this.offlineFragment);
		}
	}
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// An offpay launch reports RESULT_OK to the caller first; both branches finish the
			// activity.
			if (!TextUtils.isEmpty(offPayFrom) && "offpay".equals(offPayFrom)) {
				setResult(RESULT_OK);
				finish();
			}else {
				finish();
			}

		}
		// The key event is still passed to the superclass after finishing.
		return super.onKeyDown(keyCode, event);
	}
}
