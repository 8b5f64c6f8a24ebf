/*
 * Lists the user's published goods in a paged pull-to-refresh list and handles publishing,
 * editing, taking goods down and putting them back up. Setup follows the driver list's order:
 * onCreateView looks up the views through onResumeView, then onViewCreated installs the adapter
 * and the listeners. Publish and row taps pass a right check before PublicGoodsActivity opens.
 * Per-item actions arrive through GoodsActionListener and reach takeDownGoods or putUpGoods, whose
 * results go to DeleteResultCallback and TradeErrorCallback. The host is cast to MyGoodsActivity,
 * and its refresh flags are consumed when this tab becomes visible.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.AuthFragment;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.trade.adapter.PublishedGoodsAdapter;
import com.bradeno.tradeowner.trade.async.TradeInfoFacade;
import com.bradeno.tradeowner.trade.entity.AuthBean;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;
import com.bradeno.tradeowner.trade.interf.KeyValueListener;
import com.bradeno.tradeowner.trade.ui.MyGoodsActivity;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LoadingDialog;

import java.util.List;

public class PublishedGoodsFragment extends AuthFragment {

    private static final int PAGE_SIZE = 10;
    LJRefreshLayout refreshLayout;
    private LJRefreshListView listView;
    private ViewGroup emptyLayout;
    private TextView emptyText;
    private Button publishButton;
    private final int REQUEST_PUBLISH = 11;
    private View rootView;
    PublishedGoodsAdapter adapter;
    /**
     * Offset of the next page. refreshList and fresh loads reset it to 0, and each full page
     * advances it by PAGE_SIZE.
     */
    int pageOffset;

    private TextView suggestText;

    /**
     * Stays true until the fragment is first shown with its views ready, so the initial spinner
     * start happens only once.
     */
    private boolean needsInitialLoad = true;
    /**
     * Set once the views are looked up. setUserVisibleHint can arrive before that and then does
     * nothing.
     */
    private boolean viewsReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(
                    R.layout.trade_fragment_mypublishinggoods, container, false);
        } catch (InflateException e) {
        	e.printStackTrace();
            getActivity().finish();
            return null;
        }
        // The lookup runs now because the hooks called from onViewCreated dereference these
        // fields.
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
        suggestText = (TextView) rootView.findViewById(R.id.tv_suggest_trade);
        suggestText.setVisibility(View.GONE);

        refreshLayout = (LJRefreshLayout) rootView
                .findViewById(R.id.ljregreshlayout);
        listView = (LJRefreshListView) rootView.findViewById(R.id.ljrefreshlistview);
        emptyLayout = (ViewGroup) rootView.findViewById(R.id.ll_no_goods);
        publishButton = (Button) rootView.findViewById(R.id.btn_goto_publishing);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty_data);
        viewsReady = true;
    }

    @Override
    protected void onPauseView() {
        super.onPauseView();
        // operationListener is a field initializer, so it is already set when this runs during
        // view creation.
        adapter = new PublishedGoodsAdapter(getActivity(), null, operationListener);
        listView.setAdapter(adapter);
		emptyText.setText("暂时您没有发布记录哦");

    }

    @Override
    protected void onStopView() {
        super.onStopView();
        refreshLayout.setOnLoadMoreListener(new PublishedGoodsRefreshListener(this));
        listView.setOnItemClickListener(new PublishedGoodsItemClickListener(this));
        publishButton.setOnClickListener(new PublishButtonClickListener(this));
    }

    /**
     * Opens the publisher for a new entry, with flag "0" and empty ids, and without waiting for a
     * result. Repeat taps caught by clickFilter are dropped.
     */
    final void openPublishPage() {
		if (AppUtil.clickFilter()) {
			return;
		}
        Intent intent = new Intent(getActivity(), PublicGoodsActivity.class);
        intent.putExtra("flag", "0");
        intent.putExtra("goodsid", "");
        intent.putExtra("onlycode", "");
        startActivity(intent);
    }

    /**
     * Needs refreshLayout to be assigned already, because it is dereferenced without a null check.
     */
    final void refreshList() {
        pageOffset = 0;
        refreshLayout.setRefreshing(true);
    }

    /**
     * The request reads the pageOffset field, which the refresh listener has just set.
     * RefreshListCallback receives loadMore to decide between replacing and appending rows.
     */
    void loadPage(boolean loadMore, int pageIndex) {
		TradeInfoFacade.getInstance().getGoodsTradeInfoByStatus(pageOffset, new RefreshListCallback(this, this, loadMore));
    }

    void showGoodsList(List<GoodsTradeInfo> resultData, boolean loadMore) {
        // Empty results on a first load swap in the empty layout. On a load-more they only end
        // paging with a no-more hint.
        if (resultData == null || resultData.size() <= 0) {
            if (!loadMore) {
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setHasMoreWithHint(false, "没有更多发布记录了~");
            }

            return;
        }

        // For example, offset 20 with 10 rows returned moves to 30, while 4 rows ends paging and
        // leaves the offset at 20.
        if (resultData.size() == PAGE_SIZE) {
            refreshLayout.setHasMoreWithHint(true, "");
            pageOffset += PAGE_SIZE;

        } else {
            refreshLayout.setHasMoreWithHint(false, "没有更多发布记录了~");
        }

        if (!loadMore) {
            adapter.setData(resultData);
        } else {
            adapter.addData(resultData);
        }

        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }


    private KeyValueListener operationListener = new GoodsActionListener(this);

    /**
     * Shows the loading dialog held in the field before sending the take-down request with the
     * goods id and code.
     */
    final void takeDownGoods(String goodsId, String onlyCode) {
        loadingDialog.show(getActivity(), "正在处理中", null);
        TradeInfoFacade.getInstance().getTradeByCode(goodsId, onlyCode, new DeleteResultCallback(this, this));
    }

    final void putUpGoods(String goodsId, String onlyCode) {
        loadingDialog.show(getActivity(), "正在处理中", null);
        TradeInfoFacade.getInstance().getTradeErrorByCode(goodsId, onlyCode, new TradeErrorCallback(this, this));
    }

    /**
     * Maps a server error onto the auth flow. Codes 801 and 804 pass the data's level and type to
     * AuthErrorHandler, and a null data still sends an empty entity. Codes 802, 803 and 805 pass
     * only the message. Any other code shows its message as a toast when it is non-empty.
     */
    void handleAuthError(TradeErrorMsg errorMsg) {
        AuthReponse err = new AuthReponse();
        err.setMsg(errorMsg.getMsg());
        if ("801".equals(errorMsg.getCode()) || "804".equals(errorMsg.getCode())) {
            AuthBean auth = errorMsg.getData();
            AuthEntity entity = new AuthEntity();
            if (auth != null) {
                entity.setLevel(auth.getLevel());
                entity.setType(auth.getType());
            }
            err.setData(entity);
            AuthErrorHandler.handle(getActivity(), null, err);
        } else if ("802".equals(errorMsg.getCode()) || "803".equals(errorMsg.getCode()) || "805".equals(errorMsg.getCode())) {
            AuthErrorHandler.handle(getActivity(), null, err);
        } else {
            if (!TextUtils.isEmpty(errorMsg.getMsg()))
                showToast(errorMsg.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only row edits start PublicGoodsActivity with REQUEST_PUBLISH (11). An OK result asks
        // the host to refresh.
        if (requestCode == REQUEST_PUBLISH) {
            if (resultCode == Activity.RESULT_OK) {
                reloadGoods();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When views are missing, needsInitialLoad stays true, so the first visible call after the
        // lookup still starts the initial load.
        if (!viewsReady) {
            return;
        }

        if (isVisibleToUser) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Either host flag triggers a reload, and both are cleared here.
            if (((MyGoodsActivity) getActivity()).isPublishingRefresh() || ((MyGoodsActivity) getActivity()).isPublishedRefresh()) {
                ((MyGoodsActivity) getActivity()).setPublishingRefresh(false);
                ((MyGoodsActivity) getActivity()).setPublishedRefresh(false);
                refreshList();
            }

            if (needsInitialLoad) {
                needsInitialLoad = false;
                // Posted so the spinner starts on a later UI pass, and only once per fragment
                // instance.
                refreshLayout.post(new ShowRefreshRunnable(this));
            }
        }

    }

    /**
     * Delegates to the host's refreshPublishing instead of refreshing this list directly. It is
     * skipped when the host is missing or finishing.
     */
    final void reloadGoods() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((MyGoodsActivity) getActivity()).refreshPublishing();
        }
    }
    
    /**
     * Created together with the fragment, so takeDownGoods and putUpGoods can show it at any time.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
}
