/*
 * Lists a party's waybills page by page. The user checks items and enters freight, and the
 * selection goes to TradeBatchBookingActivity. Loading starts from a Runnable posted to the
 * refresh layout and continues through the load-more listener. Both, like WaybillListCallback, are
 * handed this activity, and loadBills and showBills are their package-visible entry points. A
 * RESULT_OK or 10 from the booking screen is passed back to this screen's caller and closes it.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.adapter.BillListAdapter;
import com.bradeno.tradeowner.trade.async.TradeCallFacade;
import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;
import com.bradeno.tradeowner.trade.interf.AmountListener;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

public class TradeBatchPayWaybillListActivity extends BaseActivity implements View.OnClickListener {

    private LJTitleBar titleBar;
    /**
     * Package-visible so the helper objects handed this activity can reach them.
     */
    LJRefreshLayout refreshLayout;
    private LJRefreshListView listView;
    TextView amountView;
    Button submitButton;
    private BillListAdapter adapter;

    private String topartyId;
    public static final int REQUEST_BOOKING = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_batchpay_waybill_list);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar)findView(R.id.driverlist_title);
        titleBar.setActionText("选择运单结算");
    }

    @Override
    protected void initView() {
        submitButton = (Button)findView(R.id.driverlist_submit);
        refreshLayout = (LJRefreshLayout)findView(R.id.driverlist_lj_refresh_layout);
        listView = (LJRefreshListView)findView(R.id.driverlist_ljrefreshlistview);
        amountView = (TextView)findView(R.id.driverlist_tv_realamount);
    }

    @Override
    protected void initData() {
        topartyId = getIntent().getStringExtra("topartyid");
        // The adapter starts with null data, and checked amounts are reported through
        // selectListener. That field is set during construction, so it already exists here.
        adapter = new BillListAdapter(TradeBatchPayWaybillListActivity.this, null);
        adapter.setOnAmountChangedListener(selectListener);
        listView.setAdapter(adapter);
        // Pull-to-refresh is off, and more data arrives only through load-more.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        submitButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it for the
        // button to start disabled.
        submitButton.setClickable(false);
        // Posted so the first load starts once the layout is attached and running on the UI
        // thread.
        refreshLayout.post(new RefreshStartRunnable(TradeBatchPayWaybillListActivity.this));

        refreshLayout.setOnLoadMoreListener(new WaybillRefreshListener(TradeBatchPayWaybillListActivity.this));
    }

    /**
     * Grows by 10 for each full page shown.
     */
    int offset = 0;

    final void loadBills(boolean isRefresh,int token) {
        // The token is sent as a string with a null third argument, and isRefresh goes to the
        // callback so showBills can tell a first load from load-more.
        TradeCallFacade.getInstance().queryTradeByRangeAsync(token+"",topartyId,null,
                new WaybillListCallback(TradeBatchPayWaybillListActivity.this,TradeBatchPayWaybillListActivity.this,isRefresh));
    }

    final void showBills(List<BatchBillItemBean> list, boolean isRefresh) {
        if (list != null && list.size() > 0) {
            // A page of exactly 10 keeps load-more on; a shorter page turns it off with a hint.
            if (list.size() == 10) {
                refreshLayout.setHasMoreWithHint(true, "");
                offset += 10;
            } else {
                refreshLayout.setHasMoreWithHint(false, "没有更多运单了~");
            }
            // When isRefresh is false the page replaces the adapter data; when true it is
            // appended.
            if (!isRefresh) {
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty or null first page hides the list, while an empty later page only shows the
            // no-more hint.
            if (!isRefresh) {
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setHasMoreWithHint(false, "没有更多运单了~");
            }
        }
    }


    private AmountListener selectListener = new BatchPayAmountListener(TradeBatchPayWaybillListActivity.this);

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.driverlist_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order: the click filter, then an empty amount on any checked item, then more
     * than 30 checked items. With 31 checked, a toast appears and nothing is launched.
     */
    private void submit() {
        if (!AppUtil.clickFilter()) {
            if (adapter.hasEmptyAmount()) {
                showToast("已选中的运单运费金额不能为空");
                return;
            }
            if (adapter.getCheckedItems().size() > 30) {
                showToast("批量提交运单不可超过30单");
                return;
            }
            String amount = adapter.getAmountParams();
            // The total is the text currently shown in amountView, and it is passed on as-is.
            String total = amountView.getText().toString().trim();
            Intent intent = new Intent(this, TradeBatchBookingActivity.class);
            intent.putExtra("amount", amount);//参数为: tradeId-price-monthly,tradeId-price-monthly...
            intent.putExtra("topartyid", topartyId);
            intent.putExtra("total", total);
            startActivityForResult(intent, REQUEST_BOOKING);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_BOOKING:
                if (resultCode == RESULT_OK) {
                    //下单提交成功
                    setResult(RESULT_OK);
                    finish();
                }
                // A result code of 10 is also forwarded unchanged and closes this screen; any
                // other result leaves it open.
                if (resultCode == 10) {
                    setResult(10);
                    finish();
                }
                break;
        }
    }
}
