/*
 * Shows the outcome of a single driver search: one matching driver in the list, or a hint when
 * nothing was found. onCreateView looks up the views, then onViewCreated installs an empty adapter
 * and the item click listener. Rows only enter the adapter through showSearchResult, which needs
 * those views and the adapter to exist first.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.common.AuthFragment;
import com.bradeno.tradeowner.trade.adapter.DriverSearchAdapter;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;

public class SearchDriverResultFragment extends AuthFragment {

    private ListView listView;
    private TextView emptyHint;
    private View rootView;
    DriverSearchAdapter adapter;
    private boolean viewsReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.trade_fragment_batchsearchdriverlist,
                    container, false);
        } catch (InflateException e) {
        	e.printStackTrace();
            getActivity().finish();
            return null;
        }
        // Runs here so the fields are set before onViewCreated attaches the adapter.
        onResumeView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPauseView();
        onStopView();
    }

    @Override
    protected void onResumeView() {
        super.onResumeView();
        listView = (ListView) rootView.findViewById(R.id.lv_batchsearchdetail_list);
        emptyHint = (TextView) rootView.findViewById(R.id.tv_search_hint);
        viewsReady = true;
    }

    @Override
    protected void onPauseView() {
        super.onPauseView();
        adapter = new DriverSearchAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchDriverItemClickListener(this));
    }

    @Override
    protected void onStopView() {
        super.onStopView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints that arrive before the view lookup return here.
        if (!viewsReady) {
            return;
        }
        if (isVisibleToUser) {
            if (getActivity() != null && getActivity().isFinishing()) {
            }
        }

    }

    /**
     * A non-null bean clears the adapter and shows exactly that one driver, so repeated searches
     * still show a single row. A null bean clears the list and shows the hint instead.
     */
    public void showSearchResult(BatchDriverBean searchBean){
        if (searchBean != null){
            adapter.clear();
            listView.setVisibility(View.VISIBLE);
            emptyHint.setVisibility(View.GONE);
            adapter.addItem(searchBean);

        } else {
            listView.setVisibility(View.GONE);
            emptyHint.setVisibility(View.VISIBLE);
            adapter.clear();
        }
    }

}
