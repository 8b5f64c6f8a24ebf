/*
 * Shows in-transit waybills as a paged list with a floating month label, a pull-to-refresh layout
 * and an empty view. onCreateView inflates the layout and wires the scroll, load and item-click
 * listeners. onViewCreated then attaches a WaybillAdapter and posts TransitRefreshRunnable. Loads
 * go through WayBillService with TransitListCallback, which writes pageOffset, waybillList and the
 * views back through package-private fields shared with the helper classes. Returning from the
 * booking or detail screens resets the offset and refreshes.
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
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.adapter.WaybillAdapter;
import com.bradeno.tradeowner.trade.async.WayBillService;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;
import com.bradeno.tradeowner.trade.interf.TradeNotifier;
import com.bradeno.tradeowner.trade.ui.TradeBookingActivity;
import com.bradeno.tradeowner.trade.ui.WayBillTraceActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import org.json.JSONObject;

public class TransitWayBillFragment extends BaseFragment implements TradeNotifier{

	private static int REQUEST_BOOKING = 1001;
	private static final int REQUEST_DETAIL = 1002;

	private View rootView;
	LJRefreshListView listView = null;
	WaybillAdapter adapter = null;
	LJRefreshLayout refreshLayout;

	LinearLayout noGoodsLayout = null;// 无运单视图
	private TextView emptyTextView;
	TextView monthView;

	WayBillInfoList waybillList;
	private static final int PAGE_SIZE = 10; // 默认一页10个
	/**
	 * Offset of the next page to request; TransitListCallback adds 10 after each full page, and
	 * the refresh paths reset it to 0.
	 */
	int pageOffset = 0;
	LinearLayout hasWaitPayLayout;
	private TextView backGoodsMsgView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adapter = new WaybillAdapter(getActivity(), null, this);
		listView.setAdapter(adapter);

		// Deferred with post so the refresh starts only after view setup has returned; the adapter
		// created just above must exist before TransitListCallback writes to it.
		refreshLayout.post(new TransitRefreshRunnable(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			rootView = inflater.inflate(R.layout.trade_fragment_waybillall,
					container, false);
		} catch (InflateException exception) {
			// If inflation fails, the host activity is finished and no view is returned, so
			// neither initViews nor the setup in onViewCreated runs on a missing layout.
			getActivity().finish();
			return null;
		}

		initViews();

		return rootView;
	}

	private void initViews() {

		monthView = (TextView) rootView.findViewById(R.id.tv_month);

		listView = (LJRefreshListView) rootView
				.findViewById(R.id.lv_waybill_list);
		refreshLayout = (LJRefreshLayout) rootView
				.findViewById(R.id.ljregreshlayout);
		refreshLayout.setOnScrollListener(new TransitScrollListener(this));
		refreshLayout.setOnLoadMoreListener(new TransitRefreshListener(this));
		listView.setOnItemClickListener(new TransitItemClickListener(this));

		noGoodsLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_no_goods);
		emptyTextView = (TextView) rootView.findViewById(R.id.textstaturs);
		emptyTextView.setText("您暂无运输中的运单哦~");

		hasWaitPayLayout = (LinearLayout) rootView.findViewById(R.id.ll_has_waitpay);
		backGoodsMsgView = (TextView) rootView.findViewById(R.id.tv_back_goods_msg);
		backGoodsMsgView.setText("快给司机支付运费吧~");
	}

	private void reloadData() {
		pageOffset = 0;
		refreshLayout.setRefreshing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	void loadData(boolean isLoadMore, int offset) {

		// Each request gets a fresh TransitListCallback holding isLoadMore and the offset it was
		// made with. The callback uses that offset, not the shared pageOffset that it advances, to
		// recognise a first page. The activity is passed as the callback's host.
		WayBillService.getInstance().queryWayBillInfoList(offset, "drivertradelistwaitunload", new TransitListCallback(this, getActivity(), isLoadMore, offset));

	}

	@Override
	public void refresh() {

	}

	@Override
	public void showTradeDetail(String partyId, String startDate,
			String endDate, String toProvince, String toCity, String toRegion,
			String startAddress, String endAddress, String remark) {

		// Logs statistics event 46, then opens the trace screen with the party, dates and
		// addresses. Its result, under request code 100, is not handled in onActivityResult.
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A booking result reloads only on success, while any return from the detail screen
		// reloads; both go through reloadData, which resets pageOffset to 0.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BOOKING)
			reloadData();

		if (requestCode == REQUEST_DETAIL) {
			reloadData();
		}
	}
}
