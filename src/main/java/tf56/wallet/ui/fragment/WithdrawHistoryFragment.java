/*
 * Screen that lists balance withdrawal records page by page. Each request sends a page size and a
 * skip count to the wallet action API. WithdrawHistoryResultCallback handles the reply: it filters
 * the page, sums successful amounts into totalAmount and posts tasks that merge the page into
 * records and toggle an empty-state message. records is given to the adapter once in
 * onViewCreated; the posted tasks then change it and call notifyDataSetChanged. Later pages come
 * through the requestNextPage override.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources.DrawableIds;
import tf56.wallet.AppResources.IdRes;
import tf56.wallet.AppResources.LayoutIds;
import tf56.wallet.adapter.SummaryAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.ErrorView;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class WithdrawHistoryFragment extends BaseFragment {

    private LayoutInflater inflater = null;
    private View rootView = null;
    private ListView listView = null;
    SummaryAdapter adapter = null;
    /**
     * Shared with the result callback and its UI tasks, which clear it on page 0 and append to it
     * on later pages.
     */
    List<SummaryAdapter.SummaryItem> records = new ArrayList<SummaryAdapter.SummaryItem>();
    /**
     * Set by the result callback to the String form of a double sum of successful withdrawals, for
     * example "150.0".
     */
    String totalAmount = "";
    /**
     * One callback instance handles every request this fragment sends.
     */
    private TFWalletAction.ResultCallback actionCallback = new WithdrawHistoryResultCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(LayoutIds.withdrawHistory, null);
        listView = (ListView) rootView.findViewById(IdRes.recordList);
        return rootView;
    }

    @Override
    protected void setTopBar() {
        // Reads rootView, so onCreateView must already have run.
        View root = rootView;
        TopBarView topBarView = (TopBarView) root.findViewById(IdRes.topBar);
        topBarView.setTitle("余额转出记录");

        View leftBtn = topBarView.getLeftArea();
        leftBtn.setOnClickListener(new WithdrawHistoryBackClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new SummaryAdapter(getActivity());
        // Page 0 is requested before the adapter is attached; its reply is applied later by tasks
        // posted to the UI thread.
        loadRecords(pageSize, 0);
        adapter.setItems(records);
        listView.setAdapter(adapter);
    }

    final void refreshView() {

        runOnUIThread(new WithdrawHistoryEmptyTask(this));
    }

    @Override
    protected void requestNextPage(int pageSize, int page) {
        loadRecords(pageSize, page);
    }

    private void loadRecords(int pageSize, int page) {
        // The callback hides this progress indicator after each reply to ACTION_WithdrawHistory.
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_WithdrawHistory);
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageSize", String.valueOf(pageSize));
        // skipCount is the number of records before the requested page: page 2 with pageSize 20
        // skips 40.
        map.put("skipCount", String.valueOf(page * pageSize));
        map.put("businessnumber", "");
        request.setParams(map);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Rebuilds the message container: it removes the old children, then either adds one ErrorView
     * with the empty-record icon or hides the container.
     */
    final void showEmptyState(boolean isEmpty) {
        ((ViewGroup) rootView.findViewById(IdRes.messageContainer)).removeAllViews();
        // The children are removed first, so repeated calls never stack more than one message
        // view.
        if (isEmpty) {
            ((ViewGroup) rootView.findViewById(IdRes.messageContainer)).setVisibility(View.VISIBLE);
            ErrorView categoryView = new ErrorView(getActivity());
            categoryView.setIcon(DrawableIds.emptyRecord);
            categoryView.setMessage("没有记录");
            ((ViewGroup) rootView.findViewById(IdRes.messageContainer)).addView(categoryView);
        } else {
            ((ViewGroup) rootView.findViewById(IdRes.messageContainer)).setVisibility(View.GONE);
        }
    }

}
