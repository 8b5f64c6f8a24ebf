// Stand-in for the vendor map SDK's search (com.baidu.mapapi.search), outside code that can't be had.
// No geo-coding service can be asked: the address is looked up with the device's own geocoder
// (android.location.Geocoder, with the context given to SDKInitializer) and the answer is delivered
// on the main thread in the map's BD-09 coordinates.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        if (option == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onGetGeoCodeResult(lookup(option));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    private static GeoCodeResult lookup(GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        Context context = SDKInitializer.getContext();
        String name = (option.city == null ? "" : option.city) + (option.address == null ? "" : option.address);
        if (context == null || name.length() == 0) {
            return result;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocationName(name, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).hasLatitude()
                    && addresses.get(0).hasLongitude()) {
                Address address = addresses.get(0);
                result.location = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                        .coord(new LatLng(address.getLatitude(), address.getLongitude())).convert();
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        } catch (Exception e) {
            // the device could not look the address up: not found
        }
        return result;
    }
}
