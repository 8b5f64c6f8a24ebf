/*
 * Shows the user's goods still being published as a paged pull-to-refresh list, with delete,
 * republish, trade and offline-trade actions on each item. onCreateView inflates the layout and
 * finds the views via onResumeView. onViewCreated then runs onPauseView (adapter, spinner, empty
 * text) and onStopView (listeners), both of which need those views. Pages of ten flow from
 * TradeInfoFacade through LoadGoodsCallback into showGoods, with loadedCount as the offset that
 * RefreshListener reads and resets. Item actions come through PublishingOperationListener, pass a
 * progress dialog or a right check, and end in reloadData and sometimes a flag set on
 * MyGoodsActivity.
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
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.AuthFragment;
import com.bradeno.tradeowner.trade.adapter.PublishingGoodsAdapter;
import com.bradeno.tradeowner.trade.async.TradeInfoFacade;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;
import com.bradeno.tradeowner.trade.interf.ItemEditor;
import com.bradeno.tradeowner.trade.ui.MyGoodsActivity;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

public class MyPublishingGoodsFragment extends AuthFragment
{
  /**
   * onActivityResult tells the three child screens apart by these request codes: 103 for
   * ChooseToTradeActivity, 4098 for TradeOffLineTransactionActivity and 104 for
   * PublicGoodsActivity.
   */
  static final int REQUEST_CHOOSE_TRADE = 103;
  static final int REQUEST_OFFLINE_TRADE = 4098;
  static final int REQUEST_PUBLIC_GOODS = 104;
  /**
   * Package-visible so ItemClickListener can read rows; onPauseView sets it to a fresh adapter
   * with no data.
   */
  PublishingGoodsAdapter adapter;
    LJRefreshLayout refreshLayout;
    /**
     * Offset of the next page. showGoods raises it by pageSize after each full page, and both
     * reloadData and a pull refresh in RefreshListener reset it to 0.
     */
    int loadedCount;
  /**
   * A page of exactly this many items means more may follow; a shorter page ends paging.
   */
  private final int pageSize = 10;
    private View rootView;
    /**
     * Set at the end of onResumeView(); setUserVisibleHint checks it so a reload never runs before the views
     * are found.
     */
    private boolean viewReady;
    private LJRefreshListView listView;
    private TextView suggestTextView;
    private ViewGroup emptyLayout;
    private Button publishButton;
    private TextView emptyTextView;
  /**
   * Built in the constructor so it already exists when onPauseView hands it to the adapter.
   */
  private ItemEditor operationListener;

  public MyPublishingGoodsFragment()
  {
      operationListener = new PublishingOperationListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // If inflation fails, the hosting activity is finished and no view is returned.
    try
    {
      rootView = inflater.inflate(R.layout.trade_fragment_mypublishinggoods, container, false);
    }
    catch (InflateException e)
    {
      e.printStackTrace();
        getActivity().finish();
        return null;
    }
    // Finds the child views here, because onViewCreated uses them next.
    onResumeView();
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
      // Order matters: onPauseView builds the adapter on the views found earlier, and onStopView
      // then attaches listeners to those same views.
      onPauseView();
      onStopView();
  }

  @Override
  protected void onResumeView()
  {
    super.onResumeView();
    suggestTextView = (TextView)rootView.findViewById(R.id.tv_suggest_trade);
      refreshLayout = (LJRefreshLayout)rootView.findViewById(R.id.ljregreshlayout);
      listView = (LJRefreshListView)rootView.findViewById(R.id.ljrefreshlistview);
      emptyLayout = (ViewGroup)rootView.findViewById(R.id.ll_no_goods);
      publishButton = (Button)rootView.findViewById(R.id.btn_goto_publishing);
      emptyTextView = (TextView)rootView.findViewById(R.id.tv_empty_data);
      viewReady = true;
  }

  @Override
  protected void onPauseView()
  {
    super.onPauseView();
     adapter = new PublishingGoodsAdapter(getActivity(), null, operationListener);
      listView.setAdapter(adapter);
      refreshLayout.post(new ShowRefreshOnStartRunnable(this));
      emptyTextView.setText("暂时您没有发布中货源哦");
  }

  @Override
  protected void onStopView()
  {
      super.onStopView();
      // Every page request comes from this listener, both for a pull refresh and for reaching the
      // foot of the list.
      refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
      listView.setOnItemClickListener(new ItemClickListener(this));
      publishButton.setOnClickListener(new PublishClickListener(this));
  }

    /**
     * Called from PublishAuthRunnable once the publish right check succeeds. Flag "0" with empty
     * ids opens PublicGoodsActivity for a new entry.
     */
    final void startPublishGoods() {
        if (!AppUtil.clickFilter()) {
            Intent intent = new Intent(getActivity(), PublicGoodsActivity.class);
            intent.putExtra("flag", "0");
            intent.putExtra("goodsid", "");
            intent.putExtra("onlycode", "");
            startActivityForResult(intent, REQUEST_PUBLIC_GOODS);
        }
    }

  /**
   * Resets the offset to the first page and shows the spinner. The null check covers a call made
   * before onResumeView has found the views.
   */
  public void reloadData() {
      loadedCount = 0;
      if (refreshLayout != null)
          refreshLayout.setRefreshing(true);
  }

    // append is true when the next page is appended to the list
    void loadGoods(boolean append, int offset)
  {
    // The fragment is passed twice: once as the target of the callback and once as the object
    // given to LifecycleHandler's constructor.
    TradeInfoFacade.getInstance().getGoodsTradeInfo(offset, new LoadGoodsCallback(this, this, append));
  }

    /**
     * Writes the tab label found in the activity, not in this fragment's view, and does nothing
     * when the activity is gone or finishing. Example: "5" becomes 发布中(5), and "0" becomes 发布中
     * alone. An empty or negative count is written unchanged, and a non-numeric one makes parseInt
     * throw NumberFormatException.
     */
    final void updatePublishingCount(String total) {
        if ((getActivity() == null) || (getActivity().isFinishing()))
            return;
        if ((!(TextUtils.isEmpty(total))) && (Integer.parseInt(total) >= 0)) {
            int c = Integer.parseInt(total);
            String pubStr = "发布中";
            if (c == 0)
                total = pubStr;
            else
                total = pubStr + "(" + c + ")";
        }
        TextView textView = (TextView)getActivity().findViewById(R.id.tv_publishing);
        textView.setText(total);
    }

    /**
     * Example with pageSize 10: a first page of 10 items replaces the list, enables load-more and
     * moves loadedCount from 0 to 10. A next page of 4 is appended and ends paging with a hint,
     * leaving loadedCount at 10. An empty first page shows the empty layout in place of the list;
     * an empty later page only ends paging.
     */
    void showGoods(List<GoodsTradeInfo> goodsList, boolean append) {
        if ((goodsList != null) && (goodsList.size() > 0))
        {
            if (goodsList.size() == pageSize)
            {
                refreshLayout.setHasMoreWithHint(true, "");
                loadedCount = (pageSize + loadedCount);
            }
            else
            {
                refreshLayout.setHasMoreWithHint(false, "没有更多发布中货源了~");
            }
            if (!(append))
                adapter.setDataList(goodsList);
            else
                adapter.addData(goodsList);
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            suggestTextView.setVisibility(View.VISIBLE);
        }
        else if (!(append))
        {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            suggestTextView.setVisibility(View.GONE);
        }
        else
        {
            refreshLayout.setHasMoreWithHint(false, "没有更多发布中货源了~");
        }
    }

  /**
   * The progress shown here is hidden by RemovePublishingCallback in both outcomes. A success
   * reloads the list and sets MyGoodsActivity's publishing refresh flag.
   */
  final void deleteGoods(String goodsSourceId, String onlyCode)
  {
    showProgressWithListener("正在处理中", null);
    TradeInfoFacade.getInstance().getTradeByParty(goodsSourceId, onlyCode, new RemovePublishingCallback(this, this));
  }

  /**
   * Follows the same pattern through RefreshPublishingCallback, which reloads on success but sets
   * no flag on the activity.
   */
  final void republishGoods(String goodsSourceId, String onlyCode)
  {
    showProgressWithListener("正在处理中", null);
    TradeInfoFacade.getInstance().getTradeByDate(goodsSourceId, onlyCode, new RefreshPublishingCallback(this, this));
  }

    /**
     * TradeAuthRunnable hides this progress after the trade right query answers; a success opens
     * ChooseToTradeActivity under REQUEST_CHOOSE_TRADE.
     */
    final void startTrade(String goodsSourceId, String onlyCode)
  {
      showProgress("正在加载中...");
    AuthRight.getInstance().query(0, RightCode.GOODS_FABUCHENGJIAO, new TradeAuthCallback(this, goodsSourceId, onlyCode));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only RESULT_OK under one of the three request codes causes a reload; any other result code
    // leaves the list as it is.
    super.onActivityResult(requestCode, resultCode, data);
    // Requests 4098 and 103 also call setPublishedRefresh on MyGoodsActivity.
    if ((requestCode == REQUEST_PUBLIC_GOODS) && (resultCode == Activity.RESULT_OK))
        reloadData();
    if ((requestCode == REQUEST_OFFLINE_TRADE) && (resultCode == Activity.RESULT_OK))
    {
      reloadData();
        notifyParentAfterTrade();
    }
    if ((requestCode == REQUEST_CHOOSE_TRADE) && (resultCode == Activity.RESULT_OK))
    {
      reloadData();
        notifyParentAfterTrade();
    }
  }

  /**
   * The cast requires the host to be MyGoodsActivity; when the host is gone or finishing, no flag
   * is set.
   */
  private void notifyParentAfterTrade() {
    if ((getActivity() == null) || (getActivity().isFinishing()))
      return;
    ((MyGoodsActivity)getActivity()).setPublishedRefresh(true);
  }

    /**
     * Uses the same guard as notifyParentAfterTrade but sets the publishing flag rather than the
     * published one; RemovePublishingCallback calls it after a delete succeeds.
     */
    final void notifyParentAfterPublish() {
        if ((getActivity() == null) || (getActivity().isFinishing()))
            return;
        ((MyGoodsActivity)getActivity()).setPublishingRefresh(true);
    }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible reloads from the first page, while becoming hidden does nothing.
    if ((viewReady) && (isVisibleToUser) && (getActivity() != null) && (!(getActivity().isFinishing())))
      reloadData();
  }
}
