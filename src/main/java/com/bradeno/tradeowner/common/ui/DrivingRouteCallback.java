/*
 * Handles a driving route search result for LbcBaiduMapActivity. A null or failed result closes
 * the loading dialog and shows a toast. A good result, once the station overlay is ready, removes
 * the station markers and info panel and takes the first route line. If that line has a positive
 * distance, it is drawn in blue at alpha 178 of 255. If it also has steps, the zoom panel shows a
 * distance summary with the intent's "vendor" extra, and the step list fills.
 */
package com.bradeno.tradeowner.common.ui;

import android.graphics.Color;
import android.view.View;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.map.listener.OnGetDrivingRouteResult;
import com.bradeno.tradeowner.lbc.route.RouteStepAdapter;

import java.util.List;

/**
 * 驾车路径规划回调处理。
 */
class DrivingRouteCallback extends OnGetDrivingRouteResult<DrivingRouteResult> {

	final LbcBaiduMapActivity activity;

	DrivingRouteCallback(LbcBaiduMapActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onResult(DrivingRouteResult result) {

		// The dialog is dismissed before any check so it closes on every outcome.
		activity.loadingDialog.dismiss();
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			activity.showToast("抱歉，未找到结果");
			return;
		}

		if (!activity.stationOverlay.isReady()) {
			return;
		}

		activity.stationOverlay.clearMarkers();
		activity.stationInfoLayout.setVisibility(View.GONE);

		List<DrivingRouteLine> routeLines = result.getRouteLines();
		if (routeLines == null || routeLines.isEmpty()) {
			return;
		}

		// Only the first route line is shown; the others are ignored.
		DrivingRouteLine line = routeLines.get(0);
		int distance = line.getDistance();
		if (distance > 0) {

			activity.stationOverlay.clearRoute();
			activity.stationOverlay.drawRoute(line,
					Color.argb(178, 0, 78, 255));

			List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();
			if (steps == null || steps.size() <= 0) {
				return;
			}

			activity.zoomLayout.setVisibility(View.VISIBLE);

			String vendor = activity.getIntent().getStringExtra("vendor");
			activity.routeDistance.setText(activity.getString(
					R.string.tip_driving_route, vendor,
					LbcBaiduMapActivity.formatDistance(distance)));

			RouteStepAdapter adapter = new RouteStepAdapter(activity, steps);
			activity.routeList.setAdapter(adapter);
		}
	}
}
