/*
 * Binds one vehicle verification record to each list row. getView shows the plate, the labelled
 * engine and frame numbers and the date, then colours the result. It uses the match colour only
 * for the exact text 验证一致 and the mismatch colour for anything else.
 */
package com.bradeno.pratylibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * Description:车辆验证记录adapter
 */

public class VehicleAuthAdapter extends CommonAdapter<AuthRecordEntity> {


    /**
     * Kept to resolve colour resource ids when a row is bound.
     */
    private Context context;
    private static int colorMatched = ResourceIds.Color2.color_auth_match;
    private static int colorMismatched = ResourceIds.Color2.color_auth_mismatch;

    public VehicleAuthAdapter(Context context, List<AuthRecordEntity> mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.item_vehicle_auth_record;
    }


    @Override
    public View getView(int position, View convertView, CommonAdapter<AuthRecordEntity>.ViewHolder holder) {
        // All five ids must be present in the layout named by getLayoutId, since the holder
        // searches only that row.
        TextView tv_plateNum = (TextView) holder.findView(ResourceIds.Id.tv_plate_num);//车牌号
        TextView tv_is_match = (TextView) holder.findView(ResourceIds.Id.tv_is_match);//验证结果
        TextView tv_engineNum = (TextView) holder.findView(ResourceIds.Id.tv_engine_num);//发动机号
        TextView tv_frameNum = (TextView) holder.findView(ResourceIds.Id.tv_frame_num);//车架号
        TextView tv_auth_date = (TextView) holder.findView(ResourceIds.Id.tv_auth_date);//认证时间
        AuthRecordEntity item = getItem(position);

        tv_plateNum.setText(item.getCarplatenumber());
        // The labels say last six digits, but the values are shown as returned, with no trimming
        // here.
        tv_engineNum.setText("发动机后6位:" + item.getCarenginenumber());
        tv_frameNum.setText("车架号后6位:" + item.getCaridentcode());
        if (item != null && !TextUtils.isEmpty(item.getInputdate())) {
            // Needs at least 10 characters; only those are shown. An empty date clears the field.
            tv_auth_date.setText(item.getInputdate().substring(0, 10));
        } else {
            tv_auth_date.setText("");
        }
        // A null result falls to the mismatch colour, because equals is called on the literal.
        if ("验证一致".equals(item.getResult())) {
            tv_is_match.setTextColor(context.getResources().getColor(colorMatched));
        } else {
            tv_is_match.setTextColor(context.getResources().getColor(colorMismatched));
        }

        // Returns the same convertView the holder was built for.
        return convertView;
    }
}
