/*
 * Bridges callers and LocationService: start, stop and setInterval send intents through
 * startService, and a local broadcast receiver turns the service's success and error broadcasts
 * into LocationInfo objects or messages for every registered listener. The single instance comes
 * from getInstance(). init must supply a context before the other calls, because they build
 * intents and reach LocalBroadcastManager through it. Results arrive only while the receiver is
 * registered, between start or setInterval and stop.
 */
package com.bradeno.map.gpsapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.serivce.LocationService;

import java.util.ArrayList;

public class LocationManager implements LocationController {

	class LocationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// These are read before the action check because both branches use the location type
			// and the Baidu location extra.
			int locType = intent.getIntExtra("locationType", 0);
			Parcelable bdLocation = intent.getParcelableExtra("locationData_bd");

			if("com.bradeno.map.service.location".equals(action)) {
				Parcelable locationData = intent.getParcelableExtra("locationData");
				LocationInfo info = new LocationInfo();

				if(bdLocation instanceof BDLocation) {
					BDLocation mLocation = (BDLocation) bdLocation;
					info.setDatetime(mLocation.getTime());
					info.setAddress(mLocation.getAddrStr());
				}
				if(locationData instanceof LatLng) {
					info.setLatitude(((LatLng) locationData).latitude);
					info.setLongitude(((LatLng) locationData).longitude);

				}

				// Type 61 becomes mode "1" and 66 becomes "2". Any other value becomes "3",
				// including the default 0 when the extra is absent.
				info.setMode(locType == 61 ? "1" : locType == 66 ? "2" : "3");

				notifyListeners(true, info, 0, null);
			} else if("com.bradeno.map.service.location.exception".equals(action)) {
				String msg = "";
				if(bdLocation instanceof BDLocation) {
					msg = ((BDLocation) bdLocation).getLocTypeDescription();
				}
				// Falls back to a permission message when no Baidu location arrived or its
				// description is empty; the location type is passed on as the error code.
				if(TextUtils.isEmpty(msg)) {
					msg = "你关闭了访问定位的权限，请在系统中打开";
				}
				notifyListeners(false, null, locType, msg);
			}
		}
	}

	private Context context;

	private LocationReceiver receiver;

	private IntentFilter filter;

	private static ArrayList<LocationListener> listeners = new ArrayList<>();

	private byte[] lock = new byte[0];

	/**
	 * Measured in seconds: setInterval rejects values under 60, and the default is 20 × 60 = 1200.
	 */
	private int interval = 20 * 60; // 默认20分钟刷新一次

	public void addListener(LocationListener listener) {
		synchronized (lock) {
			// Duplicates by equals are ignored, so a listener registered twice is notified only
			// once.
			if(!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(LocationListener listener) {
		synchronized (lock) {
			listeners.remove(listener);
		}
	}

	private void notifyListeners(boolean success, LocationInfo info, int errorCode, String errorMsg) {
		synchronized (lock) {
			// Callbacks run while the lock is held. A callback must not add or remove listeners,
			// because that changes the list during this iteration.
			for(LocationListener listener : listeners) {
				if(success) {
					listener.onLocationUpdate(info);
				} else {
					listener.onLocationError(errorCode, errorMsg);
				}
			}
		}
	}

	private static class SingletonHolder {
		public static LocationManager INSTANCE = new LocationManager();
	}

	public static LocationManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private LocationManager() {
		filter = new IntentFilter();
		filter.addAction("com.bradeno.map.service.location");
		filter.addAction("com.bradeno.map.service.location.exception");
	}

	@Override
	public void init(Context context) {
		this.context = context;
	}

	@Override
	public void start() {
		Intent intent = new Intent(context, LocationService.class);
		registerLocationReceiver();
		try {
			// Start failures are reported to listeners as an error.
			context.startService(intent);
		} catch (Exception e) {
			notifyListeners(false, null, 0, e.toString());
		}
	}

	@Override
	public void stop() {
		Intent intent = new Intent(context, LocationService.class);
		intent.putExtra("isClose", true);
		// The receiver is removed before the close request is sent, so broadcasts arriving
		// afterwards reach no listener.
		unregisterLocationReceiver();
		try {
			context.startService(intent);
		} catch (Exception e) {
		}
	}

	private void registerLocationReceiver() {
		// The null check makes registration idempotent, since both start and setInterval call this
		// method.
		if(receiver == null) {
			receiver = new LocationReceiver();
			LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
		}
	}

	private void unregisterLocationReceiver() {
		if(receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void setInterval(int interval) {
		// Values below 60 are ignored and the old interval stays. For example, 300 registers the
		// receiver and sends interval 300 with isLoop set.
		if(interval >= 60) {
			registerLocationReceiver();
			this.interval = interval;
			Intent intent = new Intent(context, LocationService.class);
			intent.putExtra("interval", this.interval);
			intent.putExtra("isLoop", true);
			try {
				context.startService(intent);
			} catch (Exception e) {
				notifyListeners(false, null, 0, e.toString());
			}
		}
	}

	@Override
	public void setLoopInterval(int interval) {
		setInterval(interval);
	}

}
