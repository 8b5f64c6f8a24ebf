/*
 * Shows the user's cash red packets as a paged list with a summary header. Each page load is a
 * RedPacketLoadTask: it sends a summary request and a list request, then blocks its background
 * thread until both have answered. The answers become runnables posted to the UI thread, which
 * update the summary text and the shared dataList and set toEnd once the last page is reached. The
 * first page is loaded from onViewCreated and later pages through requestNextPage, with a progress
 * indicator shown during each load.
 */
package tf56.wallet.ui.fragment;

import android.os.AsyncTask;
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
import tf56.wallet.adapter.RedpacketAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.RedPacketAmountEntity;
import tf56.wallet.entity.RedPacketEntity;
import tf56.wallet.ui.base.BaseFragment;

public class RedPacketListFragment extends BaseFragment {
    /**
     * Read by the list runnables to reattach the scroll listener after each update.
     */
    ListView listView;
    RedpacketAdapter adapter;
    /**
     * Rows behind the adapter: the load runnables replace them on page 0 and append to them on
     * later pages.
     */
    List<RedpacketAdapter.RedpacketItem> dataList = new ArrayList<>();

    View rootView;
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutIds.redPacketList, container, false);
        // Kept so that onViewCreated can inflate the header against the list.
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdRes.listView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The header is added before setAdapter, which older Android versions require for list
        // headers.
        View redpacketHeader = inflater.inflate(AppResources.LayoutIds.redPacketHeader, listView, false);
        listView.addHeaderView(redpacketHeader);
        adapter = new RedpacketAdapter(getActivity());
        // The page size of 20 drives both the first load and the end-of-list check.
        pageSize = 20;
        // Starts loading the first page with the fragment's current pageIndex.
        new RedPacketLoadTask(pageSize, pageIndex).execute(new Void[0]);
        // The adapter is given dataList, the list that the load runnables edit before calling
        // notifyDataSetChanged.
        adapter.setItems(dataList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(onScrollListener);
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdRes.topBar);
        topBar.setTitle("我的红包");
        topBar.getLeftArea().setOnClickListener(new RedPacketBackClickListener(RedPacketListFragment.this));
    }

    @Override
    protected void requestNextPage(int pageSize, int pageIndex) {
        new RedPacketLoadTask(pageSize, pageIndex).execute(new Void[0]);
    }

    /**
     * The argument order flips here, because UpdateSummaryRunnable takes the count before the
     * amount.
     */
    private void updateAmountSummary(final String successamount, final String successcount) {
        runOnUIThread(new UpdateSummaryRunnable(RedPacketListFragment.this, successcount, successamount));
    }

    /**
     * AsyncTask that also receives its own network callbacks. onPreExecute shows progress, the
     * background thread sends both requests and waits for both answers, and onPostExecute hides
     * the progress on the UI thread.
     */
    class RedPacketLoadTask extends AsyncTask implements TFWalletAction.ResultCallback {
        // 供外部 Runnable 访问所属页面
        final RedPacketListFragment fragment = RedPacketListFragment.this;
        /**
         * Read by AppendRedPacketsRunnable and ClearRedPacketsRunnable for the end-of-list test.
         */
        int pageIndex;
        int pageSize = 20;
        /**
         * Filled in the constructor with exactly two requests, which sets how many answers the
         * task waits for.
         */
        private List<TFWalletAction.Request> requests = new ArrayList<>();
        /**
         * Monitor used only for the wait/notify hand-off between onResult and sendRequests.
         */
        private Object lock = new Object();
        /**
         * Keyed by action type, so a repeated response of the same type does not count twice
         * toward completion.
         */
        private Map<TFWalletAction.ActionType, TFWalletAction.Response> results = new HashMap<>();

        @Override
        protected Object doInBackground(Object[] params) {
            return sendRequests((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object aVoid) {
            finishLoading((Void) aVoid);
        }

        public RedPacketLoadTask(int pageSize, int pageIndex) {
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            TFWalletAction.Request amountRequest = new TFWalletAction.Request();
            amountRequest.setType(TFWalletAction.ActionType.ACTION_CashRedPacketAmountAndCount);
            Map<String, String> params = new HashMap<>();
            params.put("type", "现金红包");
            amountRequest.setParams(params);
            requests.add(amountRequest);
            TFWalletAction.Request listRequest = new TFWalletAction.Request();
            listRequest.setType(TFWalletAction.ActionType.ACTION_CashRedPacketList);
            Map<String, String> listParams = new HashMap<>();
            listParams.put("pagesize", String.valueOf(20));
            // Server pages start at 1, so pageIndex 0 asks for pageno 1. The pagesize parameter is
            // the constant 20.
            listParams.put("pageno", String.valueOf(pageIndex + 1));
            listRequest.setParams(listParams);
            requests.add(listRequest);
        }

        @Override
        protected void onPreExecute() {
            showProgress("处理中...");
        }

        protected Void sendRequests(Void... params) {
            for (TFWalletAction.Request r : requests) {
                TFWalletAction.getInstance().sendRequest(r, this);
            }
            synchronized (lock) {
                try {
                    // The loop re-checks the count, so a spurious wakeup does not end the wait
                    // early, and answers that all arrived before this point skip the wait.
                    while (results.size() < requests.size()) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void finishLoading(Void aVoid) {
            hideProgress();
        }

        @Override
        public void onResult(TFWalletAction.Response response) {
            TFWalletAction.Request request = response.getRequest();
            final TFWalletAction.ActionType actionType = request.getType();
            switch (actionType) {
                case ACTION_CashRedPacketAmountAndCount:
                    // A failed transport response shows nothing but is still recorded below, so
                    // the waiting thread is released.
                    if (response.isSuccess()) {
                        BaseResult baseResult = new BaseResult(response.getBody());
                        if (!baseResult.isException) {
                            if (baseResult.getResult()) {

                                RedPacketAmountEntity entity = (RedPacketAmountEntity) new RedPacketAmountEntity()
                                        .parseJsonObject(baseResult.getCount(), baseResult.getData());
                                updateAmountSummary(entity.getSuccessamount(), entity.getSuccesscount());
                            } else {
                                // A business failure shows a zero amount and a zero count.
                                updateAmountSummary("0", "0");
                            }
                        } else {
                            showServerError();
                        }
                    }
                    results.put(actionType, response);
                    break;
                case ACTION_CashRedPacketList:
                    if (response.isSuccess()) {
                        BaseResult baseResult = new BaseResult(response.getBody());
                        if (!baseResult.isException) {
                            // Requiring data longer than 2 characters keeps an empty array text
                            // such as "[]" out of the append path; it goes to the clear path
                            // instead.
                            if (baseResult.getResult() && baseResult.getData().length() > 2) {
                                RedPacketEntity entity = new RedPacketEntity();
                                List items = (List) entity.parseJsonArray(baseResult.getData());
                                RedPacketListFragment.this.runOnUIThread(new AppendRedPacketsRunnable(RedPacketLoadTask.this, items));
                            } else {
                                RedPacketListFragment.this.runOnUIThread(new ClearRedPacketsRunnable(RedPacketLoadTask.this));
                            }
                        } else {
                            showServerError();
                        }
                    }
                    results.put(actionType, response);
                    break;
            }
            // Once both types are recorded, wakes the thread waiting in sendRequests.
            if (results.size() == requests.size()) {
                synchronized (lock) {
                    lock.notify();
                }
            }
        }
    }
}
