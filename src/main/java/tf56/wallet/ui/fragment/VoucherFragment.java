/*
 * Shows a paged list of consumption vouchers filtered by the status that pageType selects.
 * onViewCreated binds the adapter to entries, asks for the first page and then attaches the
 * inherited scroll listener, which leads to requestNextPage for later pages. Every request goes
 * through the TFWalletAction singleton with actionCallback as the receiver of its responses.
 * pageType is read each time a request is built or the empty view is shown, so setPageType must be
 * called before the view is created.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.R;
import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.adapter.VoucherPacketAdapter.VoucherItem;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.TFWalletAction.Request;
import tf56.wallet.api.TaskExecutor;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.ui.base.BaseFragment;

public class VoucherFragment extends BaseFragment {

   
    /**
     * Picks both the status value sent with each list request and the title shown when the list is
     * empty.
     */
    public enum PageType {
        TYPE_CoupleUnused,
        TYPE_CoupleUsed,
        TYPE_CoupleExpired
    }

    VoucherPacketAdapter adapter = null;
    /**
     * The list given to the adapter in onViewCreated, so it is the data the ListView renders.
     */
    List<VoucherItem> entries = new ArrayList<VoucherItem>();
    PageType pageType = PageType.TYPE_CoupleUnused;


    private AdapterView.OnItemClickListener itemClickListener = new VoucherItemClickListener(this);

    private View rootView;

    private LayoutInflater inflater;

    private TFWalletAction.ResultCallback actionCallback = new VoucherActionCallback(this);

    List<VoucherItem> voucherList = new ArrayList<VoucherItem>();

    private ListView listView;

    /**
     * Takes effect only if called before onViewCreated, because the first page request reads
     * pageType there.
     */
    public void setPageType(PageType type) {
        pageType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vouchers_panel, null);
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(R.id.lv_vouchers);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new VoucherPacketAdapter(getActivity());
        adapter.setType(VoucherPacketAdapter.VoucherPacketType.VOUCHER_PACKET_TYPE1);
        adapter.setItems(entries);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(this.itemClickListener);

        // pageSize and pageIndex are inherited from BaseFragment. The first request goes out
        // before the scroll listener is attached.
        requestPage(pageSize, pageIndex);
        listView.setOnScrollListener(onScrollListener);

    }

    /**
     * Clears the container on every call so that repeated calls never stack empty views. When
     * empty is true it adds a view_empty that fills the container and sets a title matching
     * pageType; otherwise it hides the container.
     */
    private void showEmptyView(boolean empty) {
        ((ViewGroup) rootView.findViewById(R.id.lyt_carousel_transfer_axcpused)).removeAllViews();

        if (empty) {
            View emptyView = inflater.inflate(R.layout.view_empty, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(params);

            ((ViewGroup) rootView.findViewById(R.id.lyt_carousel_transfer_axcpused)).addView(emptyView);

            String title = "";
            switch (this.pageType) {
                case TYPE_CoupleUnused:
                    title = "你还没有拿到消费券哦~";
                    break;
                case TYPE_CoupleUsed:
                    title = "没有历史消费券";
                    break;
                case TYPE_CoupleExpired:
                    title = "没有已过期的消费券";
                    break;
            }

            TextView alertTitleTextView = (TextView) emptyView.findViewById(R.id.txt_empty_view_alert_title);
            alertTitleTextView.setText(title);


            ((ViewGroup) rootView.findViewById(R.id.lyt_carousel_transfer_axcpused)).setVisibility(View.VISIBLE);

        } else {
            ((ViewGroup) rootView.findViewById(R.id.lyt_carousel_transfer_axcpused)).setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestNextPage(int pageSize, int pageIndex) {
        // toEnd is inherited from BaseFragment. Once it is true, scrolling sends no more list
        // requests.
        if (toEnd == false) {
            requestPage(pageSize, pageIndex);
        }
    }

    final void notifyPageLoaded(boolean end) {
        runOnUIThread(new VoucherNoOpTask(this));
    }

    final void notifyLoadFailed(boolean end) {
        runOnUIThread(new VoucherNoOpTaskAlt(this));
    }

    private void handleCoupleDetail(CoupleDetailEntity entity) {


    }

    private void requestCoupleDetail(String couponCode) {
        showProgress("处理中...");

        Request request = new Request();
        request.setType(TFWalletAction.ActionType.ACTION_CoupleDetailSelect);

        Map<String, String> params = new HashMap();
        params.put("couponcode", couponCode);
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }


    /**
     * Example: pageSize 10, pageIndex 1 and TYPE_CoupleUsed give pagesize "10", pageno "1", status
     * "已使用" and the fixed type "消费红包". The progress shown here stays up until the response side
     * handles it.
     */
    private void requestPage(int pageSize, int pageIndex) {
        showProgress("处理中...");

        Request req = new Request();
        req.setType(TFWalletAction.ActionType.ACTION_ConsumeRedpacketList);

        Map<String, String> params = new HashMap();

        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageno", String.valueOf(pageIndex));
        switch (this.pageType) {
            case TYPE_CoupleUnused:
                params.put("status", "未使用");
                break;
            case TYPE_CoupleUsed:
                params.put("status", "已使用");
                break;
            case TYPE_CoupleExpired:
                params.put("status", "已回收");
                break;
        }
        params.put("type","消费红包");

        req.setParams(params);

        TFWalletAction.getInstance().sendRequest(req, actionCallback);
    }


    /**
     * Marks the page as loaded on the UI thread first, then hands the page reload to the shared
     * TaskExecutor off the calling thread.
     */
    private void reloadPage(int pageSize, int pageIndex) {
        notifyPageLoaded(false);

        TaskExecutor.getInstance().execute(new VoucherPageLoadTask(this, pageIndex, pageSize));
    }


}
