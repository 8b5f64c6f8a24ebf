/*
 * Renders a schedule of RadioEntity programs. Each row shows the program name, an anchor name when
 * one is present, and a start-end time, then takes one of three styles from the status string.
 * Aired ("已播") rows get the played tag and program_played colours, and live ("直播中") rows get the
 * live indicator plus either a spinner or a load icon. Any other status is styled as upcoming.
 * setDownloadState switches the live row between spinner and icon, and the change appears the next
 * time getView runs.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.ViewUtils;
import com.bradeno.res.R;
import com.bradeno.square.entity.RadioEntity;

import java.util.List;

/**
 * 
 * 广电号当前栏目列表
 * 
 */
public class ProgramListAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getView see any change the caller makes to this list.
     */
    private List<RadioEntity> programs;
    private LayoutInflater inflater;
    private Context context;

    public ProgramListAdapter(Context context, List<RadioEntity> programs) {
        this.inflater = LayoutInflater.from(context);
        this.programs = programs;
        this.context = context;
    }

    /**
     * 状态为 1 时直播中的节目显示加载进度条
     */
    private int downloadState = 0;

    /**
     * Only the live branch of getView reads this, and nothing is redrawn until the list rebinds
     * its rows.
     */
    public void setDownloadState(int state) {
        this.downloadState = state;
    }

    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public Object getItem(int position) {
        return getProgram(position);
    }

    public RadioEntity getProgram(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching lets the row's root layout params be
            // resolved while ListView adds the view itself.
            convertView = this.inflater.inflate(R.layout.item_program, parent, false);
        }
        TextView name = (TextView) ViewUtils.findView(convertView, R.id.tv_program_name);
        TextView anchorname = (TextView) ViewUtils.findView(convertView, R.id.tv_anchor_name);
        TextView playtime = (TextView) ViewUtils.findView(convertView, R.id.tv_play_time);
        RelativeLayout livingIcon = (RelativeLayout) ViewUtils.findView(convertView, R.id.rl_living);
        TextView playedTag = (TextView) ViewUtils.findView(convertView, R.id.tv_played);
        ProgressBar loadingBar = (ProgressBar) ViewUtils.findView(convertView, R.id.pb_loading);
        ImageView loadIcon = (ImageView) ViewUtils.findView(convertView, R.id.iv_load);

        RadioEntity program = getProgram(position);
        name.setText(program.getProgramname());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the anchor label.
        if (!TextUtils.isEmpty(program.getAnchorname())) {
            anchorname.setVisibility(View.VISIBLE);
            anchorname.setText(program.getAnchorname());
        } else {
            anchorname.setVisibility(View.GONE);
        }

        // A start of "08:00" and an end of "09:00" give "08:00-09:00".
        playtime.setText(program.getStarttime() + "-" + program.getEndtime());

        // The constant is on the left, so a null status doesn't throw and falls through to the
        // upcoming branch.
        if ("已播".equals(program.getStatus())) {
            playedTag.setVisibility(View.VISIBLE);
            livingIcon.setVisibility(View.INVISIBLE);
            name.setTextColor(context.getResources().getColor(R.color.program_played));
            anchorname.setTextColor(context.getResources().getColor(R.color.program_played));
            playtime.setTextColor(context.getResources().getColor(R.color.program_played));
            playedTag.setTextColor(context.getResources().getColor(R.color.program_played));
        } else if ("直播中".equals(program.getStatus())) {
            playedTag.setVisibility(View.GONE);
            livingIcon.setVisibility(View.VISIBLE);

            name.setTextColor(context.getResources().getColor(R.color.program_living));
            anchorname.setTextColor(context.getResources().getColor(R.color.program_living));
            playtime.setTextColor(context.getResources().getColor(R.color.program_living));
            // A state of 1 swaps the load icon for the spinner; any other value shows the icon.
            if (downloadState == 1) {
                loadIcon.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                loadingBar.setVisibility(View.GONE);
                loadIcon.setVisibility(View.VISIBLE);
            }
        } else {// 未播
            playedTag.setVisibility(View.GONE);
            livingIcon.setVisibility(View.INVISIBLE);

            name.setTextColor(context.getResources().getColor(R.color.program_upcoming));
            anchorname.setTextColor(context.getResources().getColor(R.color.program_upcoming));
            playtime.setTextColor(context.getResources().getColor(R.color.program_upcoming));
            playedTag.setTextColor(context.getResources().getColor(R.color.program_upcoming));
        }

        return convertView;
    }

}
