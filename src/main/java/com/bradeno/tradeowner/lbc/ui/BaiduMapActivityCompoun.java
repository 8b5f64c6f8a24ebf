/*
 * Shows a Baidu map that either plots freight stations from a JSON extra or plans a driving route
 * to a goal point, depending on the intent extras read in onCreate. A location client runs the
 * whole time and stores each positive fix in preferences as "lat-lng". When the goLat and goLng
 * extras are present, onCreate uses that stored fix as the route start. The route result comes
 * back through onGetDrivingRouteResult, which replaces the station markers with a route overlay
 * and fills the step list. Otherwise parseStations fills the stations list, and showStationMarkers
 * draws one marker per station and centres the map.
 */
package com.bradeno.tradeowner.lbc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.JsonUtils;
import com.bradeno.tradeowner.common.session.LoadingHelper;
import com.bradeno.tradeowner.common.session.ActivityHelper;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.store.PreferenceUtils;
import com.bradeno.tradeowner.lbc.route.RouteStepAdapter;
import com.bradeno.tradeowner.lbc.entity.StationInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: BaiduMapActivityCompoun 
 * @Package com.bradeno.tradeowner.lbc.ui 
 * @Description: 百度地图显示，获取位置，规划驾车路线
 */
public class BaiduMapActivityCompoun extends BaseActivity implements OnGetRoutePlanResultListener {
	private MapView mapView = null;
	BaiduMap baiduMap;
	LocationClient locationClient;
	/**
	 * Receives every fix from locationClient once initLocation registers it; its only job is to
	 * save the coordinates for later route planning.
	 */
	public StationLocationListener locationListener = new StationLocationListener();
	boolean firstLocation = true;
	// 站点信息的布局
	LinearLayout stationInfoLayout = null;
	// 站点距离
	TextView stationDistance = null;
	// 站点名称
	TextView stationName = null;
	// 站点地址
	TextView stationAddress = null;
	// 点击的marker
	Marker selectedMarker = null;
	// 打手机布局
	LinearLayout callPhoneLayout = null;
	LinearLayout routePlanLayout = null;
	// 返回
	private Button backButton = null;
	/**
	 * Both marker bitmaps belong to this activity and are recycled in onDestroy after the map is
	 * gone.
	 */
	BitmapDescriptor stationIcon = BitmapDescriptorFactory.fromResource(R.drawable.lbc_ic_station);
	BitmapDescriptor selectedStationIcon = BitmapDescriptorFactory.fromResource(R.drawable.lbc_ic_station_select_new);
	protected LoadingHelper loadingHelper = new LoadingHelper();
	LoadingHelper.Callback loadingCallback = new LoadingCallback(this);

	// 缩放按钮
	private ImageView zoomBigButton = null;
	private ImageView zoomSmallButton = null;
	// 站点信息
	private ArrayList<StationInfo> stations = new ArrayList<StationInfo>();

	private LinearLayout selectMapLayout = null;

	RoutePlanSearch routePlanSearch = null;
	// 打电话图标
	ImageView callPhoneIcon = null;
	// 打电话标题
	TextView callPhoneText = null;
	// 站点图标
	ImageView stationImage = null;

	private TextView cityText = null;

	private String imageUrlBase = "http://site.example/tradeView/outputImgcs/getImg?uid=";

	private String vendor;
	/**
	 * 地图缩放
	 */
	LinearLayout zoomLayout;
	/** 路线引导按钮 */
	private LinearLayout routeGuideLayout;
	/** 收起按钮 */
	ImageView routeArrow;
	/** 路线列表按钮 */
	LinearLayout listLayout;
	/** 路线列表 */
	private ListView routeList;
	/** 路线列表提示 */
	private TextView routeDistance;
	/** 列表适配器 */
	private RouteStepAdapter routeAdapter;
	/** 路线 */
	private List<DrivingRouteLine.DrivingStep> routeSteps = new ArrayList<DrivingRouteLine.DrivingStep>();
	private DrivingRouteLine routeLine = null;
	/**
	 * Set true in initViews once the route panel has been sized.
	 */
	boolean zoomEnabled = false;
	/**
	 * onGetDrivingRouteResult draws nothing unless this flag is true when the result arrives.
	 */
	boolean routeSearching = false;
	/** 地图级别 */
	private int mapScale;
	/**
	 * Map centre parsed from the station JSON; stays 0 when absent, and showStationMarkers then
	 * skips centring.
	 */
	private double stationLatitude;
	private double stationLongitude;

