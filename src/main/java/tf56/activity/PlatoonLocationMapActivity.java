/*
 * Shows a driver's last known position on a Baidu map, along with name, plate, address and time
 * text. All of these come from intent extras. While it loads, a loading dialog is shown. If
 * "goLat" or "goLng" is missing or empty, a dialog that cannot be cancelled says the location is
 * lost and points the user back to the details screen; otherwise the map centres on the point and
 * a marker is placed there. The map view is told of every pause, resume and destroy, and the
 * marker icon is recycled only after the map has been destroyed.
 */
package tf56.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import tf56.util.LoadingDialogHelper;

public class PlatoonLocationMapActivity extends BaseActivity {
	private MapView mapView;
    BaiduMap baiduMap;
    Marker marker = null;
    private Button backButton = null;
	private TextView titleText = null;
	private TextView driverNameText = null;
	private TextView plateNumberText = null;
	private TextView driverAddrText = null;
	private TextView locationTimeText = null;
	private ImageView locationIcon = null;
	private ImageView closeIcon = null;
	/**
	 * Loaded from resources when the activity object is created, and recycled in onDestroy after
	 * the map that uses it is gone.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_choose);
    /**
     * Placeholders of three spaces are shown in each text field whose extra is missing or empty.
     */
    public String driverName = "   ";
    public String carNumber = "   ";
    public String address = "   ";
    public String locationTime = "   ";
    /**
     * Set only when both coordinates are present, so a non-null value here means showLocation can
     * run.
     */
    public String goLat = null;
    public String goLng = null;
    Dialog loseDialog = null;
     
    /**
     * Created with the activity and given loadCallback when shown.
     */
    protected LoadingDialogHelper progressHelper = new LoadingDialogHelper();
    private LoadingDialogHelper.DataCallback loadCallback = new LoadCallback(this);
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_location_map);
        initViews();
        mapView.showZoomControls(false);
        // The loading dialog stays up until showLocation dismisses it, or until coordinates are found missing.
        progressHelper.show(this, "正在加载...", loadCallback);
        Intent intent = getIntent();
        // Both coordinates must be non-empty. If only one is present, neither is stored and the
        // lost-location dialog is shown.
        if(TextUtils.isEmpty(intent.getStringExtra("goLat")) || TextUtils.isEmpty(intent.getStringExtra("goLng"))){
        	showLocationLost();
        }else{
        	this.goLat = intent.getStringExtra("goLat");
        	this.goLng = intent.getStringExtra("goLng");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("driverName"))){
            this.driverName = intent.getStringExtra("driverName");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("carNumber"))){
            this.carNumber = intent.getStringExtra("carNumber");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("locationTime"))){
            this.locationTime = intent.getStringExtra("locationTime");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("addr"))){
            this.address = intent.getStringExtra("addr");
        }
        titleText.setText("定位");
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        backButton.setOnClickListener(new MapBackClickListener(this));
        // Each path closes the loading dialog: showLocation dismisses it itself, and the
        // missing-coordinate path dismisses it here.
        if(goLat != null && goLng != null){
            showLocation(goLat, goLng);
        }else{
            progressHelper.dismiss();
        }
        // Filled in after the map setup, whether or not a location was found, so the text shows
        // even under the lost-location dialog.
        driverNameText.setText(this.driverName);
        plateNumberText.setText(this.carNumber);
        driverAddrText.setText(this.address);
        locationTimeText.setText(this.locationTime);
    }
	
	private void showLocationLost() {
		// Neither a back press nor a touch outside closes this dialog, so the user can only leave
		// through its one button's listener.
		loseDialog = new Dialog(this, R.style.pauseDialog);
		loseDialog.setCanceledOnTouchOutside(false);
		loseDialog.setCancelable(false);
		View loseView = LayoutInflater.from(this).inflate(R.layout.location_lose_dailog, null);
		loseDialog.setContentView(loseView);
		TextView downld = (TextView) loseView.findViewById(R.id.miui_downld);
		TextView details = (TextView) loseView.findViewById(R.id.miui_details);
		// The message scrolls inside its own view if it is longer than the view.
		details.setMovementMethod(ScrollingMovementMethod.getInstance());
		details.setText("您的网络不佳，获取不到司机位置，请返回详情界面！");
		downld.setOnClickListener(new DownloadClickListener(this));
		loseDialog.show();
	}
	
	private void showLocation(String lat, String lng) {
		baiduMap.setOnMarkerClickListener(this.markerClickListener);
		// Both strings must parse as doubles; text that is not a number throws
		// NumberFormatException.
		LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    	MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        // The zoom is set at once to 15.5, and then the centre moves to the point with animation.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo((float) 15.5));
        baiduMap.animateMapStatus(mapStatusUpdate);
        progressHelper.dismiss();
        MarkerOptions option = new MarkerOptions().position(point).icon(markerIcon);
        ((Marker) (baiduMap.addOverlay(option))).setExtraInfo(new Bundle());
        
	}
	
	private void initViews() {
        mapView = (MapView) findViewById(R.id.map);
        backButton = (Button) findViewById(R.id.bt_back);
    	titleText = (TextView) findViewById(R.id.tv_title);
    	driverNameText = (TextView) findViewById(R.id.tv_drivername);
    	plateNumberText = (TextView) findViewById(R.id.tv_platenumber);
    	driverAddrText = (TextView) findViewById(R.id.tv_driver_addr);
    	locationTimeText = (TextView) findViewById(R.id.tv_location_time);
        baiduMap = mapView.getMap();
	}
	
	/**
	 * 百度地图标记点击事件监听器
	 */
	private BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);
	
	@Override
	protected void onPause() {
		// The map view is paused before the superclass and resumed before it, following the map
		// SDK's lifecycle calls.
		mapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
    protected void onDestroy() {
        // The location layer is turned off before the map view is destroyed.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
        markerIcon.recycle();
    }

}
