/*
 * Map screen for stations that works in one of two modes, chosen in onCreate from the intent
 * extras. If goLat and goLng are present, it plans a driving route from the last position saved in
 * preferences to that point. When the result arrives, it clears the map and draws the first route
 * line. Otherwise it parses the JSON in the "latLng" extra into Station objects, adds one marker
 * per station carrying that Station, and centres and zooms the map. The location client runs the
 * whole time and writes each positive fix to preferences as "lat-lng". That stored string is the
 * start point that route planning reads. onDestroy stops the location client and the search, then
 * releases the map and the icons.
 */
package tf56.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.domain.Station;
import tf56.util.JsonUtil;
import tf56.util.LoadingDialogHelper;
import tf56.util.MapSetup;
import tf56.util.PrefsHelper;

public class BaiduMapActivityCompoun extends BaseActivity implements OnGetRoutePlanResultListener {
    /**
     * 地图视图
     */
    private MapView mapView;

    /**
     * 百度地图
     */
    BaiduMap baiduMap;

    /**
     * 定位客户端
     */
    LocationClient locationClient;

    /**
     * 定位监听器
     */
    public MyLocationListenner locationListener = new MyLocationListenner();

    /**
     * 定位标记
     */
    boolean locationFlag = true;

    /**
     * 配货站信息,选择配货站的标识布局
     */
    LinearLayout stationInfoLayout = null;

    /**
     * 配货站距离控件
     */
    TextView stationDistanceView = null;

    /**
     * 配货站名称控件
     */
    TextView stationNameView = null;

    /**
     * 配货站地址控件
     */
    TextView stationAddressView = null;

    /**
     * 标记
     */
    Marker marker = null;

    /**
     * 拨打电话布局
     */
    LinearLayout callPhoneLayout = null;

    /**
     * 路线规划布局
     */
    LinearLayout routePlanLayout = null;

