/*
 * Hosts the paged, pull-to-refresh list of unloaded waybills fetched under the
 * "drivertradelistunloaded" query type, with a payment hint and a batch driver button.
 * onCreateView inflates and binds views, and onViewCreated creates the adapter, posts a refresh
 * and attaches the listeners, including BatchButtonClickListener. WayBillUnloadedRefreshListener
 * calls loadWayBills, and WayBillUnloadedCallback writes results into the package-visible
 * refreshLayout, adapter, offset, emptyLayout, hasPayLayout, batchButton and monthView. Returning
 * from the booking, batch driver or detail screens resets offset to 0 and restarts the refresh.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bradeno.tradeowner.trade.ui.WayBillTraceActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import org.json.JSONObject;

public class WayBillUnloadedFragment extends AuthFragment implements TradeNotifier {
	private static final int PAGE_SIZE = 10;
	/**
	 * Request code for the booking screen, whose RESULT_OK return reloads the list.
	 */
	private static int tradeBookingRequestCode = 1001;
	/**
	 * Equals the literal 1002 used by WayBillUnloadedItemClickListener, which starts the detail
	 * screen itself.
	 */
	private static final int wayBillDetailRequestCode = 1002;
	/**
	 * Equals the literal 1003 used by BatchButtonClickListener.
	 */
	private static final int batchDriverRequestCode = 1003;

	LJRefreshLayout refreshLayout;
	
	WayBillInfoList waybillList;

	/**
	 * Offset of the next page to request, reset to 0 by reloadData and a pull refresh and raised
	 * by 10 after each full page.
	 */
	int offset = 0;
	
	private View contentView;
	
	TextView monthView; //运单月份
	LJRefreshListView listView = null;//运单列表
	WaybillAdapter adapter = null;//运单列表适配器
	LinearLayout hasPayLayout; //有已卸货运单文字提醒
	LinearLayout emptyLayout = null;//无已卸货运单文字提醒
	private TextView backGoodsMsgView; //返回运单信息提醒
	private TextView emptyHintView;
	Button batchButton; //批量司机Button

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try
		{
			// Uses the same trade_fragment_waybillall layout as WayBillAllFragment, so the payment
			// hint, message and batch button views looked up in initViews must exist in it;
			// backGoodsMsgView and batchButton are dereferenced without null checks.
			contentView = inflater.inflate(R.layout.trade_fragment_waybillall, container,false);
		}
		catch (InflateException e)
		{
			// On a failed inflation the host activity is finished and no view is returned, so none
			// of the later setup runs.
			getActivity().finish();
			return null;
		}
		initViews();
		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter must exist before the listeners, which read it, are attached.
		initData();
		initListeners();
	}
	
	private void initViews() {
		monthView = (TextView) contentView.findViewById(R.id.tv_month);
		listView = (LJRefreshListView) contentView.findViewById(R.id.lv_waybill_list);
		refreshLayout = (LJRefreshLayout) contentView.findViewById(R.id.ljregreshlayout);
		
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_goods);
		emptyHintView = (TextView) contentView.findViewById(R.id.textstaturs);
		emptyHintView.setText("您暂无已卸货的运单哦~");
		
		hasPayLayout = (LinearLayout) contentView.findViewById(R.id.ll_has_waitpay);
		backGoodsMsgView = (TextView) contentView.findViewById(R.id.tv_back_goods_msg);
		backGoodsMsgView.setText("快给司机支付运费吧~");
		
		batchButton = (Button) contentView.findViewById(R.id.btn_batch);
	}
	
	protected void initData() {
		
		adapter = new WaybillAdapter(getActivity(), null, this);
		listView.setAdapter(adapter);

		// Posting defers the refresh until after initListeners has attached the load-more
		// listener, the only caller of loadWayBills here.
		refreshLayout.post(new WayBillUnloadedRefreshRunnable(this));
	}

	protected void initListeners() {
		refreshLayout.setOnScrollListener(new WayBillUnloadedScrollListener(this));
		refreshLayout.setOnLoadMoreListener(new WayBillUnloadedRefreshListener(this));
		listView.setOnItemClickListener(new WayBillUnloadedItemClickListener(this));
		
		batchButton.setOnClickListener(new BatchButtonClickListener(this));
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
		// The callback keeps this request's offset and mode, so its response is applied according
		// to the request it answers.
		WayBillService.getInstance().queryWayBillInfoList(offset, "drivertradelistunloaded", new WayBillUnloadedCallback(this, getActivity(), isLoadMore, offset));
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
		// does not reload.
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
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			// Booking and batch driver returns reload only on RESULT_OK.
			if (tradeBookingRequestCode == requestCode || batchDriverRequestCode == requestCode) {
				reloadData();
			}
			break;
		}
		// Checked outside the switch, so a return from the detail screen reloads whatever its
		// result code, cancel included.
		if (wayBillDetailRequestCode == requestCode) {
			reloadData();
		}
	}
	
}
