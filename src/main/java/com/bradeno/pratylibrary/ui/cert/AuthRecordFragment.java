/*
 * Shows a paged list of real-name authentication records. When the view is created, onPauseView
 * builds an adapter with no data, posts RefreshStarter to show the refreshing state, and installs
 * RefreshListener. That listener calls loadRecords with the shared offset, and AuthRecordCallback
 * writes each page back into refreshLayout, adapter, recordResponse and offset. Those fields are
 * package-private so the helper classes can reach them.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.adapter.RealNameAuthAdapter;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.presenter.SessionManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

/**
 * 实名认证记录
 *
 */
public class AuthRecordFragment extends BaseFragment {

    /**
     * Matches the 10-row page that AuthRecordCallback treats as full.
     */
    private static final int PAGE_SIZE = 10;
    private LJRefreshListView listView;
    LJRefreshLayout refreshLayout;
    LinearLayout emptyView;
    RealNameAuthAdapter adapter;
    AuthRecordResponse recordResponse;
    /**
     * Offset of the next page to request. It is reset to 0 for a fresh load and raised by 10 after
     * each full page, so the third full page is requested at offset 20.
     */
    int offset = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.party_fragment_auth_record, container, false);
        refreshLayout = (LJRefreshLayout) view.findViewById(R.id.party_auth_record_refresh);
        listView = (LJRefreshListView) view.findViewById(R.id.party_auth_record_listview);
        emptyView = (LinearLayout) view.findViewById(R.id.party_auth_empty_layout);
        return view;
    }

    public static AuthRecordFragment newInstance() {
        return new AuthRecordFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and listener setup runs here, after onCreateView has found the views it
        // uses.
        onPauseView();
    }

    @Override
    protected void onSetup() {

    }

    @Override
    protected void onResumeView() {
        super.onResumeView();
    }

    @Override
    protected void onPauseView() {
        adapter = new RealNameAuthAdapter(getActivity(), null);
        listView.setAdapter(adapter);

        // Posting defers setRefreshing(true) until the layout's message queue runs it, rather than
        // calling it during setup.
        refreshLayout.post(new RefreshStarter(this));
        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * offset is the record offset sent as a string. loadMore goes to the callback, where
     * true appends the page and false replaces the list.
     */
    void loadRecords(boolean loadMore, int offset) {
        SessionManager.getInstance().startSession(getActivity(), offset + "", "1",
                new AuthRecordCallback(this, loadMore));
    }
}
