// Stand-in for the vendor location SDK (com.baidu.location), outside code that can't be had.
// The fix comes from the device: android.location.LocationManager's last known location of the
// providers the mode allows (gps for Device_Sensors, network for Battery_Saving, both for
// Hight_Accuracy), converted to the option's coordinate type. With needAddress the device's
// android.location.Geocoder gives the address. Listeners get each fix on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locateTask);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    /** 0 when a fix was asked for, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
        return 0;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            result.locTypeDescription = "no location service on this device";
            return result;
        }
        Location fix = null;
        try {
            if (option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (fix == null && option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            result.locType = BDLocation.TypeServerError;
            result.locTypeDescription = "location permission not granted";
            return result;
        }
        if (fix == null) {
            result.locTypeDescription = "no location fix available";
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.locTypeDescription = "location ok";
        LatLng point = convert(new LatLng(fix.getLatitude(), fix.getLongitude()));
        result.latitude = point.latitude;
        result.longitude = point.longitude;
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis()));
        if (option.needAddress) {
            fillAddress(result, fix);
        }
        return result;
    }

    private LatLng convert(LatLng wgs) {
        String type = option.coorType == null ? "" : option.coorType.toLowerCase(Locale.US);
        if (!type.startsWith("gcj02") && !type.startsWith("bd09")) {
            return wgs;
        }
        LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs).convert();
        if (type.startsWith("bd09")) {
            return bd;
        }
        // BD-09 back to GCJ-02
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    private void fillAddress(BDLocation result, Location fix) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                result.province = address.getAdminArea();
                result.city = address.getLocality();
                result.district = address.getSubLocality();
                result.street = address.getThoroughfare();
                result.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
            }
        } catch (Exception e) {
            // the device could not name the place: the fix goes out without an address
        }
    }
}
