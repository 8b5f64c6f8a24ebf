/*
 * Backs a list of driving-route steps from the Baidu map SDK. Each row shows the step's
 * instruction text, an icon chosen by searching that text for direction words, and a divider that
 * is hidden on the last row. Rows are recycled through a view holder kept in the view's tag. The
 * adapter keeps the caller's list itself, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.bradeno.tradeowner.lbc.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.galdezo.chlogistics.phone.R;

import java.util.List;

public class RouteStepAdapter extends BaseAdapter {
    private Context context = null;
    private List<DrivingStep> steps = null;

    public RouteStepAdapter(Context context, List<DrivingStep> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        // steps must not be null, because this method and getView dereference it directly.
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteStepViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.lbc_router_item, null);
            viewHolder = new RouteStepViewHolder();
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.route_guide);
            viewHolder.descriptionView = (TextView) convertView
                    .findViewById(R.id.route_description);
            viewHolder.dividerView = convertView.findViewById(R.id.divider);
            // The holder goes into the tag so recycled rows skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RouteStepViewHolder) convertView.getTag();
        }
        DrivingStep driverStep = steps.get(position);
        driverStep.getDirection();
        String desc = driverStep.getInstructions();
        viewHolder.descriptionView.setText(desc);

        // The checks run in order and the first match wins. For example, text containing both a
        // right-turn word and a destination word gets the right arrow, not the end icon. Text with
        // none of the listed words gets the straight-ahead icon.
        if (desc.contains("右转") || desc.contains("向右") || desc.contains("靠右")) {
            viewHolder.iconView.setImageResource(R.drawable.lbc_toright);
        } else if (desc.contains("左转") || desc.contains("向左")
                || desc.contains("靠左")) {
            viewHolder.iconView.setImageResource(R.drawable.lbc_toleft);
        } else if (desc.contains("终点") || desc.contains("目的地")) {
            viewHolder.iconView.setImageResource(R.drawable.lbc_end);
        } else if (desc.contains("掉头") || desc.contains("调头")) {
            viewHolder.iconView.setImageResource(R.drawable.lbc_turnover);
        } else if (desc.contains("直行")) {
            viewHolder.iconView.setImageResource(R.drawable.lbc_gostreight);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.lbc_gostreight);
        }

        // Every other row must set its divider visible again, because a recycled view may still
        // carry GONE from an earlier last row.
        if (position == steps.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private static class RouteStepViewHolder {
        ImageView iconView;
        TextView descriptionView;
        View dividerView;
    }
}
