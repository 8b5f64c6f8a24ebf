/*
 * Shows the auth records as a paged list. When the view is created, it installs an adapter with no
 * data, posts StartRefreshRunnable to show the spinner, and registers VehicleAuthRefreshListener,
 * which calls loadRecords. VehicleAuthRecordCallback then fills the adapter, advances offset and
 * switches between refreshLayout and emptyView. The adapter, refreshLayout, emptyView and offset
 * fields are package-visible, and those helper classes read and write them.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.adapter.VehicleAuthAdapter;
import com.bradeno.pratylibrary.presenter.SessionManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

/**
 * Paged list of auth records. offset is a record offset, not a page number: each full page of 10
 * advances it by 10.
 */
public class VehicleAuthRecordFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;
    VehicleAuthAdapter adapter;
    LJRefreshLayout refreshLayout;
    private LJRefreshListView listView;
    LinearLayout emptyView;
    int offset = 0;

    public static VehicleAuthRecordFragment newInstance() {
        return new VehicleAuthRecordFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.fragment_auth_record, container, false);
        this.refreshLayout = (LJRefreshLayout) view.findViewById(ResourceIds.Id.auth_record_refresh_layout);
        this.listView = (LJRefreshListView) view.findViewById(ResourceIds.Id.auth_record_list);
        this.emptyView = (LinearLayout) view.findViewById(ResourceIds.Id.auth_record_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onPauseView is called directly here as the setup step, after the views from onCreateView
        // exist.
        onPauseView();
    }

    @Override
    protected void onResumeView() {
        super.onResumeView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onSetup() {
    }

    @Override
    protected void onPauseView() {
        // The adapter starts without data; the first page either replaces or extends it, depending
        // on the loadMore flag.
        this.adapter = new VehicleAuthAdapter(getActivity(), null);
        this.listView.setAdapter(this.adapter);
        this.refreshLayout.post(new StartRefreshRunnable(this));
        // Each load, fresh or load-more, goes through this listener, which resets offset to 0 for
        // a fresh load.
        this.refreshLayout.setOnLoadMoreListener(new VehicleAuthRefreshListener(this));
    }

    /**
     * Requests one page through SessionManager.startSession, sending offset as a decimal string
     * (20 becomes "20") along with a fixed "3". loadMore is not sent; it goes only to the
     * callback, which uses it to choose between append and replace.
     */
    void loadRecords(boolean loadMore, int offset) {
        SessionManager.getInstance().startSession(getActivity(), "" + offset, "3", new VehicleAuthRecordCallback(this, loadMore));
    }
}
