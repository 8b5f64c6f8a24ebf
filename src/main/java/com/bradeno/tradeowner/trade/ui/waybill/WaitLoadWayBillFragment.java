/*
 * Shows waiting-to-load waybills as a paged, pull-to-refresh list with a floating month label and
 * an empty view. onCreateView inflates the layout and finds the views. onViewCreated then runs
 * initData, which attaches a WaybillAdapter and posts WaitLoadRefreshRunnable, followed by
 * initListener, which installs the scroll, load and item listeners. Loads go through
 * WayBillService with WaitLoadListCallback, which updates pageOffset, waybillList and the views
 * through package-private fields shared with the helper classes.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.common.AuthFragment;
import com.bradeno.tradeowner.trade.adapter.WaybillAdapter;
import com.bradeno.tradeowner.trade.async.WayBillService;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;
import com.bradeno.tradeowner.trade.interf.TradeNotifier;
import com.bradeno.tradeowner.trade.ui.TradeBookingActivity;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;
import com.bradeno.tradeowner.trade.ui.WayBillTraceActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import org.json.JSONObject;

public class WaitLoadWayBillFragment extends AuthFragment implements
		TradeNotifier {

	private static int REQUEST_LEGACY = 1001;
    /**
     * A booking result reloads the list only when it is RESULT_OK.
     */
    private static final int REQUEST_BOOKING = 1005;
	/**
	 * Used by openWayBillDetail; any return under this code reloads the list, whatever the result
	 * code.
	 */
	private static final int REQUEST_DETAIL = 1006;

	private View rootView;
	LJRefreshLayout refreshLayout;

	private String cityFilter;
	private String regionFilter;
	private String statusFilter;
	private String dateFilter;

	WayBillInfoList waybillList;
	private static final int PAGE_SIZE = 10; // 默认一页10个
	/**
	 * Offset of the next page. WaitLoadListCallback adds 10 per full page, and
	 * WaitLoadRefreshListener or resetAndRefresh set it back to 0.
	 */
	int pageOffset = 0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			rootView = inflater.inflate(R.layout.trade_fragment_waybillall,
					container, false);
		} catch (InflateException exception) {
			// On an inflation failure the activity is finished and null is returned, so neither
			// initViews nor the setup in onViewCreated runs.
			exception.printStackTrace();
			getActivity().finish();
			return null;
		}

		initViews();

		return rootView;
	}

	TextView monthView;
	private TextView emptyTextView;

	private void initViews() {
		monthView = (TextView) rootView.findViewById(R.id.tv_month);
		listView = (LJRefreshListView) rootView.findViewById(R.id.lv_waybill_list);
		refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.ljregreshlayout);

		// 无运单时显示的视图
		noGoodsLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_goods);
		emptyTextView = (TextView) rootView.findViewById(R.id.textstaturs);
		emptyTextView.setText("您暂时没有运单哦~");
	}

	LJRefreshListView listView = null;

	WaybillAdapter adapter = null;


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initData posts the refresh rather than running it, so by the time it runs, initListener
		// has already installed the load-more listener.
		initData();
		initListener();
	}

	protected void initData() {

		adapter = new WaybillAdapter(getActivity(), null, this);
		listView.setAdapter(adapter);

		refreshLayout.post(new WaitLoadRefreshRunnable(this));
	}

	protected void initListener() {
		refreshLayout.setOnScrollListener(new WaitLoadScrollListener(this));
		refreshLayout.setOnLoadMoreListener(new WaitLoadRefreshListener(this));
		listView.setOnItemClickListener(new WaitLoadItemClickListener(this));
	}

	private void resetAndRefresh() {
		// Called after the booking or detail screens return; the offset is cleared before the
		// refreshing state is set.
		pageOffset = 0;
		refreshLayout.setRefreshing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	LinearLayout noGoodsLayout = null;// 无运单视图

	void loadData(boolean isLoadMore, int startOffset) {

		// The fixed list type string differs from the in-transit fragment's. A new callback per
		// call records isLoadMore and the starting offset, so a reply to an older request still
		// knows whether it was a first page.
		WayBillService.getInstance().queryWayBillInfoList(startOffset,
				"drivertradelistwaitload", new WaitLoadListCallback(this, getActivity(), isLoadMore
				, startOffset));

	}

	@Override
	public void refresh() {

	}

	@Override
	public void showTradeDetail(String partyId, String startDate,
			String endDate, String toProvince, String toCity, String toRegion,
			String startAddress, String endAddress, String remark) {
        // Calls showNotice with this key before logging statistics event 46 and opening the trace
        // screen; this call is the only difference from the in-transit fragment's version of the
        // method.
        showNotice("myWaybillSeeLoaction", "myWaybillSeeLoaction");

		StatisticsApi.uploadStatistic(getActivity(), 46, new JSONObject(), true);

		// 跳转运单跟踪页面
		Intent intent = new Intent(getActivity(), WayBillTraceActivity.class);
		intent.putExtra("partyId", partyId);
		intent.putExtra("startDate", startDate);
		intent.putExtra("endDate", endDate);
		intent.putExtra("toProvince", toProvince);
		intent.putExtra("toCity", toCity);
		intent.putExtra("toRegion", toRegion);
		intent.putExtra("startAddress", startAddress);
		intent.putExtra("endAddress", endAddress);
		startActivityForResult(intent, 100);
	}

	@Override
	public void showTradeResult(String tradeId, String tradeNumber,
			String toPartyId, String transportAmount, int status) {
		Intent intent = new Intent(getActivity(), TradeBookingActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.putExtra("topartyid", toPartyId);
		intent.putExtra("transportamount", transportAmount);
		startActivityForResult(intent, REQUEST_BOOKING);
	}

	@Override
	public void showTip(String tip) {

	}

	void openWayBillDetail(String tradeid, String tradenumber,
			String tooperatorid) {
		Intent intent = new Intent(getActivity(), WayBillDetailActivity.class);
		intent.putExtra("tradeid", tradeid);
		intent.putExtra("tradenumber", tradenumber);
		intent.putExtra("tooperatorid", tooperatorid);
		startActivityForResult(intent, REQUEST_DETAIL);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A booking return reloads only on RESULT_OK, and any detail return reloads; request code
		// 100 from the trace screen is not handled here.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BOOKING)
			resetAndRefresh();

		if (requestCode == REQUEST_DETAIL) {
			resetAndRefresh();
		}
	}
}