	/**
	 * @Title: onCreate 
	 * @param @param savedInstanceState
	 * @return void
	 * @throws
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since every findViewById there and
		// mapView.getMap() depend on it.
		setContentView(R.layout.baidu_map_compoun);
		
		// 初始化布局
		initViews();

		Intent intent = getIntent();
		String latLng = intent.getStringExtra("latLng");
		String mapScaleString = intent.getStringExtra("mapScale");
		if (!TextUtils.isEmpty(mapScaleString)) {
			// mapScale stays 0 when the extra is missing, which showStationMarkers reads as "keep
			// the default zoom".
			mapScale = Integer.parseInt(mapScaleString);
		}
		String goLat = intent.getStringExtra("goLat");
		String goLng = intent.getStringExtra("goLng");
		vendor = intent.getStringExtra("vendor");
		
		// 开启定位层
		baiduMap.setMyLocationEnabled(true);
		// NORMAL mode leaves the camera where it is on each fix; the true flag enables the
		// direction arrow on the custom location icon.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, 
				BitmapDescriptorFactory.fromResource(R.drawable.lbc_ic_location)));
		
		initLocation();
		// 点击站点处理
		baiduMap.setOnMarkerClickListener(markerClickListener);
		
		// 初试化路线查询
		routePlanSearch = RoutePlanSearch.newInstance();
		// Results of drivingSearch arrive in this activity's onGet*RouteResult methods.
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		
		ActivityHelper.init();
        ActivityHelper.addActivity(this);
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
		selectMapLayout.setOnClickListener(new SelectMapClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		zoomBigButton.setOnClickListener(new ZoomInClickListener(this));
		zoomSmallButton.setOnClickListener(new ZoomOutClickListener(this));
		callPhoneLayout.setOnClickListener(new CallPhoneClickListener(this));
		routePlanLayout.setOnClickListener(new RoutePlanClickListener(this));
		
		// 站点自己行为
		if((!TextUtils.isEmpty(goLng)) && (!TextUtils.isEmpty(goLat))){
			Double toLng = Double.parseDouble(goLng);
			Double toLat = Double.parseDouble(goLat);
			LatLng toPt = new LatLng(toLat, toLng);
			// Written by StationLocationListener as "lat-lng"; if no fix has been saved yet, no
			// route is requested.
			String currentLatLng = PreferenceUtils.getString("latLng", (String) null);
			if(!TextUtils.isEmpty(currentLatLng)){
				// Splitting on "-" is safe because only positive coordinates are ever stored, so
				// neither part carries a minus sign.
				String result[] = currentLatLng.split("-");
				PlanNode fromNode = null;
				if(result != null && result.length > 0){
					if(!TextUtils.isEmpty(result[0]) && !TextUtils.isEmpty(result[1])){
						// Despite the names, result[0] holds the latitude and result[1] the
						// longitude, so givePt gets latitude first as LatLng expects.
						Double fromLng = Double.parseDouble(result[0]);
						Double fromLat = Double.parseDouble(result[1]);
						LatLng givePt = new LatLng(fromLng, fromLat);
						fromNode = PlanNode.withLocation(givePt);
					}
				}
				PlanNode toNode = PlanNode.withLocation(toPt);
				routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
				.from(fromNode).to(toNode));
			}
		}else{
			parseStations(latLng);
			showStationMarkers();
		}
	}

	/**
	 * Walks the "data" array of a JSON string and reads entityid and imgurl from each object.
	 * Empty input returns at once, and a JSONException ends the walk without reaching the caller.
	 */
	private void parseImageList(String result) {
		if (TextUtils.isEmpty(result)) {
			return;
		}
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		try {
			jsonObj = new JSONObject(result);
			jsonArray = JsonUtils.getJSONArray(jsonObj, "data");

			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject subObj = JsonUtils.getJSONObject(jsonArray, i);
					if (subObj != null) {
						String entityid = JsonUtils.getString(subObj, "entityid");
						String imgUrl = JsonUtils.getString(subObj, "imgurl");
					}
				}
			}
		} catch (JSONException e) {
		}

	}

	/**
	 * Expects a top-level object holding a "data" array of stations plus "longitude", "latitude"
	 * and "tit" (shown as the city label). Each array object becomes a StationInfo with its
	 * coordinates still as strings. The loop sits outside the try, so an array read before a
	 * JSONException is still used.
	 */
	private void parseStations(String result) {
		if (TextUtils.isEmpty(result)) {
			return;
		}
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		try {
			jsonObj = new JSONObject(result);
			jsonArray = JsonUtils.getJSONArray(jsonObj, "data");
			String longitudeStr = JsonUtils.getString(jsonObj, "longitude");
			String alatitudeStr = JsonUtils.getString(jsonObj, "latitude");
			String   selectcity = JsonUtils.getString(jsonObj, "tit");
			cityText.setText(selectcity);
		    
			// The map centre is kept only when both strings are present; otherwise the fields stay
			// 0.
			if(!TextUtils.isEmpty(alatitudeStr) && !TextUtils.isEmpty(longitudeStr)){
				stationLongitude = Double.parseDouble(longitudeStr);
				stationLatitude = Double.parseDouble(alatitudeStr);
			}
		} catch (JSONException e) {
		}

		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject subObj = JsonUtils.getJSONObject(jsonArray, i);
				if (subObj != null) {
					String distance = JsonUtils.getString(subObj, "distance");
					String addr = JsonUtils.getString(subObj, "address");
					String entityid = JsonUtils.getString(subObj, "entityid");
					String stationName = JsonUtils.getString(subObj, "name");
					String lon = JsonUtils.getString(subObj, "longitude");
					String lat = JsonUtils.getString(subObj, "latitude");
					String tel = JsonUtils.getString(subObj, "telephone");
					StationInfo stationInfo = new StationInfo();
					stationInfo.setDistance(distance);
					stationInfo.setAddr(addr);
					stationInfo.setEntityid(entityid);
					stationInfo.setName(stationName);
					stationInfo.setLon(lon);
					stationInfo.setLat(lat);
					stationInfo.setTel(tel);
					stations.add(stationInfo);
				}
			}
		}
	}
	
	/**
	 * @Title: showStationMarkers 
	 * @param 
	 * @return void
	 * @throws
	 */
	private void showStationMarkers() {
		// Restores the station marker listener, because a drawn route overlay replaces it with its
		// own.
		baiduMap.setOnMarkerClickListener(markerClickListener);
		stationInfoLayout.setVisibility(View.GONE);
		// stations is created with the field, so in practice only the empty case shows the "no
		// station data" toast.
		if (stations == null || stations.isEmpty()) {
			showToast("没有配货站数据");
			return;
		}else{
			for (StationInfo station : stations) {
				if (station == null
						|| TextUtils.isEmpty(station.getLat())
						|| TextUtils.isEmpty(station.getLon())) {
					// Stations without both coordinates get no marker, but the rest are still
					// drawn.
					continue;
				}
				// StationInfo keeps lat and lon as strings; they are parsed here, latitude first.
				LatLng llA = new LatLng(Double.parseDouble(station.getLat()),
						Double.parseDouble(station.getLon()));

				// 构建MarkerOption，用于在地图上添加Marker
				MarkerOptions markerOptions = new MarkerOptions().position(llA)
						.icon(stationIcon);

				// 在地图上添加Marker，并显示
				Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
				Bundle bundle = new Bundle();
				// The marker carries its StationInfo under "key", so a click handler can recover
				// the station from the marker's extra info.
				bundle.putSerializable("key", station);
				marker.setExtraInfo(bundle);
				
			}
			// Centring only happens when parseStations found positive coordinates; the 0 defaults
			// skip it.
			if(stationLatitude > 0 && stationLongitude > 0){
				LatLng ll = new LatLng(stationLatitude,
						stationLongitude);
				 
				if (ll != null) {     
					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
					baiduMap.setMapStatus(mapStatusUpdate);
					// Zoom is applied as a second status update after centring, and only when the
					// mapScale extra gave a positive level.
					if(mapScale > 0){
						mapStatusUpdate = MapStatusUpdateFactory.zoomTo(mapScale);
						baiduMap.setMapStatus(mapStatusUpdate);
					}
					
				}
			}
		}
	}
	
	private void initLocation(){
		// The listener is registered before start(), so the first fix is not missed.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		// Requests gcj02 coordinates, which are the values later stored and fed to route planning.
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);   
		locationClient.start();
	}
 
	
	/**
	 * @Title: findViews 
	 * @param 
	 * @return void
	 * @throws
	 */
	private void initViews() {
		// Gets the map from mapView here, so onCreate can use baiduMap right after this returns.
		mapView = (MapView) this.findViewById(R.id.map);
		stationInfoLayout = (LinearLayout) this
				.findViewById(R.id.lay_station_info);
		stationDistance = (TextView) this
				.findViewById(R.id.tv_station_distance);
		stationName = (TextView) this.findViewById(R.id.tv_station_name);
		stationAddress = (TextView) this.findViewById(R.id.tv_station_address);
		callPhoneLayout = (LinearLayout) this
				.findViewById(R.id.lay_call_phone);
		routePlanLayout = (LinearLayout) this
				.findViewById(R.id.lay_routeplan);
		backButton = (Button) this.findViewById(R.id.btn_back);
		zoomBigButton = (ImageView) this.findViewById(R.id.zoom_big);
		zoomSmallButton = (ImageView) this.findViewById(R.id.zoom_small);
		baiduMap = mapView.getMap();
		selectMapLayout = (LinearLayout) this
				.findViewById(R.id.lay_select_map_or_add);
		callPhoneIcon = (ImageView) this
				.findViewById(R.id.iv_callphone);
		callPhoneText = (TextView) this
				.findViewById(R.id.tv_callphone);
		stationImage = (ImageView) this.findViewById(R.id.iv_img);
		cityText = (TextView)this.findViewById(R.id.tv_select_city);
		// 移除缩放控件
		int childCount = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		
		// 禁用俯视手势
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

		zoomLayout = (LinearLayout) findView(R.id.lbc_llzoom);
		final FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) zoomLayout
				.getLayoutParams();
		// The route panel spans the screen width and one sixth of its height; with a 1920-pixel
		// screen that is 320 pixels. It stays hidden until a route is drawn.
		llParams.width = AppConstants.screenWidth;
		llParams.height = AppConstants.screenHeight * 1 / 6;
		zoomLayout.setLayoutParams(llParams);
		zoomEnabled = true;
		zoomLayout.setVisibility(View.GONE);
		routeArrow = (ImageView) findView(R.id.route_arraw);
		listLayout = (LinearLayout) findView(R.id.ll_list);
		routeList = (ListView) findView(R.id.route_list);
		routeDistance = (TextView) findView(R.id.route_distance);
		routeGuideLayout = (LinearLayout) findView(R.id.route_guide_linear);
		routeGuideLayout.setOnClickListener(new RouteGuideClickListener(this));
	}

	// 生命周期处理
	@Override
	protected void onPause() {
		// MapView must be paused and resumed together with the activity.
		mapView.onPause();
		super.onPause();
		com.umeng.analytics.c.a(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		com.umeng.analytics.c.b(this);
	}

	@Override
	protected void onDestroy() {
		// Tear-down runs in this order: location updates, route search, location layer, then the
		// map. The marker bitmaps are recycled last, once no map overlay can use them.
		locationClient.stop();
		routePlanSearch.destroy();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		super.onDestroy();
		stationIcon.recycle();
		selectedStationIcon.recycle();
	}

/**
 * @ClassName: StationLocationListener 
 * @Description: 位置监听
 */
private class StationLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || mapView == null) {
			return;
		}
		
		// Zero or negative coordinates are never saved, which also keeps the "-" separator
		// unambiguous for the split in onCreate.
		if(location.getLatitude() > 0 && location.getLongitude() > 0){
			PreferenceUtils.putString("latLng",location.getLatitude() + "-" + location.getLongitude());
		}
	}
}

	// 标注物点击监听
	private BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);

	/**
	 * 开车路径规划
	 * 
	 * @Title: onGetDrivingRouteResult
	 * @param result
	 * @throws
	 */
	// 路径规划

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Dismissing first hides the loading indicator on every path, including errors.
		loadingHelper.dismiss();
		if ((result == null || result.error != SearchResult.ERRORNO.NO_ERROR)) {
			showToast("抱歉，未找到结果");
			return;
		}

		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// A result that arrives when routeSearching is false is ignored and leaves the station
			// markers in place.
			if(baiduMap == null || !routeSearching){
				return;
			}
			try {
				// Clearing removes the station markers and any earlier route; if it throws,
				// nothing is drawn.
				baiduMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			stationInfoLayout.setVisibility(View.GONE);
			List<DrivingRouteLine> listLine = result.getRouteLines();
			if (listLine == null || listLine.isEmpty()) {
				return;
			}

			DrivingRouteLine drivingRouteLine = null;
			// Only the first route line is shown; lines with zero or negative distance are
			// discarded.
			drivingRouteLine = listLine.get(0);
			if (drivingRouteLine == null || drivingRouteLine.getDistance() <= 0) {
				return;
			}
			RouteOverlay overlay = new RouteOverlay(baiduMap);
			// The overlay becomes the marker listener, so clicks on route markers go to it rather
			// than to the station handler.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(drivingRouteLine);
			overlay.addToMap();
			overlay.zoomToSpan();
			routeSteps = drivingRouteLine.getAllStep();
			int mDistance = drivingRouteLine.getDistance();
			int mHours = drivingRouteLine.getDuration();
			// With no steps, the route stays drawn but the step panel stays hidden.
			if (routeSteps == null || routeSteps.size() <= 0) {
				return;
			}
			zoomLayout.setVisibility(View.VISIBLE);
			// Example: with vendor "A" and a distance of 2500 m, the text reads "当前位置-A" and, on a
			// second line, "驾车约2.5公里".
			routeDistance.setText("当前位置-" + vendor + "\n驾车约"
					+ formatDistance(mDistance));
			routeAdapter = new RouteStepAdapter(mContext, routeSteps);
			routeList.setAdapter(routeAdapter);

		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == android.view.KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class RouteOverlay extends DrivingRouteOverlay {
		public RouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onRouteNodeClick(int arg0) {
			// Returning false means this overlay does not handle node clicks itself.
			return false;
		}
	}
	
	/**
	 * 距离格式化：不足1000米显示米，否则显示公里
	 * @param distance
	 * @return
	 */
	public static String formatDistance(int distance) {
		// Below 1000 the value is shown in metres, for example 999 gives "999米"; exact thousands
		// give whole kilometres, so 3000 gives "3公里".
		if (distance < 1000) {
			return distance + "米";
		} else if (distance % 1000 == 0) {
			return distance / 1000 + "公里";
		} else {
			// The remainder is rounded to one decimal before it is added. 1960 gives 960/1000 =
			// 0.96, which formats to "1.0", so the text is "2.0公里".
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			double cu = Double.parseDouble(decimalFormat
					.format((double) (distance % 1000 / (double) 1000)));// 小数点
			return (distance / 1000 + cu) + "公里";
		}
	}
}
