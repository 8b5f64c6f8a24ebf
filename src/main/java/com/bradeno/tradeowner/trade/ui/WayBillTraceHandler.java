/*
 * Draws a vehicle's route on the trace screen's map from messages posted to the activity handler.
 * Message 1 carries the JSON reply as a String. On "success" its data is parsed with Gson into
 * DriverRouter points appended to activity.routers, then markers and a polyline are drawn and the
 * camera moved. Otherwise the server msg is toasted. Route coordinates are converted with
 * CoordinateUtil.toBd09, matching currentLatLng from WayBillTraceLocationListener.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.map.convert.CoordinateUtil;
import com.bradeno.map.entity.SimpleOverlay;
import com.bradeno.tradeowner.common.util.DensityUtil;
import com.bradeno.tradeowner.trade.entity.DriverRouter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class WayBillTraceHandler extends Handler {
    final WayBillTraceActivity activity;

    WayBillTraceHandler(WayBillTraceActivity activity) {
        super();
        this.activity = activity;
    }

    // what 1: trace points received; what 10: trace status checked, load the trace
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.dismissProgressDialog();
            // msg.obj must be the String reply posted by WayBillTraceCallback or
            // WayBillTraceRouteCallback. Another type would fail this cast.
            JSONObject json = JsonUtil.convertJsonObj((String) msg.obj);
            String result = JsonUtil.getStr(json, "result");
            String message = JsonUtil.getStr(json, "msg");
            List<DriverRouter> routerList = new ArrayList<DriverRouter>();
            // Any result other than exactly "success", including a missing one, toasts msg and
            // draws nothing.
            if (result == null || !"success".equals(result)) {
                activity.showToast(message);
            } else {
                String data = JsonUtil.getStr(json, "data");
                // The token supplies the full List<DriverRouter> type to Gson, which a plain List
                // class literal cannot carry.
                Type listType = new DriverRouterListToken(this).getType();
                routerList = activity.gson.fromJson(data, listType);
                // Gson returns null for a null data string, hence the check before addAll.
                if (routerList != null) {
                    // Points are appended, not replaced. WayBillTraceRefreshListener clears
                    // routers before a reload so old points are not drawn again.
                    activity.routers.addAll(routerList);
                }
                if (activity.routers == null) {
                    activity.showToast("该车辆暂无行驶轨迹");
                } else {
                    int size = activity.routers.size();
                    // With no points but a known location, only an end marker at currentLatLng is
                    // placed at zoom 7.5. The "no trace" toast in the else branch below still
                    // shows.
                    if (size == 0 && activity.currentLatLng != null) {
                        activity.traceMap.addOverlay(
                                new SimpleOverlay(activity.currentLatLng, R.drawable.waybill_endtrace));
                        activity.traceMap.moveTo(activity.currentLatLng, 7.5f);
                    }

                    if (size > 0) {
                        // Route coordinates arrive as strings and AppUtil.strToDouble turns them
                        // into doubles before conversion. The first point gets the start marker
                        // and the camera.
                        LatLng start = CoordinateUtil.toBd09(new LatLng(
                                AppUtil.strToDouble(activity.routers.get(0).getLatitude()),
                                AppUtil.strToDouble(activity.routers.get(0).getLongitude())));
                        activity.traceMap.addOverlay(
                                new SimpleOverlay(start, R.drawable.waybill_starttrace));
                        activity.traceMap.moveTo(start, 7.5f);
                        LatLng end = CoordinateUtil.toBd09(new LatLng(
                                AppUtil.strToDouble(activity.routers.get(size - 1).getLatitude()),
                                AppUtil.strToDouble(activity.routers.get(size - 1).getLongitude())));
                        // isLoading is set by WayBillTraceStatusCallback. When true, the last
                        // point gets the end marker. When false, the last point is marked as the
                        // current position, and currentLatLng, if known, gets the end marker.
                        if (activity.isLoading) {
                            activity.traceMap.addOverlay(
                                    new SimpleOverlay(end, R.drawable.waybill_endtrace));
                            activity.traceMap.moveTo(end, 7.5f);
                        } else {
                            if (activity.currentLatLng != null) {
                                activity.traceMap.addOverlay(
                                        new SimpleOverlay(activity.currentLatLng,
                                                R.drawable.waybill_endtrace));
                            }
                            activity.traceMap.addOverlay(
                                    new SimpleOverlay(end, R.drawable.waybill_currentposition));
                            activity.traceMap.moveTo(end, 7.5f);
                        }

                        // A polyline needs at least two points, so a single point gets markers
                        // only.
                        if (size >= 2) {
                            List<LatLng> points = new ArrayList<LatLng>();
                            int index = 0;
                            // Walks index 0 to size - 1, like a for loop, converting each point
                            // the same way as the markers.
                            do {
                                if (index >= size) {
                                    break;
                                }

                                points.add(
                                        CoordinateUtil.toBd09(new LatLng(
                                                AppUtil.strToDouble(
                                                        activity.routers.get(index).getLatitude()),
                                                AppUtil.strToDouble(
                                                        activity.routers.get(index).getLongitude()))));
                                ++index;
                            } while (true);

                            // The colour is a packed int, and 1 dp is converted to pixels so the
                            // line has the same width on any screen density.
                            activity.traceMap.addPolyline(points, -1442840321,
                                    DensityUtil.dipToPx(activity, 1f), true);
                        }
                    } else {
                        activity.showToast("该车辆暂无行驶轨迹");
                    }
                }
            }
        }
        // Message 10 comes from WayBillTraceStatusCallback after the status check and starts the
        // trace load.
        if (10 == msg.what) {
            activity.loadTraceByParty();
        }
    }
}
