/*
 * Hosts a pull-to-refresh list of waybills fetched page by page under the "drivertradelistall"
 * query type. onCreateView inflates and binds the views, then onViewCreated creates the adapter,
 * posts a refresh and attaches the scroll, load-more and item-click listeners. Fetches run from
 * WayBillAllRefreshListener through loadWayBills to WayBillService, and WayBillAllCallback writes
 * results back into the package-visible refreshLayout, adapter, offset, emptyLayout and monthView.
 * Coming back from the booking or detail screens resets offset to 0 and turns the refresh
 * indicator on again.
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

public class WayBillAllFragment extends AuthFragment implements TradeNotifier {
	private static final int PAGE_SIZE = 10;
	private static int defaultRequestCode = 1001;
	/**
	 * Request code for the booking screen; its result reloads the list only when it is RESULT_OK.
	 */
	private static final int tradeBookingRequestCode = 1005;
	/**
	 * Request code for the detail screen; its result reloads the list whatever the result code.
	 */
	private static final int wayBillDetailRequestCode = 1006;

	
	private String startDate, endDate;

	LJRefreshLayout refreshLayout;
	private String partyId, tradeNumber;
	WayBillInfoList waybillList;

	/**
	 * Offset of the next page to request: reset to 0 by reloadData and by a pull refresh, and
	 * raised by 10 in WayBillAllCallback after each full page.
	 */
	int offset = 0;
	
	private View contentView;
	
	TextView monthView;
	LJRefreshListView listView = null;
	WaybillAdapter adapter = null;
	LinearLayout emptyLayout = null;
	private TextView emptyHintView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try{
		contentView = inflater.inflate(R.layout.trade_fragment_waybillall, container,false);
		} catch (InflateException e){
			e.printStackTrace();
			// On a failed inflation the host activity is finished and no view is returned, so
			// initViews never runs against a missing layout.
			getActivity().finish();
			return null;
		}
		
		// Views must be bound here because initData and initListeners, called from onViewCreated,
		// dereference listView, refreshLayout and monthView.
		initViews();

		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		// initData must come first, since the listeners read adapter and the item-click listener
		// fetches rows from it.
		initData();
		initListeners();
	}
	
	private void initViews() {
		monthView = (TextView) contentView.findViewById(R.id.tv_month);
		listView = (LJRefreshListView) contentView.findViewById(R.id.lv_waybill_list);
		refreshLayout = (LJRefreshLayout) contentView.findViewById(R.id.ljregreshlayout);
		
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_goods);
		emptyHintView = (TextView) contentView.findViewById(R.id.textstaturs);
		emptyHintView.setText("您暂时没有运单哦~");
	}
	
	
	protected void initData() {
		adapter = new WaybillAdapter(getActivity(), null, this);
		listView.setAdapter(adapter);

		// Posting defers the refresh until after initListeners has attached the load-more
		// listener; loadWayBills is called only from that listener, so turning the refresh
		// indicator on is how this fragment starts fetching.
		refreshLayout.post(new WayBillAllRefreshRunnable(this));
	}

	protected void initListeners() {
		refreshLayout.setOnScrollListener(new WayBillAllScrollListener(this));
		refreshLayout.setOnLoadMoreListener(new WayBillAllRefreshListener(this));
		listView.setOnItemClickListener(new WayBillAllItemClickListener(this));
	}
	
	private void reloadData() {
		// Resetting offset before turning refresh on makes the next fetch start from the first
		// page.
		offset = 0;
		refreshLayout.setRefreshing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	void loadWayBills(boolean isLoadMore, int offset) {
		// The callback receives this request's offset and mode, so a response is judged by the
		// request it answers, not by the fragment's state when it arrives.
		WayBillService.getInstance().queryWayBillInfoList(offset, "drivertradelistall", new WayBillAllCallback(this, getActivity(), isLoadMore, offset));
 	}

	@Override
	public void refresh() {
	}


	@Override
	public void showTradeDetail(String partyId, String startDate,
			String endDate, String toProvince, String toCity, String toRegion,
			String startAddress, String endAddress, String goodsType) {
		showNotice("myWaybillSeeLoaction", "myWaybillSeeLoaction");
		StatisticsApi.uploadStatistic(getActivity(), 46, new JSONObject(), true);
		Intent intent = new Intent(getActivity(), WayBillTraceActivity.class);
		intent.putExtra("partyId", partyId);
		intent.putExtra("startDate", startDate);
		intent.putExtra("endDate", endDate);
		intent.putExtra("toProvince", toProvince);
		intent.putExtra("toCity", toCity);
		intent.putExtra("toRegion", toRegion);
		intent.putExtra("startAddress", startAddress);
		intent.putExtra("endAddress", endAddress);
		// Request code 100 is not handled in onActivityResult, so returning from the trace screen
		// does not reload the list.
		startActivityForResult(intent, 100);
	}

	@Override
	public void showTradeResult(String tradeId, String tradeNumber, String toPartyId, String transportamount, int requestCode) {
		Intent intent = new Intent(getActivity(), TradeBookingActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.putExtra("topartyid", toPartyId);
		intent.putExtra("transportamount", transportamount);
		startActivityForResult(intent, tradeBookingRequestCode);
	}

	@Override
	public void showTip(String information) {
		
	}

	void openWayBillDetail(String tradeId, String tradeNumber, String toOperatorId){
		Intent intent = new Intent(getActivity(), WayBillDetailActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.putExtra("tooperatorid", toOperatorId);
		// Started for a result so that returning from the detail screen reloads the list in
		// onActivityResult.
		startActivityForResult(intent, wayBillDetailRequestCode);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (tradeBookingRequestCode == requestCode) {
				reloadData();
			}
			break;
		}
		// Checked outside the switch, so a return from the detail screen reloads even when it was
		// cancelled.
		if (wayBillDetailRequestCode == requestCode) {
			reloadData();
		}
	}

}
