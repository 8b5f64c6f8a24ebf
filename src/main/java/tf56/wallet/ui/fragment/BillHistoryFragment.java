/*
 * Shows a paged list of the user's bill history. onCreateView inflates the layout, and
 * onViewCreated binds the adapter to historyList and requests the first page. Later pages are
 * requested through requestNextPage, a BaseFragment hook, using the inherited pageSize, pageIndex
 * and toEnd. Every request goes through TFWalletAction with the one shared BillQueryCallback,
 * which fills historyList, sets toEnd and toggles the empty view. A row tap opens
 * BillDetailFragment with that row's entity.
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

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.ErrorView;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 显示账单历史记录列表
 */
public class BillHistoryFragment extends BaseFragment {
    private LayoutInflater inflater;

    /**
     * Request code for starting BillDetailFragment, both from a row tap and from a detail query
     * reply.
     */
    final Integer requestCode = 0x1001;
    private View contentView = null;
    ListView listView = null;
    BillAdapter adapter = null;
    private TopBarView topBar = null;
    /**
     * Owned by the fragment and handed to the adapter. HistoryPageUpdateRunnable clears it for a
     * first page and appends later pages to it.
     */
    List<BillAdapter.BillItem> historyList = new ArrayList<BillAdapter.BillItem>();

    /**
     * One callback serves both list and detail requests and tells them apart by the request's
     * action type.
     */
    private TFWalletAction.ResultCallback queryCallback = new BillQueryCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with a null parent, so the view is not attached to the container here.
        contentView = inflater.inflate(AppResources.LayoutIds.billHistory, null);
        listView = (ListView) contentView.findViewById(AppResources.IdRes.listView);
        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        topBar = (TopBarView) contentView.findViewById(AppResources.IdRes.topBar);
        this.adapter = new BillAdapter(getActivity());
        adapter.setItems(historyList);
        listView.setAdapter(adapter);
        // The first load runs only after the adapter is bound, so its reply always has an adapter
        // to update.
        loadBillHistory();

        listView.setOnScrollListener(onScrollListener);
        listView.setOnItemClickListener(new BillHistoryItemClickListener(this));
    }

    @Override
    protected void setTopBar() {
        topBar.setTitle("历史记录");
        topBar.getLeftArea().setOnClickListener(new BillHistoryBackClickListener(this));
    }

    @Override
    protected void requestNextPage(int pageStart, int pageSize) {
        if (!toEnd)
            loadBillHistory();
    }

    private void loadBillHistory() {
        showProgress("处理中...");

        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BillListHistory);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(pageSize));
        // skipCount is pageSize times pageIndex. For example, a page size of 10 at index 2 skips
        // 20 records. The callback reads this value back to decide whether to clear the list.
        params.put("skipCount", String.valueOf(this.pageSize * this.pageIndex));

        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, this.queryCallback);

    }

    /**
     * Returns at once for a null or empty business number. Otherwise it sends a detail query, and
     * the shared callback turns the reply into a BillDetailFragment launch.
     */
    private void loadBillDetail(String businessNumber) {
        if (businessNumber == null || businessNumber.equals(""))
            return;

        showProgress("处理中...");

        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BillDetailQuery);
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessnumber", businessNumber);

        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, this.queryCallback);
    }

    void showEmptyView(boolean visible) {
        ((ViewGroup) contentView.findViewById(AppResources.IdRes.emptyContainer)).removeAllViews();
        if (visible) {
            ((ViewGroup) contentView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.VISIBLE);
            // Each time the container is shown, a fresh ErrorView is built with the empty icon and
            // the "no records" message.
            ErrorView errorView = new ErrorView(getActivity());
            errorView.setIcon(AppResources.DrawableIds.emptyIcon);
            errorView.setMessage("没有记录");
            ((ViewGroup) contentView.findViewById(AppResources.IdRes.emptyContainer)).addView(errorView);
        } else {
            ((ViewGroup) contentView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.GONE);
        }
    }

}
