/*
 * Lists waybills awaiting payment in pages of 10 and opens a detail screen for a tapped row.
 * onCreateView finds the views and wires the scroll, load and item-click listeners. onViewCreated
 * then attaches the adapter and posts a runnable that sets the refreshing state. Loads go through
 * loadTrades with the drivertradelistwaitpay list type. WaitPayTradeListCallback writes each page
 * into the adapter and advances the shared offset. The TradeNotifier methods have empty bodies
 * here.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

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
import com.bradeno.tradeowner.trade.adapter.WaybillAdapter;
import com.bradeno.tradeowner.trade.async.WayBillService;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;
import com.bradeno.tradeowner.trade.interf.TradeNotifier;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

public class WaitPayWayBillFragment extends BaseFragment implements
        TradeNotifier {

    private static final int REQUEST_PAY_CONFIRM = 1005;
    /**
     * The request code openDetail uses when starting WayBillDetailActivity.
     */
    private static final int REQUEST_DETAIL = 1001;

    private static final int PAGE_SIZE = 10;

    private View rootView;
    private String pendingTradeId;
    private String pendingTradeNumber;
    TextView monthText;
    LJRefreshLayout refreshLayout;
    LJRefreshListView listView = null;
    WaybillAdapter adapter = null;
    WayBillInfoList waybillList;
    LinearLayout noGoodsLayout = null;
    /**
     * A banner shown while the list has rows and hidden with the empty state.
     * WaitPayTradeListCallback toggles it.
     */
    LinearLayout waitPayLayout;
    private TextView statusText;
    /**
     * The offset of the next page. It is reset to 0 by reloadData and first-page loads, and grows
     * by 10 after each full page.
     */
    int offset = 0;

    public WaitPayWayBillFragment() {
    }

    /**
     * Relies on initViews having set listView and refreshLayout in onCreateView. The adapter
     * starts with null data and takes this fragment as its TradeNotifier.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new WaybillAdapter(getActivity(), null, this);
        listView.setAdapter(adapter);
        refreshLayout.post(new WaitPayRefreshRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On inflation failure the stack trace is printed, the activity is finished and null is
        // returned, so initViews is skipped.
        try {
            rootView = inflater.inflate(R.layout.trade_fragment_waybillall,
                    container, false);

        } catch (InflateException e) {
            e.printStackTrace();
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
        refreshLayout.setOnScrollListener(new WaitPayMonthScrollListener(this));
        refreshLayout.setOnLoadMoreListener(new WaitPayRefreshListener(this));
        listView.setOnItemClickListener(new WaitPayItemClickListener(this));
        noGoodsLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_goods);
        statusText = (TextView) rootView.findViewById(R.id.textstaturs);
        statusText.setText("您暂时没有待收信息费的运单哦~");
        waitPayLayout = (LinearLayout) rootView.findViewById(R.id.ll_has_waitpay);
    }

    /**
     * Resets the offset and sets the refreshing state, without calling loadTrades directly.
     */
    private void reloadData() {
        offset = 0;
        refreshLayout.setRefreshing(true);
    }

    /**
     * Each request gets its own callback holding isRefresh and the offset sent, so the reply is
     * replaced or appended to match that request.
     */
    final void loadTrades(final boolean isRefresh, int offset) {
        WayBillService.getInstance().queryWayBillInfoList(offset, "drivertradelistwaitpay", new WaitPayTradeListCallback(this, getActivity(), isRefresh, offset));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showTradeDetail(final String tradeId, final String tradeNumber,
                                final String toPartId, final String mailFee, String isReceivedisSend,
                                String isEnd, String isBegin, String finishLoadTime,
                                String finishUnloadTime) {
    }

    @Override
    public void showTradeResult(final String tradeid, final String tradeNumber,
                                final String tooperatorid, final String transportamount,
                                final int isReceived) {

    }

    @Override
    public void showTip(final String message) {

    }

    /**
     * Called by WaitPayItemClickListener with a row's ids, which go to the detail activity as
     * string extras.
     */
    final void openDetail(String tradeId, String tradeNumber, String tooperatorId) {
        Intent intent = new Intent(getActivity(),
                WayBillDetailActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradeNumber);
        intent.putExtra("tooperatorid", tooperatorId);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

}
