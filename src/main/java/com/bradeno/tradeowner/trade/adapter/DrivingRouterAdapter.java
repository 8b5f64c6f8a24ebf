/*
 * Shows the points of a shipment's route as a timeline list, one DriverRouter per row with its
 * address and a time formatted by DateAction.getFinalTime. The row at position 0 gets the progress
 * colour and the first icon, and every other row gets the content colour and the second icon.
 * Views are cached in a holder kept as the row's tag, and setRouters swaps the backing list.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.tradeowner.trade.entity.DriverRouter;

import java.util.List;

public class DrivingRouterAdapter extends BaseAdapter {

	private static class DrivingRouterViewHolder {
		public TextView routeDetail;
		public TextView routeDate;
		public ImageView routeIcon;
	}

	private List<DriverRouter> routers = null;
	private Context context = null;
	/**
	 * Colour resource ids, turned into colour values through the context on each bind.
	 */
	private static int progressColor = R.color.state_progress;
	private static int contentColor = R.color.goods_content_1;

	public DrivingRouterAdapter(Context context, List<DriverRouter> routers) {
		this.context = context;
		this.routers = routers;
	}

	public List<DriverRouter> getRouters() {
		return routers;
	}

	/**
	 * Replaces the list only; rows change once the caller notifies the adapter.
	 */
	public void setRouters(List<DriverRouter> routers) {
		this.routers = routers;
	}

	@Override
	public int getCount() {
		return routers.size();
	}

	@Override
	public Object getItem(int position) {
		return routers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrivingRouterViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the root layout params declared in the row layout are
			// not applied.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.drivingrouter, null);
			holder = new DrivingRouterViewHolder();
			holder.routeDetail = (TextView) convertView
					.findViewById(R.id.tv_routerdetail);
			holder.routeDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.routeIcon = (ImageView) convertView.findViewById(R.id.im_router);
			convertView.setTag(holder);
		} else {
			holder = (DrivingRouterViewHolder) convertView.getTag();
		}

		DriverRouter router = routers.get(position);
		// A null entry returns the row without binding any text, colour or icon.
		if (router != null) {
			// Position 0 is drawn as the current point of the route, all later positions as past
			// points.
			if (position == 0) {
				holder.routeDetail.setTextColor(context.getResources().getColor(
						progressColor));
				holder.routeIcon.setImageResource(R.drawable.trade_yundan1);
			} else {
				holder.routeDetail.setTextColor(context.getResources().getColor(
						contentColor));
				holder.routeIcon.setImageResource(R.drawable.trade_yundan2);
			}
			holder.routeDetail.setText(router.getAddress());
			holder.routeDate.setText(DateAction.getFinalTime(router
					.getRealtime()));
		}
		return convertView;
	}
}
