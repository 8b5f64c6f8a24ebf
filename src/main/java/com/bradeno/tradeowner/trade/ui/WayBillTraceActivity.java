/*
 * Shows a waybill's driving track on a Baidu map. The "isFromCargo" extra picks one of two paths.
 * With "true", addresses come straight from the intent and the trace loads by order id and code.
 * Otherwise initData reads the date range, party and destination, starts geocoding the end address
 * and loads the trace by destination region. Its package-private fields (current position, map
 * controller, Gson, route list, loading flags and handler) are reachable by the callback, listener
 * and handler classes built with this activity. The map view's pause, resume and destroy are
 * forwarded from the activity lifecycle.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.map.navigation.BaiduMapController;
import com.bradeno.map.navigation.RouteSearchImpl;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.WayBillService;
import com.bradeno.tradeowner.trade.entity.DriverRouter;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单轨迹
 *
 */
public class WayBillTraceActivity extends BaseActivity {
	private static final int REQUEST_CODE=10;
	private LJTitleBar titleBar;
	private MapView mapView;
	private TextView fromAddressView, toAddressView;
	private String startDate;
	String endDate;
	private String partyId;
	private String startAddress,endAddress;
	private String toProvince,toCity,toRegion;
	
	LatLng currentLatLng;
	BaiduMapController traceMap;
	Gson gson;
	List<DriverRouter> routers = new ArrayList<DriverRouter>();
	boolean isLoading = false;
	/**
	 * Stays -1 when the extra is missing; 80 hides the refresh action in initData.
	 */
	private int statusNumber = -1;	
	boolean firstLoad = true;
	
	Handler handler = new WayBillTraceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waybill_trace);
		this.initTitle();
		// initViews must run after initTitle and before either load path, since both write to the
		// address views it finds; it also shows the loading dialog, which nothing in this class
		// dismisses.
		this.initViews();
		this.gson = new Gson();
		
		String isFromCargo=this.getIntent().getStringExtra("isFromCargo");
		// Only the exact string "true" takes the order path; null or any other value goes to the
		// region path.
		if("true".equals(isFromCargo)){
			String ordercoverid=this.getIntent().getStringExtra("orderId");
			String ordercoverCode=this.getIntent().getStringExtra("orderCode");
			this.startAddress=this.getIntent().getStringExtra("startAddress");
			this.endAddress=this.getIntent().getStringExtra("endAddress");
			this.fromAddressView.setText(startAddress);
			this.toAddressView.setText(endAddress);
			// The refresh action is hidden on the order path, whatever the status.
			titleBar.getSubTitleView().setVisibility(View.GONE);
			this.loadTraceByOrder(ordercoverid, ordercoverCode);
		}else{
			this.initData();
			this.loadTraceByRegion();
		}
	}

	@Override
	protected void initTitle() {
		this.titleBar = (LJTitleBar) this.findView(R.id.waybill_trace_title);
		this.titleBar.setActionText("运单轨迹");
		this.titleBar.setSubTitle("刷新");
		this.titleBar.setSubTitleVisible(true);
		this.titleBar.getSubTitleView().setOnClickListener(
				new WayBillTraceRefreshListener(this));

	}

	 private void initViews() {
	        this.fromAddressView = (TextView) this.findView(R.id.tv_from_address);
	        this.toAddressView = (TextView) this.findView(R.id.tv_to_address);
	        this.mapView = (MapView) this.findViewById(R.id.map);
	        this.traceMap = new BaiduMapController.Builder(this.mapView).build();
	        this.showProgressDialog("轨迹加载中...");
	  }

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		this.startDate = intent.getStringExtra("startDate");
		this.endDate = intent.getStringExtra("endDate");
		this.startAddress = intent.getStringExtra("startAddress");
		this.endAddress = intent.getStringExtra("endAddress");
		this.toProvince = intent.getStringExtra("toProvince");
		this.partyId = intent.getStringExtra("partyId");
		this.statusNumber = intent.getIntExtra("statusNumber", -1);
		
		// The start address is set only when non-null, while the end address is set whenever its
		// view exists, even if the value is null.
		if (this.startAddress != null) {	
			this.fromAddressView.setText(this.startAddress);
		}
       
        if (this.toAddressView != null) {
        	this.toAddressView.setText(this.endAddress);
        }
        // Strips the province suffix, e.g. "浙江省" becomes "浙江"; replace removes every occurrence of
        // the character, not just the trailing one.
        if (this.toProvince != null && this.toProvince.endsWith("省")) {
        	this.toProvince = this.toProvince.replace("省", "");
        }
        
        this.toCity = intent.getStringExtra("toCity");
        // City suffixes are checked in order: first "市", then "自治州", each removed wherever it
        // appears.
        if (this.toCity != null && this.toCity.endsWith("市")) {
       	 	this.toCity = this.toCity.replace("市", "");
        }
        if (this.toCity != null && this.toCity.endsWith("自治州")) {
       	 	this.toCity = this.toCity.replace("自治州", "");
        }
        
        this.toRegion = intent.getStringExtra("toRegion");
        // Region suffixes run in order, so a name ending "县区" loses "区" and then "县".
        if (this.toRegion != null && this.toRegion.endsWith("区")) {
       	 	this.toRegion = this.toRegion.replace("区", "");
        }
        if (this.toRegion != null && this.toRegion.endsWith("县")) {
       	 	this.toRegion = this.toRegion.replace("县", "");
        }
        
        // Geocodes only the end address; the start is passed as an empty string.
        this.drawRouteByAddress("",this.endAddress);
        
        // Status 80 hides the refresh action after the data is shown.
        if (this.statusNumber == 80) {
        	titleBar.getSubTitleView().setVisibility(View.GONE);
        }	
	}
	

	private void drawRouteByAddress(String startAddress, String endAddress) {
		RouteSearchImpl addressSearch = new RouteSearchImpl();
        addressSearch.geocode(startAddress, endAddress, new WayBillTraceLocationListener(this));
	}

    final void loadTraceByParty() {
         // Queries by party and date range only, without the destination fields that
         // loadTraceByRegion sends.
         WayBillService.getInstance().queryWayBillText(partyId, startDate, endDate, new WayBillTraceCallback(this,this));
	}
    
    private void loadTraceByOrder(String orderId,String orderCode){
    	WayBillService.getInstance().queryWayBillPair(orderId, orderCode,new WayBillTraceRouteCallback(this,this));
    }

    final void loadTraceByRegion() {
    	// Sends the destination names after the suffix stripping in initData; on the region path
    	// the fields are null only when their extras are missing.
    	WayBillService.getInstance().queryWayBillDetail(partyId, startDate, endDate, toProvince, toCity, toRegion,new WayBillTraceStatusCallback(this,this));
	}
    
    @Override
	protected void onPause() {
		// The map view is paused before the superclass and resumed before it in onResume.
		this.mapView.onPause();
		super.onPause();
	}
    
    @Override
	protected void onResume() {
		this.mapView.onResume();
		super.onResume();
	}

	    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view is destroyed first, then the controller built on it is released.
		this.mapView.onDestroy();

		this.traceMap.release();
	}
		@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back just finishes; other keys reach default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
		}
		return super.onKeyDown(keyCode, event);
		}
}
