/*
 * Searches an online vehicle market and shows the results in a refreshable list. Results can be
 * filtered by departure city, destination city, vehicle structure and vehicle length. The filters
 * start from the saved GPS address, and each picker reports back through onActivityResult. Each
 * change clears the offset and puts the refresh layout into its refreshing state. searchPark is
 * reached only through the load-more listener. It sends the filters with skipCount and a page size
 * of 10, and NetParkCallback receives the response. Handler messages finish a refresh: they push
 * parkItems into the adapter and add or remove the empty-result header.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.ui.AddressActivity;
import com.bradeno.tradeowner.contact.adapter.MotorcadeListAdapter;
import com.bradeno.tradeowner.contact.entity.OrderSummary;
import com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity;
import com.bradeno.tradeowner.trade.ui.SelectTypeandLengthActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 通过网上车场去好好看看车
public class NetParkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values are 4099, 12289, 16385 to 16388; they all differ, so request codes and handler
     * message codes never collide.
     */
    private static final int REQUEST_PARK_LIST = 1024*4+3;
    private static final int MSG_REFRESH_DONE = 1024*12+1;
    private static final int REQUEST_SOURCE = 1024*16+1;
    private static final int REQUEST_DESTINATION = 1024*16+2;
    private static final int REQUEST_CAR_TYPE = 1024*16+3;
    private static final int MSG_UPDATE_CAR_TYPE = 1024*16+4;
    LJRefreshListView parkList;
    private LJTitleBar titleBar;
    private LinearLayout sourceLayout;
    private LinearLayout destinationLayout;
    private LinearLayout carTypeLayout;
    private TextView sourceText;
    private TextView destinationText;
    private TextView carTypeText;

    MotorcadeListAdapter parkAdapter;
    private String logTag = "NetParkActivity.class";
    LJRefreshLayout refreshLayout;
    ArrayList<OrderSummary> parkItems = new ArrayList<OrderSummary>();
    /**
     * Offset sent as skipCount. It is reset to 0 whenever a filter changes or the list is pulled
     * to refresh, so a new search starts from the first row.
     */
    int skipCount =0;
    /**
     * Not read or written anywhere else in this class.
     */
    int pageCount = 0;
    /**
     * Either a single length such as "13" or a range such as "6-9", in the units the picker
     * returns; searchPark scales it by 1000.
     */
    private String carLength = "";          // 车长
    private String carStructure = "";       // 车型
    /**
     * Stores the last length chosen in the picker; nothing in this class reads it back.
     */
    private String lastCarType;             // 上一次选择的搜索条件
    /**
     * null or "" both mean no departure filter; searchPark sends either as an empty "address"
     * parameter.
     */
    private String sourceCity;
    private String destinationCity;
    private AddressConfig addressConfig;
    private View emptyHeaderView;
    private TextView emptyTipsView;
    private TextView emptyTipsText;
    private String carStructureFilter;// 车型搜索条件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_my_motorcade);
        addressConfig = new AddressConfig();
        addressConfig.isItemShowCountry = true;
        addressConfig.isShowHistroyAddress = false;
        addressConfig.isShowLocationAddres = true;
        // The same GPS address read below also seeds the picker's current-location entry.
        addressConfig.location_address = SaveDataGlobal.getString("gpsLocationAddress", null);
        addressConfig.head_title = "选择地址";
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isItemShowCountry = true;
        addressConfig.tag = logTag;


        // The address is split on "-". One part is used as the city, except "全国", which clears the
        // filter. With two or three parts the second part is used, so "P-C-D" gives "C". Any other
        // count leaves sourceCity null, which searches nationwide.
        String defaultSourceCity = SaveDataGlobal.getString("gpsLocationAddress", null);
        if(defaultSourceCity != null && !defaultSourceCity.equals("")){
            String[] arraySourceCity = defaultSourceCity.split("-");
            if(arraySourceCity.length == 1){
                if(TextUtils.equals("全国", arraySourceCity[0])){
                    sourceCity = "";
                }else{
                    sourceCity = arraySourceCity[0];
                }

            }else if(arraySourceCity.length == 2){
                sourceCity = arraySourceCity[1];
            }else if(arraySourceCity.length == 3){
                sourceCity = arraySourceCity[1];
            }
        }

        // sourceCity must be set before initView, which writes it into the departure label.
        initView();

        // initData uses the views found in initView, so the two calls must stay in this order.
        initData();
    }

    @Override
    protected void initView() {

        titleBar = (LJTitleBar) findViewById(R.id.title_bar_motor);
        titleBar.setActionText("网上找车");
        sourceLayout = (LinearLayout) findViewById(R.id.ll_source);
        sourceLayout.setOnClickListener(this);
        sourceText = (TextView) findViewById(R.id.tv_source);
        if (!TextUtils.isEmpty(sourceCity)) {
            sourceText.setText(sourceCity);
        } else {
            sourceText.setText("全国");
        }
        destinationLayout = (LinearLayout) findViewById(R.id.ll_destination);
        destinationLayout.setOnClickListener(this);
        destinationText = (TextView) findViewById(R.id.tv_destination);
        carTypeLayout = (LinearLayout) findViewById(R.id.ll_carlengthtype);
        carTypeLayout.setOnClickListener(this);
        carTypeText = (TextView) findViewById(R.id.tv_carlengthtype);
        // 车场
        refreshLayout = (LJRefreshLayout) findViewById(R.id.park_refresh_layout);
        parkList = (LJRefreshListView) findViewById(R.id.park_refresh_list);
        parkList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty-result header is in the list only when parkItems is empty, so this
                // guard also stops a header tap from being cast to OrderSummary.
                if (parkItems == null || parkItems.size() <= 0)
                    return;
                OrderSummary summary = (OrderSummary) parent.getItemAtPosition(position);
                // The item's cargo id is what opens the detail screen.
                openPartyDetail(summary.getCargoId());
            }
        });
        // The header is inflated once without a parent, so updateEmptyHeader can attach and detach
        // the same view.
        emptyHeaderView = LayoutInflater.from(this).inflate(R.layout.contact_netpark_head, null);
        emptyTipsText = (TextView) emptyHeaderView.findViewById(R.id.park_empty_tips);

    }

    @Override
    protected void initData() {
        emptyTipsText.setText("暂未找到合适的车辆");
        // The adapter is built on the same parkItems list that the refresh message later passes
        // back through setItems.
        parkAdapter = new MotorcadeListAdapter(this, parkItems);
        parkList.setAdapter(parkAdapter);
        // 刷新
        scheduleRefresh();
        // 刷新监听
        bindRefreshListener();
    }

    @Override
    protected void message(Message msg) {
        super.message(msg);
        switch (msg.what) {
            // Stops the spinner and turns off further loading. It then shows the current
            // parkItems, with the empty header only when there are none.
            case MSG_REFRESH_DONE:
                refreshLayout.setRefreshing(false);
                refreshLayout.setHasMore(false);
                parkAdapter.setItems(parkItems);
                if (null != parkItems && parkItems.size() > 0) {
                    updateEmptyHeader(false);
                } else {
                    updateEmptyHeader(true);
                }
                break;
            case MSG_UPDATE_CAR_TYPE:
                // The label shows "structure,length" when both are set, or just the one that is
                // set. When neither is set, the previous label stays.
                if(!TextUtils.isEmpty(carStructure) && !TextUtils.isEmpty(carLength)){
                    carTypeText.setText(carStructure+","+carLength);
                } else if (!TextUtils.isEmpty(carStructure)){
                    carTypeText.setText(carStructure);
                } else if (!TextUtils.isEmpty(carLength)) {
                    carTypeText.setText(carLength);
                }
                refreshLayout.setRefreshing(true);
                break;
        }
    }

    /**
     * Converts the length filter to integers ×1000: "6-9" becomes 6000 and 9000 and is sent as
     * "6000-9000", while "13" becomes 13000 and is sent alone because endVal stays 0. The same
     * range goes to the adapter. Every filter that is null is sent as "", so all parameters are
     * always present.
     */
    final void searchPark() {
        // 网络是否连接
        if (!NetworkUtil.isNetWorkAvailable(this)) {
            showToast("网络不给力...");
            // Even offline, the refresh-done message is sent so the spinner stops and the list
            // shows its current state.
            mHandler.sendEmptyMessage(MSG_REFRESH_DONE);
            return;
        }
        String carLong = null;
        int startVal = 0;
        int endVal = 0;
        if (!TextUtils.isEmpty(carLength)) {
            if (carLength.contains("-")) {
                String[] lengthes = carLength.split("-");
                startVal = (int) (1000 * AppUtil.strToFloat(lengthes[0]));
                endVal = (int) (1000 * AppUtil.strToFloat(lengthes[1]));

            } else {
                startVal = (int) (1000 * AppUtil.strToFloat(carLength));

            }
            carLong = startVal + "";
            if (endVal > 0)
                carLong += "-" + endVal;
            // The adapter range is updated only when a length is chosen; clearing the length
            // leaves the previous range in the adapter.
            parkAdapter.setRange(startVal, endVal);
        }
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("carlong", carLong == null ? "" : carLong);
        params.put("carstruct", carStructure == null ? "" : carStructure);
        params.put("address", sourceCity == null ? "" : sourceCity);
        params.put("toaddress", destinationCity == null ? "" : destinationCity);
        params.put("skipCount", String.valueOf(skipCount));
        params.put("pageSize", "10");
        OKHttpClientUtil.getEnQueue(ApiUrls.driverMarketUrl, REQUEST_PARK_LIST, parkCallback,
                params);
    }

    OkHttpAsyncCallback parkCallback = new NetParkCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; RESULT_OK is -1, so the pickers must return 1 for any
        // change to apply.
        if (resultCode == 1) {
            // Once the user has changed a filter, the empty tip asks them to try other conditions
            // instead of the first-load text.
            emptyTipsText.setText("暂未找到合适的车辆…\n换个条件试试吧!");
            // Departure uses the same split rule as onCreate. For a single "全国" the label still
            // shows "全国" while the filter is cleared.
            if (requestCode == REQUEST_SOURCE) {
                String value = data.getStringExtra("value");
                String[] values = value.split("-");
                if (values.length == 1) {
                    sourceText.setText(values[0]);
                    if(TextUtils.equals("全国", values[0])){
                        sourceCity = "";
                    }else{
                        sourceCity = values[0];
                    }
                } else if (values.length == 2) {
                    sourceText.setText(values[1]);
                    sourceCity = values[1];
                } else if (values.length == 3) {
                    sourceText.setText(values[1]);
                    sourceCity = values[1];
                }
            } else if (requestCode == REQUEST_DESTINATION) {
                String value = data.getStringExtra("value");
                String[] values = value.split("-");
                if (values.length == 1) {
                    if(TextUtils.equals("全国", values[0])){
                        destinationCity = "";
                    }else{
                        destinationCity = values[0];
                    }
                    destinationText.setText(values[0]);
                } else if (values.length == 2) {
                    destinationText.setText(values[1]);
                    destinationCity = values[1];
                } else if (values.length == 3) {
                    destinationText.setText(values[1]);
                    destinationCity = values[1];
                }
            } else if (requestCode == REQUEST_CAR_TYPE) {
                // value1 is the structure and value2 the length; the label is updated through the
                // handler message.
                String type_structure = data.getStringExtra("value1");
                String type_length = data.getStringExtra("value2");
                this.carStructure = type_structure;
                this.carLength = type_length;
                mHandler.sendEmptyMessage(MSG_UPDATE_CAR_TYPE);
                lastCarType = type_length;

            }
            // Every accepted change starts again from the first row.
            skipCount = 0;
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_source:
                // One AddressConfig is shared by both pickers; address_type "0" marks departure
                // and "1" marks destination.
                addressConfig.address_type = "0";
                AddressActivity.start(this, addressConfig, REQUEST_SOURCE);
                break;
            case R.id.ll_destination:
                addressConfig.address_type = "1";
                AddressActivity.start(this, addressConfig, REQUEST_DESTINATION);
                break;
            case R.id.ll_carlengthtype:
                Intent it = new Intent(NetParkActivity.this, SelectTypeandLengthActivity.class);
                // The current length and structure go out as type1 and type2.
                it.putExtra("flag_selectcar", "1");
                it.putExtra("type1", carLength);
                it.putExtra("type2", carStructure);
                it.putExtra(AppConstants.lengthAndTypeKey, "0");
                startActivityForResult(it, REQUEST_CAR_TYPE);
                break;
            case R.id.icon_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }

    /**
     * Let other classes in this package call the private empty-header and detail methods on a
     * given activity.
     */
    static void updateEmptyHeaderFor(NetParkActivity activity, boolean populateEmpty) {
        activity.updateEmptyHeader(populateEmpty);
    }

    static void openPartyDetailFor(NetParkActivity activity, String partyId) {
        activity.openPartyDetail(partyId);
    }

    /**
     * The header is always removed first, so repeated empty results never add it twice.
     */
    private void updateEmptyHeader(boolean populateEmpty) {
        if (populateEmpty) {
            parkList.removeHeaderView(emptyHeaderView);
            parkList.addHeaderView(emptyHeaderView);
        } else {
            parkList.removeHeaderView(emptyHeaderView);
        }

    }

    protected void scheduleRefresh() {
        // Posting defers the change until the layout has been attached and measured.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    protected void bindRefreshListener() {
        refreshLayout.setOnLoadMoreListener(new LJRefreshLayout.LJOnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean pullUpToRefresh) {
                // 下拉刷新从第一页开始
                if (!pullUpToRefresh) {
                    // A pull-up load keeps the current skipCount; only a pull-down refresh starts
                    // over.
                    skipCount = 0;
                }
                // 加载数据
                searchPark();
            }
        });
    }

    private void openPartyDetail(String partyId) {
        // Items without a cargo id open nothing.
        if (partyId == null || partyId.equals(""))
            return;
        StatisticsApi.uploadStatistic(this, 60, new JSONObject(), true);
        Intent it = new Intent(this, PartyInfoDetailActivity.class);
        // Opens the detail screen with the cargo id as "partyid" and an empty operator id.
        it.putExtra("operatorid", "");
        it.putExtra("partyid", partyId);
        startActivity(it);
    }

}