    /**
     * 返回键
     */
    private Button backButton = null;
    /**
     * Shared marker bitmaps. onDestroy recycles them after mapView.onDestroy, when the map no
     * longer draws them.
     */
    BitmapDescriptor stationIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.ic_station);

    BitmapDescriptor stationSelectedIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.ic_station_select_new);
    /**
     * Dismissed when any driving route result arrives.
     */
    protected LoadingDialogHelper routeHelper = new LoadingDialogHelper();
    /**
     * 放大按钮
     */
    private ImageView zoomBigView = null;

    /**
     * 缩小按钮
     */
    private ImageView zoomSmallView = null;

    /**
     * 配货站集合
     */
    private ArrayList<Station> stations = new ArrayList<Station>();

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 地图的缩放级别
     */
    private int mapScale;

    private LinearLayout selectMapOrAddLayout = null;
    RoutePlanSearch routePlanSearch = null;
    ImageView callPhoneIcon = null;
    TextView callPhoneText = null;
    ImageView imageView = null;
    /**
     * 当前的所选的城市
     */
    private TextView selectCityView = null;
    private String imageUrlPrefix = "http://images.example/tradeView/outputImgcs/getImg?uid=";
    LoadingDialogHelper.Callback loadingCallback = new StationLoadingCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views and takes baiduMap from the
        // MapView.
        setContentView(R.layout.baidu_map_compoun);

        initViews();

        Intent intent = this.getIntent();

        // Despite its name, this extra holds the station JSON that loadStations parses.
        String latLng = intent.getStringExtra("latLng");
        String mapScales = intent.getStringExtra("mapScale");
        if (!TextUtils.isEmpty(mapScales)) {
            // The value must be a numeric string or parseInt throws. When the extra is absent,
            // mapScale stays 0 and showStations skips zooming.
            this.mapScale = Integer.parseInt(mapScales);
        }

        String goLat = intent.getStringExtra("goLat");
        String goLng = intent.getStringExtra("goLng");

        // 开启定位
        baiduMap.setMyLocationEnabled(true);

        // 设置定位配置
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromResource(R.drawable.ic_location));
        // NORMAL mode shows the position without moving the camera. The true flag enables the
        // direction indicator, drawn with ic_location.
        baiduMap.setMyLocationConfigeration(myLocationConfiguration);

        initLocation();

        // 设置标记点击事件监听
        baiduMap.setOnMarkerClickListener(markerClickListener);

        // Created before any search is started. The listener is this activity, so results arrive
        // in onGetDrivingRouteResult.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        MapSetup.reset();

        MapSetup.setup(this);


        baiduMap.setOnMapClickListener(new StationMapClickListener(this));

        selectMapOrAddLayout.setOnClickListener(new SelectMapOrAddClickListener(this));

        // 返回按钮
        backButton.setOnClickListener(new MapBackClickListener(this));


        // 放大缩小级别
        zoomBigView.setOnClickListener(new ZoomInClickListener(this));
        zoomSmallView.setOnClickListener(new ZoomOutClickListener(this));
        callPhoneLayout.setOnClickListener(new CallPhoneClickListener(this));

        //路线规划
        routePlanLayout.setOnClickListener(new RoutePlanClickListener(this));
        // Route mode needs both target coordinates. If either is missing, the screen falls back to
        // showing stations.
        if (!TextUtils.isEmpty(goLng) && !TextUtils.isEmpty(goLat)) {
            Double lng = Double.parseDouble(goLng);
            Double lat = Double.parseDouble(goLat);
            LatLng latLngCurrent = new LatLng(lat, lng);

            // 规划路线
            String myInfo = PrefsHelper.getString("latLng", null);

            // 开始路线检索
            PlanNode startNode = null;
            // If no position has been saved yet, no search is started and the screen stays empty.
            // If either part is empty, startNode stays null when the search is built.
            if (!TextUtils.isEmpty(myInfo)) {
                String[] myLatLng = myInfo.split("-");
                if (null != myLatLng && myLatLng.length > 0) {
                    if (!TextUtils.isEmpty(myLatLng[0]) && !TextUtils.isEmpty(myLatLng[1])) {

                        //获取起点的地理坐标
                        Double myLat = Double.parseDouble(myLatLng[0]);
                        Double myLng = Double.parseDouble(myLatLng[1]);

                        LatLng startLatLng = new LatLng(myLat, myLng);

                        startNode = PlanNode.withLocation(startLatLng);
                    }
                }
                PlanNode endNode = PlanNode.withLocation(latLngCurrent);
                DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption()
                        .from(startNode).to(endNode);
                // The search is asynchronous. Its result comes back through
                // onGetDrivingRouteResult, which draws the route.
                routePlanSearch.drivingSearch(drivingRoutePlanOption);
            }


        } else {
            // The stations must be parsed before showStations, because it reads the stations list
            // and the centre fields filled here.
            loadStations(latLng);

            showStations();
        }
    }

    /**
     * Expects an object with a "data" array whose elements hold "entityid" and "imgurl". Empty
     * input is ignored, and so is any JSONException.
     */
    private void parseImageUrls(String json) {
        JSONArray array = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                array = JsonUtil.getJSONArray(jsonObject, "data");

                if (null != array && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = JsonUtil.getJSONObject(array, i);

                        if (null != object) {
                            String entityId = JsonUtil.getString(object, "entityid");

                            String url = JsonUtil.getString(object, "imgurl");
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /* 获取城市配货站信息 */
    private void loadStations(String json) {
        // Expected shape is {"data":[{distance, address, entityid, name, longitude, latitude,
        // telephone}], "longitude", "latitude", "tit"}. If the outer JSON fails to parse, array
        // stays null and no stations are added.
        JSONArray array = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                array = JsonUtil.getJSONArray(jsonObject, "data");

                String lng = JsonUtil.getString(jsonObject,  "longitude");

                String lat = JsonUtil.getString(jsonObject, "latitude");

                String tit = JsonUtil.getString(jsonObject, "tit");

                // "tit" is shown as the current city label.
                selectCityView.setText(tit);

                // The centre is set only when both coordinates are present, and they must be
                // numeric. Otherwise both stay 0 and showStations does not move the map.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    longitude = Double.parseDouble(lng);

                    latitude = Double.parseDouble(lat);
                }
            } catch (JSONException e) {
            }

            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = JsonUtil.getJSONObject(array, i);

                    if (null != object) {
                        String distance = JsonUtil.getString(object, "distance");

                        String address = JsonUtil.getString(object, "address");

                        String entityId = JsonUtil.getString(object, "entityid");

                        String name = JsonUtil.getString(object, "name");

                        String ln = JsonUtil.getString(object, "longitude");

                        String lt = JsonUtil.getString(object, "latitude");

                        String telephone = JsonUtil.getString(object, "telephone");

                        Station station = new Station();

                        station.setDistance(distance);

                        station.setAddress(address);
                        station.setEntityId(entityId);

                        station.setName(name);

                        station.setLongitude(ln);

                        station.setLatitude(lt);

                        station.setTelephone(telephone);

                        // Stations are appended, so calling this again adds duplicates to the
                        // list.
                        stations.add(station);
                    }
                }
            }
        }
    }

    /**
     * 在地图上显示配货站
     */
    private void showStations() {
        // 设置标记点击事件监听
        baiduMap.setOnMarkerClickListener(markerClickListener);
        // 先隐藏配货站信息布局
        stationInfoLayout.setVisibility(View.GONE);

        // A station with an empty latitude or longitude gets no marker but stays in the list.
        if (null != stations && !stations.isEmpty()) {
            for (Station station : stations) {
                if (null != station && !TextUtils.isEmpty(station.getLatitude()) && !TextUtils.isEmpty(station.getLongitude())) {
                    LatLng latLng = new LatLng(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));
                    // 添加标记
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(stationIcon);
                    Marker newMarker = (Marker) (baiduMap.addOverlay(markerOptions));
                    // 为标记绑定数据
                    Bundle bundle = new Bundle();
                    // The Station travels with its marker under "key", so a marker click can
                    // recover which station was tapped.
                    bundle.putSerializable("key", station);
                    newMarker.setExtraInfo(bundle);
                }
            }
            // Zero works as the "not parsed" value here. For example, latitude 30.2 and longitude
            // 120.1 centre the map there, and with mapScale 15 the map then zooms to level 15. At
            // 0, the camera is left where it is.
            if (latitude > 0 && longitude > 0) {
                LatLng latLng = new LatLng(latitude, longitude);
                if (null != latLng) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    if (mapScale > 0) {
                        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(mapScale);
                        baiduMap.setMapStatus(update);
                    }
                }
            }
        } else {
            showToast("没有配货站数据");
        }
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Fixes are delivered to locationListener, which stores them for route planning.
        // Coordinates come in gcj02 with addresses, using battery-saving mode.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

        // 设置返回的定位结果坐标系
        option.setCoorType("gcj02");

        // 设置需要地址信息
        option.setIsNeedAddress(true);


        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void initViews() {
        // 获取地图视图
        mapView = (MapView) findViewById(R.id.map);

        stationInfoLayout = (LinearLayout) findViewById(R.id.lay_station_info);

        stationDistanceView = (TextView) findViewById(R.id.tv_station_distance);
        stationNameView = (TextView) findViewById(R.id.tv_station_name);
        stationAddressView = (TextView) findViewById(R.id.tv_station_address);

        callPhoneLayout = (LinearLayout) findViewById(R.id.lay_call_phone);

        //路线规划
        routePlanLayout = (LinearLayout) findViewById(R.id.lay_routeplan);

        backButton = (Button) findViewById(R.id.btn_back);

        zoomBigView = (ImageView) findViewById(R.id.zoom_big);
        zoomSmallView = (ImageView) findViewById(R.id.zoom_small);

        baiduMap = mapView.getMap();

        selectMapOrAddLayout = (LinearLayout) findViewById(R.id.lay_select_map_or_add);
        callPhoneIcon = (ImageView) findViewById(R.id.iv_callphone);
        callPhoneText = (TextView) findViewById(R.id.tv_callphone);

        imageView = (ImageView) findViewById(R.id.iv_img);
        selectCityView = (TextView) findViewById(R.id.tv_select_city);


        //隐藏缩放按钮
        int count = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);


        // 禁用俯视手势
        UiSettings uiSettings = baiduMap.getUiSettings();
        // Turns off the tilt gesture so the map stays flat.
        uiSettings.setOverlookingGesturesEnabled(false);


    }

    /**
     * 定位监听,保存当前位置
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && null != mapView) {
                // Only positive coordinates are saved, which keeps the "-" separator the only one
                // in the stored string. Each fix overwrites the previous one.
                if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                    PrefsHelper.putString("latLng",location.getLatitude() + "-" + location.getLongitude());
                }
            }
        }


    }

    @Override
    protected void onPause() {
        // The MapView lifecycle must follow the Activity lifecycle, or the map keeps rendering
        // while the screen is paused.
        mapView.onPause();
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }


    /**
     * Location and search are stopped before the map is destroyed, so late callbacks find the map
     * still valid. Icons are recycled last.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        locationClient.stop();
        routePlanSearch.destroy();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();

        // 回收 bitmap 资源
        stationIcon.recycle();
        stationSelectedIcon.recycle();
    }

    /**
     * 标记点击事件监听器
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new StationMarkerClickListener(this);

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {


    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // The loading dialog is closed whatever the outcome, error results included.
        routeHelper.dismiss();
        // A null result, or any error code other than NO_ERROR, only shows the "no result" toast
        // and leaves the map as it was.
        if (null == drivingRouteResult || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果");
        } else {
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // Clearing removes the station markers, so only the route remains on the map.
                baiduMap.clear();
                // 隐藏配货站信息
                stationInfoLayout.setVisibility(View.GONE);
                List<DrivingRouteLine> drivingRouteLineList = drivingRouteResult.getRouteLines();
                if (null != drivingRouteLineList && !drivingRouteLineList.isEmpty()) {
                    // Only the first suggested route is drawn, and a line whose distance is not
                    // positive draws nothing.
                    DrivingRouteLine routeLine = drivingRouteLineList.get(0);

                    if (null != routeLine && routeLine.getDistance() > 0) {

                        RouteOverlay routeOverlay = new RouteOverlay(baiduMap);

                        // The route overlay takes over marker clicks from the station listener
                        // while the route is shown.
                        baiduMap.setOnMarkerClickListener(routeOverlay);

                        routeOverlay.setData(routeLine);


                        //给地图添加覆盖物
                        routeOverlay.addToMap();

                        // Moves and zooms the camera so the whole route fits on screen.
                        routeOverlay.zoomToSpan();
                    }
                }

            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of going through other handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        // Only Back is consumed; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
