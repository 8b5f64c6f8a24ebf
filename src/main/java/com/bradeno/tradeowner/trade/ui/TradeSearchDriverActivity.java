/*
 * Searches for a driver by card number or phone number and hands the deal to TradeActivity.
 * initTitle sets a SearchDriverClickListener as the search bar's right-side click listener.
 * searchDriver shows a progress dialog and asks TradeInfoFacade for results through a
 * SearchDriverCallback, and showDriver puts a single driver into the list. The list adapter gets
 * this activity as its ConfirmListener. onConfirm opens TradeActivity with the goods source data,
 * or shows a toast when the driver is not eligible. An OK result from that screen closes this one
 * with OK.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.RightCode;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.trade.adapter.SearchTradeAdapter;
import com.bradeno.tradeowner.trade.async.TradeInfoFacade;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfo;
import com.bradeno.tradeowner.trade.interf.ConfirmListener;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索司机界面
 *
 */
public class TradeSearchDriverActivity extends BaseActivity implements ConfirmListener {

    private LJSearchBar searchBar;
    private ListView listView;
    private SearchTradeAdapter driverAdapter;
    private String goodsSourceId;
    private String onlyCode;
    /**
     * Request codes are only compared inside this activity, in onActivityResult.
     */
    private static final int REQUEST_CODE_TRADE = 0x1001;
    EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_search_driver);
        initTitle();
        initView();
        initData();
    }

    @Override
    protected void initTitle() {
        // Each init step calls the BaseActivity version before doing its own setup.
        super.initTitle();
        searchBar = findView(R.id.lj_search_bar);
        searchBar.setHint("请输入司机的卡号或手机号");
        searchBar.getSearchTextView().setVisibility(View.VISIBLE);
        searchBar.getSearchTextView().setText("搜索");
        // searchInput is the search bar's own EditText, kept package-private.
        searchInput = searchBar.getEditText();
        searchBar.setRightClickListener(new SearchDriverClickListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        listView = findView(R.id.listview);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent goodsData = getIntent();
        // The keys here are all lowercase ("goodssourceid", "onlycode"). A missing extra leaves
        // null, which is forwarded unchanged to TradeActivity.
        goodsSourceId = goodsData.getStringExtra("goodssourceid");
        onlyCode = goodsData.getStringExtra("onlycode");
        // The adapter starts with null data and this activity as its ConfirmListener, so a driver
        // chosen in the list comes back to onConfirm.
        driverAdapter = new SearchTradeAdapter(this, null, this);
        listView.setAdapter(driverAdapter);
    }

    /**
     * 搜索司机
     */
    final void searchDriver(String keyword) {
        // Shows the progress dialog before the asynchronous search, with a "processing" message
        // and a null second argument.
        showProgressDialog("正在处理中", null);
        TradeInfoFacade.getInstance()
                .searchTrades(keyword, new SearchDriverCallback(this, this));
    }

    /**
     * 显示搜索到的司机
     */
    final void showDriver(SearchTradeInfo driver) {
        // A new one-element list replaces whatever the adapter showed, so only the latest driver
        // found is listed.
        List<SearchTradeInfo> driverList = new ArrayList<SearchTradeInfo>();
        driverList.add(driver);
        driverAdapter.setData(driverList);
    }

    @Override
    public void onConfirm(String headImage, String driverName, String frompartyId, boolean isTrade) {
        // When isTrade is false, the only effect is a toast saying the driver is not fully
        // certified.
        if (isTrade) {
            Intent intent = new Intent(this, TradeActivity.class);
            intent.putExtra("goodssourceid", goodsSourceId);
            intent.putExtra("frompartyid", frompartyId);
            intent.putExtra("onlycode", onlyCode);
            intent.putExtra("realname", driverName);
            intent.putExtra("imageurl", headImage);
            // Uses BaseActivity's overload, which takes a right code, the driver's party ID,
            // ServerConfig.productCode and a flag along with the request code.
            startActivityForResult(intent, REQUEST_CODE_TRADE, RightCode.GOODS_FABUCHENGJIAO,
                    frompartyId, ServerConfig.productCode, true);
        } else {
            showToast("该司机没有完全认证！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_TRADE is passed up and finishes the search screen.
        // Otherwise the user stays and can search again.
        if (requestCode == REQUEST_CODE_TRADE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

}
