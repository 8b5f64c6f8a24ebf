/*
 * Shows a paged pull-to-refresh list of drivers and opens a pay screen for the tapped one.
 * onCreateView inflates the layout and looks up the views through onResumeView. onViewCreated then
 * runs onPauseView, which installs an empty adapter and posts a spinner start, and onStopView,
 * which attaches the load-more and item-click listeners. BatchDriverRefreshListener calls
 * loadPage, and BatchDriverCallback passes the rows back into showBatchDrivers. pageOffset is
 * shared with that listener and advances by one page each time a full page arrives.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.common.AuthFragment;
import com.bradeno.tradeowner.trade.adapter.DriverSearchAdapter;
import com.bradeno.tradeowner.trade.async.TradeCallFacade;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

public class BatchDriverListFragment extends AuthFragment {

    LJRefreshLayout refreshLayout;
    LJRefreshListView listView;
    private ViewGroup emptyView;
    private TextView emptyText;
    private View rootView;
    DriverSearchAdapter adapter;
    /**
     * Offset of the next page to request. It is reset to 0 for a fresh load and advanced by
     * pageSize in showBatchDrivers.
     */
    int pageOffset = 0;
    private final int pageSize = 10;
	private boolean viewsReady;
    private static final int REQUEST_PAY = 1;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.trade_fragment_batchdriverlist,
                    container, false);
        } catch (InflateException e) {
        	e.printStackTrace();
            // If inflation fails, the host activity is closed and no view is returned.
            getActivity().finish();
            return null;
        }
        // The view lookup runs here because onPauseView and onStopView, called from onViewCreated,
        // dereference the fields it assigns.
        onResumeView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks are called directly, once per created view, to install the adapter and then
        // the listeners on the views looked up earlier.
        onPauseView();
        onStopView();
    }

    @Override
    protected void onResumeView() {
        super.onResumeView();
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.lj_sbatchdriver_refresh_layout);
        listView = (LJRefreshListView) rootView.findViewById(R.id.lv_batchdriver_list);
        emptyView = (ViewGroup) rootView.findViewById(R.id.lay_empty);
        emptyText = (TextView) rootView.findViewById(R.id.tet_text);
        viewsReady = true;
    }

    @Override
    protected void onPauseView() {
        super.onPauseView();
        adapter = new DriverSearchAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        // Posted so the spinner starts on a later pass of the UI thread, after this setup has
        // finished.
        refreshLayout.post(new BatchDriverRefreshStarter(this));
    }

    @Override
    protected void onStopView() {
        super.onStopView();
        refreshLayout.setOnLoadMoreListener(new BatchDriverRefreshListener(this));

        listView.setOnItemClickListener(new BatchDriverItemClickListener(this));
    }

    /**
     * Resets paging to the first page and starts the spinner. The UI is left alone while the views
     * have not been looked up yet.
     */
    public void refreshData() {
        pageOffset = 0;

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }


    /**
     * reload reaches the callback as its loadMore flag. The offset is sent as a decimal string, so
     * 20 becomes "20".
     */
    void loadPage(boolean reload, int offset) {
    	TradeCallFacade.getInstance().queryTradeAsync("" + offset, null, new BatchDriverCallback(this, this, reload));
    }

    void showBatchDrivers(List<BatchDriverBean> resultData, boolean loadMore) {
        // Empty results on a first load swap in the empty view. On a load-more they only end
        // paging with a no-more hint.
        if (resultData == null || resultData.size() <= 0) {
            if (!loadMore) {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setHasMoreWithHint(false, "没有更多司机了~");
            }

            return;
        }

        // A full page of 10 means more rows may exist. For example, a first load returning 10 rows
        // moves pageOffset from 0 to 10 for the next request, while 7 rows ends paging.
        if (resultData.size() == pageSize) {
            refreshLayout.setHasMoreWithHint(true, "");
            pageOffset += pageSize;

        } else {
            refreshLayout.setHasMoreWithHint(false, "没有更多司机了~");
        }

        // A fresh load replaces the adapter's rows; a load-more appends to them.
        if (!loadMore) {
            adapter.setData(resultData);
        } else {
            adapter.addData(resultData);
        }

        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the pay screen closes the host activity with OK. Result code 10
        // reloads the list from the first page instead.
        if (requestCode == REQUEST_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                if (getActivity() != null && !getActivity().isFinishing()){
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
            if (resultCode == 10) {
                if (getActivity() != null && !getActivity().isFinishing()){
                    refreshData();
                }
            }
        }
    }

}
