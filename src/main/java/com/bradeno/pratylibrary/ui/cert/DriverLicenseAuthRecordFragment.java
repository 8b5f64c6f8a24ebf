/*
 * Lists driver license auth records with pull-to-refresh and load-more paging of 10 per page.
 * Setup creates an empty adapter, posts a runnable that turns on the refresh indicator, and
 * registers a listener that calls loadRecords. Results arrive in DriverLicenseAuthRecordCallback,
 * which fills the adapter, toggles the empty view and advances offset.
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
import com.bradeno.pratylibrary.adapter.DriverLicenseAuthAdapter;
import com.bradeno.pratylibrary.presenter.SessionManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

public class DriverLicenseAuthRecordFragment extends BaseFragment {
    private final static int PAGE_SIZE = 10;
    /**
     * Start of the next page to request. A refresh resets it to 0, and the callback raises it by
     * 10 after each full page.
     */
    int offset = 0;

    LinearLayout emptyView;
    /**
     * These views and the adapter are package-visible so the callback, listener and runnable in
     * this package can drive them.
     */
    LJRefreshLayout refreshLayout;
    DriverLicenseAuthAdapter adapter;
    private LJRefreshListView listView;


    /**
     * Returns a new fragment with offset 0.
     */
    public static DriverLicenseAuthRecordFragment newInstance() {
        return new DriverLicenseAuthRecordFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.authRecordFragment, container, false);
        refreshLayout = (LJRefreshLayout) view.findViewById(ResourceIds.Id.refreshLayout);
        listView = (LJRefreshListView) view.findViewById(ResourceIds.Id.recordListView);
        emptyView = (LinearLayout) view.findViewById(ResourceIds.Id.emptyLayout);
        return view;
    }

	@Override
	public void onViewCreated( View view , Bundle savedInstanceState ) {
		super.onViewCreated( view , savedInstanceState );
		// Setup runs here because it needs the views found in onCreateView.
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
        adapter = new DriverLicenseAuthAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        // Only the refresh indicator is switched on here; this method makes no request itself.
        refreshLayout.post(new RefreshRunnable(this));
        refreshLayout.setOnLoadMoreListener(new DriverLicenseAuthRefreshListener(this));
    }

    void loadRecords(final boolean nextMore, int offset) {
        // The offset is sent as a string together with the fixed argument "2"; nextMore tells the
        // callback whether to replace or append.
        SessionManager.getInstance().startSession(getActivity(), offset + "", "2", new DriverLicenseAuthRecordCallback(this, nextMore));
    }
}
