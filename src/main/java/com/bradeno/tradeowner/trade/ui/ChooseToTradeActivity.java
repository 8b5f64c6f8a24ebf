/*
 * Lists the drivers a goods source can be traded with, one page at a time, and passes the chosen
 * driver on to the trade screen. initData reads the goods source id and "onlycode" from the intent
 * and posts the first load, and the load-more listener asks for later pages. loadMotorcades asks
 * TradeInfoFacade for drivers, and its callback feeds the rows to showMotorcades, which fills or
 * extends the adapter and decides whether more pages remain. A driver picked in the adapter
 * arrives in onConfirm, and a successful trade closes this screen with RESULT_OK.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.RightCode;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.trade.adapter.MotorcadeTradeAdapter;
import com.bradeno.tradeowner.trade.async.TradeInfoFacade;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfo;
import com.bradeno.tradeowner.trade.interf.ConfirmListener;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import java.util.List;

public class ChooseToTradeActivity extends BaseActivity implements ConfirmListener
{
    /**
     * Request code for TradeActivity; onActivityResult matches it to tell a finished trade apart
     * from other results.
     */
    private static final int REQUEST_CODE = 0x3;// 成交
    private static final int REQUEST_CODE_SIZE = 0x6;
    private MotorcadeTradeAdapter adapter;
    private LJTitleBar titleBar;
    LJRefreshLayout refreshLayout;
    private LJRefreshListView listView;
    /**
     * Page length expected from the server; a reply of exactly this many rows is read as a sign
     * that more may follow.
     */
    private static final int PAGE_SIZE = 10;
    private ViewGroup emptyView;
    protected LoadingDialog pageLoader = new LoadingDialog();
    /**
     * Total of full pages shown so far; it grows by PAGE_SIZE only when a full page arrives, so
     * two full pages followed by four rows leave it at 20.
     */
    int loadedCount = 0;
    String goodsSourceId;
    String onlyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_totrade);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle()
    {
        super.initTitle();
        titleBar = (LJTitleBar)findView(R.id.choose_title);
        titleBar.setActionText("选择司机");
        titleBar.setActionIconResource(R.drawable.trade_search);
        titleBar.getActionIcon().setVisibility(View.VISIBLE);
        titleBar.setActionClickListener(new ChooseToTradeClickListener(this));
    }

    @Override
    protected void initView()
    {
        refreshLayout = (LJRefreshLayout)findView(R.id.ljregreshlayout);
        listView = (LJRefreshListView)findView(R.id.ljrefreshlistview);
        emptyView = (ViewGroup)findView(R.id.ll_no_driver);
    }

    @Override
    protected void initData()
    {
        super.initData();
        goodsSourceId = getIntent().getStringExtra("goodssourceid");
        onlyCode = getIntent().getStringExtra("onlycode");
        // post queues the first load on the UI thread's message queue, so it runs after onCreate
        // returns and after initAdapter below has set the adapter.
        refreshLayout.post(new ChooseToTradeRefreshRunnable(this));
        initAdapter();
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        refreshLayout.setOnLoadMoreListener(new ChooseTradeRefreshListener(this));
    }

    private void initAdapter()
    {
        // Starts with no rows, which showMotorcades supplies later; the activity is passed as the
        // ConfirmListener that routes a chosen driver to onConfirm.
        adapter = new MotorcadeTradeAdapter(ChooseToTradeActivity.this, null, this);
        listView.setAdapter(adapter);
        refreshLayout.setOnScrollListener(new ChooseToTradeScrollListener(this));
    }

    /**
     * 加载司机
     * 
     * @param isPullUp 上拉刷新还是下拉刷新
     */
    final void loadMotorcades(final boolean isPullUp, int count)
    {
        TradeInfoFacade.getInstance().getMotorcadeTrades(count, new ChooseToTradeCallback(this, this, isPullUp));
    }

    final void showMotorcades(List<MotorcadeTradeInfo> list, boolean bUpdate)
    {
        // bUpdate false means the list is replaced and true means a page is appended. An empty
        // first load swaps the list for the empty view, while an empty appended page keeps the
        // list and only turns off load-more.
        if (list == null || list.size() <= 0)
        {
            if (!bUpdate)
            {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                refreshLayout.setHasMoreWithHint(false, "没有更多司机了~");
            }
        }
        else
        {
            // Exactly ten rows keeps load-more on; one to nine rows means the last page has come.
            if (list.size() == PAGE_SIZE)
            {
                refreshLayout.setHasMoreWithHint(true, "");
                loadedCount += PAGE_SIZE;
            }
            else
            {
                refreshLayout.setHasMoreWithHint(false, "没有更多司机了~");
            }
            if (!bUpdate)
                adapter.setData(list);
            else
                adapter.addData(list);
            // Shows the list again in case an earlier empty load had hidden it.
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfirm(String imageUrl, String realName, String frompartyid, boolean bVerfy)
    {
        // Only a fully verified driver can be traded with; for any other driver a toast is shown
        // and nothing opens.
        if (bVerfy)
        {
            Intent intent = new Intent(ChooseToTradeActivity.this, TradeActivity.class);
            intent.putExtra("goodssourceid", goodsSourceId);
            intent.putExtra("frompartyid", frompartyid);
            intent.putExtra("onlycode", onlyCode);
            intent.putExtra("realname", realName);
            intent.putExtra("imageurl", imageUrl);
            startActivityForResult(intent, REQUEST_CODE, RightCode.GOODS_FABUCHENGJIAO, frompartyid,
                ServerConfig.productCode, true);
        }
        else
        {
            showToast("该司机没有完全认证！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful trade passes RESULT_OK up to the screen that opened this one and then
        // closes it, so the user returns past the driver list.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }
}
