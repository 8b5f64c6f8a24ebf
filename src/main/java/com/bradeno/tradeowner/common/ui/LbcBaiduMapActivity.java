/*
 * Map screen that shows stations from a JSON extra as overlays on a Baidu MapView and plans a
 * driving route to a destination. onCreate builds the views through initViews and wires the click
 * listeners. It then posts a RouteSearchTask holding the destination coordinates and the station
 * JSON. loadStations parses that JSON into the stations list, and showStations draws the list
 * through stationOverlay. Tapping an overlay reaches onOverlayClick, which fills the info bar and
 * tags the call and route-plan layouts with the chosen station. planRoute starts a route search
 * from the saved current position.
 */
package com.bradeno.tradeowner.common.ui;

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

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.listener.OnGetDrivingRouteResult;
import com.bradeno.map.listener.OverlayClickListener;
import com.bradeno.map.navigation.BaiduMapController;
import com.bradeno.map.navigation.RouteSearchImpl;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.lbc.entity.StationInfo;
import com.bradeno.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LbcBaiduMapActivity extends BaseActivity implements OverlayClickListener {

	/**
	 * Built in initViews around mapView with the station icon; it draws the stations, centers the
	 * map, and is released in onDestroy.
	 */
	BaiduMapController stationOverlay;

	/** 配载站信息显示条 */
	LinearLayout stationInfoLayout = null;

	/** 配载站距离 */
	private TextView stationDistance = null;

	/** 配载站名称 */
	private TextView stationName = null;

	/** 配载站地址 */
	private TextView stationAddress = null;

	/** 致电配载站按钮布局 */
	private LinearLayout callPhoneLayout = null;

	/** 配载站路线规划布局 */
	private LinearLayout routePlanLayout = null;

	/** 返回按钮 */
	private Button backButton = null;

	/**
	 * Shown by planRoute while a route search is being dispatched; its cancel callback is
	 * loadingListener.
	 */
	protected LoadingDialog loadingDialog = new LoadingDialog();

	private ImageView zoomInButton = null;
	private ImageView zoomOutButton = null;

	/**
	 * Filled by loadStations and read by showStations; nothing shown here clears it, so a second
	 * loadStations call appends to the existing entries.
	 */
	private ArrayList<StationInfo> stations = new ArrayList<StationInfo>();
	private MapView mapView;

	/**
	 * Map center parsed from the station payload; it stays 0 when the payload has no coordinates,
	 * and showStations then skips centering.
	 */
	private double longitude;
	private double latitude;

	/**
	 * Zoom level from the "mapScale" extra; it stays 0 when the extra is empty, and a non-numeric
	 * value makes Integer.parseInt throw.
	 */
	private int mapScale;

	private LinearLayout selectMapLayout = null;

	private ImageView callPhoneIcon = null;
	private TextView callPhoneText = null;
	private ImageView stationImage = null;
	private TextView cityText = null;

	LinearLayout zoomLayout;
	/**
	 * Set to true once initViews has sized zoomLayout from the screen dimensions.
	 */
	boolean zoomReady = false;
	private LinearLayout routeGuideLayout;
	TextView routeDistance;
	ImageView routeArrow;

	LinearLayout routeListLayout;
	ListView routeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lbc_baidu_map);

		// Must run before the listeners are attached below, because every view field is null until
		// initViews fills it.
		initViews();

		Intent intent = getIntent();
		// 配载站数据
		String data = intent.getStringExtra("latLng");
		String strmapScale = intent.getStringExtra("mapScale");
		if (!TextUtils.isEmpty(strmapScale)) {
			mapScale = Integer.parseInt(strmapScale);
		}
		// 规划路线
		String goLat = intent.getStringExtra("goLat");
		String goLng = intent.getStringExtra("goLng");

		selectMapLayout.setOnClickListener(new MapCloseListener(this));
		backButton.setOnClickListener(new MapExitListener(this));
		zoomInButton.setOnClickListener(new MapZoomInListener(this));
		zoomOutButton.setOnClickListener(new MapZoomOutListener(this));
		routePlanLayout.setOnClickListener(new StationTagClickListener(this));

		// Posting defers the task until the map view's message queue runs it, which is after
		// onCreate has returned and the layout is set up.
		mapView.post(new RouteSearchTask(this, goLng, goLat, data));
	}

	/**
	 * 从保存的当前位置到终点，搜索驾车路线
	 * 
	 * @param latStr 终点纬度
	 * @param lngStr 终点经度
	 */
	final boolean planRoute(String latStr, String lngStr) {
		// Returns true only when a search was dispatched; in that case the loading dialog is left
		// open, while every failure path dismisses it first.
		boolean isPlan = false;
		loadingDialog.show(this, "正在加载...", loadingListener);

		try {
			LatLng startPt;
			// The saved position is stored as "lat-lng", for example "30.5-114.3", which yields a
			// start point of (30.5, 114.3); fewer than two parts means there is no usable start
			// point.
			String[] startLatLng = SaveDataGlobal.getString("baidu_latlng", "").split("-");

			if (startLatLng.length >= 2) {
				startPt = new LatLng(Double.parseDouble(startLatLng[0]), Double.parseDouble(startLatLng[1]));

				// 终点
				LatLng endPt = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lngStr));
				RouteSearchImpl routeImpl = new RouteSearchImpl();
				// The result is delivered asynchronously to DrivingRouteCallback, which holds this
				// activity.
				routeImpl.searchRoute(startPt, endPt, new DrivingRouteCallback(LbcBaiduMapActivity.this, OnGetDrivingRouteResult.Type.TYPE_DRIVING));

				isPlan = true;
			} else {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			// Unparseable coordinates or a null end point (Double.parseDouble throws
			// NullPointerException or NumberFormatException) land here and return false.
			loadingDialog.dismiss();
		}

		return isPlan;

	}

	/**
	 * Field initializers run at construction, so this callback already exists when planRoute first
	 * shows the dialog.
	 */
	private LoadingDialog.CancelCallback loadingListener = new LoadingDismissListener(this);

	/**
	 * 加载配载站列表
	 * 
	 * @param data
	 */
	final void loadStations(String data) {
		// Empty or null data adds nothing; malformed JSON is swallowed, jsonObjArray stays null,
		// and the loop below runs zero times.
		if (!TextUtils.isEmpty(data)) {

			int length = 0;
			JSONArray jsonObjArray = null;
			JSONObject dataObject;
			try {
				dataObject = new JSONObject(data);

				jsonObjArray = JsonUtil.convertJsonArry(dataObject, "data");
				String longStr = JsonUtil.getStr(dataObject, "longitude");
				String latStr = JsonUtil.getStr(dataObject, "latitude");
				cityText.setText(JsonUtil.getStr(dataObject, "tit"));
				// Both coordinates must be present; if either is missing, the previous center
				// values are kept.
				if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(longStr)) {
					longitude = Double.parseDouble(longStr);
					latitude = Double.parseDouble(latStr);

				}
			} catch (JSONException e1) {
			}

			if (jsonObjArray != null && jsonObjArray.length() > 0) {
				length = jsonObjArray.length();
			}

			int count = 0;
			while (count < length) {
				// Entries that JsonUtil cannot return as objects are skipped, and count still
				// advances so the loop ends.
				JSONObject jsonObject = JsonUtil.convertJsonObj(jsonObjArray, count);
				if (jsonObject != null) {
					String distance = JsonUtil.getStr(jsonObject, "distance");
					String addr = JsonUtil.getStr(jsonObject, "address");
					String entityid = JsonUtil.getStr(jsonObject, "entityid");
					String name = JsonUtil.getStr(jsonObject, "name");
					String lon = JsonUtil.getStr(jsonObject, "longitude");
					String lat = JsonUtil.getStr(jsonObject, "latitude");
					String tel = JsonUtil.getStr(jsonObject, "telephone");

					StationInfo station = new StationInfo();
					station.setDistance(distance);
					station.setAddr(addr);
					station.setEntityid(entityid);
					station.setName(name);
					station.setLon(lon);
					station.setLat(lat);
					station.setTel(tel);
					stations.add(station);
				}
				count++;
			}
		}
	}

	/**
	 * 在地图上显示配载站点
	 */
	final void showStations() {
		// The info bar is hidden first so that a previously selected station's details do not
		// linger over the redrawn overlays.
		stationInfoLayout.setVisibility(View.GONE);

		if (stations == null || stations.isEmpty()) {
			showToast("没有配货站数据");
		} else {
			stationOverlay.addOverlays(stations);
			// The map is centered only when both values are positive; zero, meaning unset, leaves
			// the camera where it is.
			if (latitude > 0 && longitude > 0) {
				stationOverlay.centerAtZoom(new LatLng(latitude, longitude), mapScale);
			}
		}
	}

	private void initViews() {
		mapView = (MapView) findViewById(R.id.map);
		stationInfoLayout = (LinearLayout) findViewById(R.id.lay_station_info);
		stationDistance = (TextView) findViewById(R.id.tv_station_distance);
		stationName = (TextView) findViewById(R.id.tv_station_name);
		stationAddress = (TextView) findViewById(R.id.tv_station_address);
		callPhoneLayout = (LinearLayout) findViewById(R.id.lay_call_phone);
		routePlanLayout = (LinearLayout) findViewById(R.id.lay_routeplan);
		backButton = (Button) findViewById(R.id.btn_back);
		zoomInButton = (ImageView) findViewById(R.id.zoom_big);
		zoomOutButton = (ImageView) findViewById(R.id.zoom_small);

		// The controller takes over mapView; overlay taps are expected to arrive in
		// onOverlayClick, which this activity implements.
		stationOverlay = new BaiduMapController.Builder(mapView).setIconType(R.drawable.lbc_ic_station_select_new).build();

		// The SDK's own zoom controls are hidden because zoomInButton and zoomOutButton handle
		// zooming.
		mapView.showZoomControls(false);

		selectMapLayout = (LinearLayout) findViewById(R.id.lay_select_map_or_add);

		callPhoneIcon = (ImageView) findViewById(R.id.iv_callphone);
		callPhoneText = (TextView) findViewById(R.id.tv_callphone);

		stationImage = (ImageView) findViewById(R.id.iv_img);

		cityText = (TextView) findViewById(R.id.tv_select_city);

		zoomLayout = (LinearLayout) findViewById(R.id.lbc_llzoom);
		// This cast requires zoomLayout's parent to be a FrameLayout.
		FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) zoomLayout.getLayoutParams();
		int layHeight = getWindowManager().getDefaultDisplay().getHeight();
		int layWidth = getWindowManager().getDefaultDisplay().getWidth();
		layoutParams.width = layWidth;
		// Uses one sixth of the screen height; for example, a 1920 px display gives 320 px.
		layoutParams.height = layHeight * 1 / 6;
		zoomLayout.setLayoutParams(layoutParams);
		zoomReady = true;
		zoomLayout.setVisibility(View.GONE);

		routeArrow = (ImageView)findViewById(R.id.route_arraw);
		routeListLayout = (LinearLayout) findViewById(R.id.ll_list);

		routeList = (ListView) findViewById(R.id.route_list);

		routeDistance = (TextView) findViewById(R.id.route_distance);
		routeGuideLayout = (LinearLayout) findViewById(R.id.route_guide_linear);
		// The listener receives the screen size, presumably to resize the route panel when it is
		// toggled.
		routeGuideLayout.setOnClickListener(new MapPanelToggleListener(this, layWidth, layHeight));
	}

	@Override
	protected void onPause() {
		// MapView pause, resume and destroy are forwarded in step with the activity lifecycle, as
		// the Baidu SDK expects.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();

		// Released after the map is destroyed and before super.onDestroy.
		stationOverlay.release();

		super.onDestroy();
	}

	@Override
	public void onOverlayClick(MapOverlay mapOverlay) {

		// Only StationInfo overlays fill the info bar; any other overlay type is ignored.
		if (mapOverlay instanceof StationInfo) {
			StationInfo item = (StationInfo) mapOverlay;
			// The tags carry the selected phone number and station, so the call and route-plan
			// click handlers read the current selection from the views.
			callPhoneLayout.setTag(item.getTel());
			routePlanLayout.setTag(item);

			// With no phone number, the call button switches to a greyed icon on a plain white
			// background.
			if (TextUtils.isEmpty(item.getTel())) {
				callPhoneIcon.setImageResource(R.drawable.lbc_ic_call_phone_none);
				callPhoneText.setTextColor(getResources().getColor(R.color.station_call_phone_none));
				callPhoneLayout.setBackgroundColor(getResources().getColor(R.color.white));
			} else {
				callPhoneIcon.setImageResource(R.drawable.lbc_ic_call_phone);
				callPhoneText.setTextColor(getResources().getColor(R.color.station_call_phone));
				callPhoneLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_station_select));
			}

			stationInfoLayout.setVisibility(View.VISIBLE);
			stationName.setText(item.getName());
			stationAddress.setText(item.getAddr());
			// An empty distance leaves whatever text the previous selection set.
			if (!TextUtils.isEmpty(item.getDistance())) {
				stationDistance.setText(item.getDistance() + "米");
			}

			stationImage.setImageResource(R.drawable.lbc_ic_map_image);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns true for every key, so all key events are consumed here and none reach the
		// superclass.
		return true;
	}

	/**
	 * 距离格式化
	 * 
	 * @param distance
	 * @return
	 */
	static String formatDistance(int distance) {
		String distanceFormat = null;
		// For example, 800 gives "800米", 2000 gives "2公里", and 2340 gives 2 + 0.3 = "2.3公里"; the
		// int plus double sum is formed before the string is appended.
		if (distance < 1000) {
			distanceFormat = distance + "米";
		} else {
			if (distance % 1000 == 0) {
				distanceFormat = distance / 1000 + "公里";
			} else {
				// The remainder is rounded to one decimal place, so 2960 gives 2 + 1.0 = "3.0公里".
				DecimalFormat deFormat = new DecimalFormat("0.0");
				distanceFormat = distance / 1000 + Double.parseDouble(deFormat.format((distance % 1000) / 1000.0)) + "公里";
			}
		}
		return distanceFormat;
	}
}
