/*
 * Lists offline waybills in pages of 10 and lets the user look up a driver's location or open the
 * booking screen for a trade. onCreateView finds the views and wires the listeners. onViewCreated
 * then attaches the adapter and posts a runnable that starts the refreshing state. loadTrades
 * sends each page request, and its callback fills the adapter and advances the shared offset
 * field. showTradeDetail runs an auth query first, and on success the location is loaded and shown
 * in a dialog.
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
import com.bradeno.authlib.AuthRight;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.tradeowner.trade.adapter.OfflineWaybillAdapter;
import com.bradeno.tradeowner.trade.async.TradeLoaderFacade;
import com.bradeno.tradeowner.trade.async.WayBillService;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;
import com.bradeno.tradeowner.trade.interf.TradeNotifier;
import com.bradeno.tradeowner.trade.ui.TradeBookingActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

/**
 * 货主线下运单
 */
public class OfflineWayBillFragment extends BaseFragment implements TradeNotifier {
    private static int REQUEST_BOOKING = 1001;
    private static final int REQUEST_REFRESH = 1002;
    private static final int PAGE_SIZE = 10;

    private View rootView;
    private TextView statusText;
    private LinearLayout hasWaitPayLayout;
    private TextView backGoodsMsgText;
    /**
     * Set by showTradeDetail and read by requestLocation, so a retry targets the last trade whose
     * detail was requested.
     */
    private String tradeId;
    private String tradeNumber;
    TextView monthText;
    LJRefreshLayout refreshLayout;
    LJRefreshListView listView = null;
    OfflineWaybillAdapter adapter = null;
    WayBillInfoList waybillList;
    LinearLayout noGoodsLayout = null;
    /**
     * The offset of the next page to request. reloadData and first-page loads reset it to 0, and
     * OfflineTradeListCallback adds 10 after each full page.
     */
    int offset = 0;


    /**
     * Runs after onCreateView has found listView and refreshLayout, and Android skips it when no
     * view was returned. The adapter starts with null data and receives this fragment as its
     * TradeNotifier.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new OfflineWaybillAdapter(getActivity(), null, this);
        listView.setAdapter(adapter);
        refreshLayout.post(new OfflineRefreshRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If inflation fails, the host activity is finished and null is returned, so initViews
        // never runs against a null rootView.
        try {
            rootView = inflater.inflate(R.layout.trade_fragment_waybillall,
                    container, false);

        } catch (InflateException e) {
            getActivity().finish();
            return null;
        }
        initViews();

        return rootView;
    }

    private void initViews() {
        monthText = (TextView) rootView.findViewById(R.id.tv_month);
        listView = (LJRefreshListView) rootView.findViewById(R.id.lv_waybill_list);
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.ljregreshlayout);
        refreshLayout.setOnScrollListener(new MonthHeaderScrollListener(this));
        refreshLayout.setOnLoadMoreListener(new OfflineRefreshListener(this));
        listView.setOnItemClickListener(null);
        noGoodsLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_goods);
        statusText = (TextView) rootView.findViewById(R.id.textstaturs);
        statusText.setText("您暂无已卸货的运单哦~");
        hasWaitPayLayout = (LinearLayout) rootView.findViewById(R.id.ll_has_waitpay);
        backGoodsMsgText = (TextView) rootView.findViewById(R.id.tv_back_goods_msg);
        backGoodsMsgText.setText("快给司机支付运费吧~");
    }

    /**
     * Only resets the offset and sets the refreshing state; it does not call loadTrades itself.
     */
    private void reloadData() {
        offset = 0;
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The callback captures both isRefresh and this request's offset, so each reply is applied as
     * a first or appended page according to the request that produced it.
     */
    final void loadTrades(final boolean isRefresh, int offset) {
        WayBillService.getInstance().queryWayBillInfoList(offset, "offlinetradelist", new OfflineTradeListCallback(this, getActivity(), isRefresh, offset));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showTradeDetail(String tradeId, String tradeNumber, String toPartId, String transportAmount, String customerChildId,
                                String isAlreadyBid, String liveOfferId, String bidid, String packageid) {
        // The ids are kept for a later location retry before the auth query is sent.
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;

        queryAuthThenLocate(tradeId, tradeNumber, toPartId, transportAmount);

    }

    @Override
    public void showTradeResult(String tradeId, String tradeNumber, String toPartId, String transportAmount,
                                int flagHasBid) {

        // The trade fields go as string extras, with isofflinedpay set to true. The reply comes
        // back to onActivityResult under REQUEST_BOOKING.
        Intent intent = new Intent(getActivity(),
                TradeBookingActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradeNumber);
        intent.putExtra("topartyid", toPartId);
        intent.putExtra("transportamount", transportAmount);
        intent.putExtra("isofflinedpay", true);
        startActivityForResult(intent, REQUEST_BOOKING);

    }

    @Override
    public void showTip(final String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_BOOKING) {
            reloadData();
        }
        // REQUEST_REFRESH reloads whatever the result code is, while the booking request needs
        // RESULT_OK.
        if (requestCode == REQUEST_REFRESH) {
            reloadData();
        }
    }

    private void queryAuthThenLocate(final String tradeId, final String tradeNumber,
                                     final String toPartyId, final String transportAmount) {
        // The callback carries the four trade fields, so a successful answer can locate the
        // waybill without reading fragment state.
        AuthRight.getInstance().query(0, "017", new QueryAuthCallback(this, tradeId,tradeNumber,toPartyId,transportAmount));
    }

    final void locateWayBill(final String tradeId, String tradeNumber, String custmerChildId, String transportAmount) {
        // tradeId is sent with the third argument, which queryAuthThenLocate fills with toPartyId.
        // LocationCallback shows the result.
        TradeLoaderFacade.getInstance().loadLocation(tradeId, custmerChildId, new LocationCallback(this, getActivity()));
    }

    final void requestLocation() {
        TradeLoaderFacade.getInstance().loadStatus(tradeId, new NoopTradeCallback(this, getActivity()));
    }
}
