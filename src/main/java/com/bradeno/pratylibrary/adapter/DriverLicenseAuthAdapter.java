/*
 * Binds one driver-license verification record to each list row. getLayoutId names the row layout,
 * and getView looks up that layout's views through the holder and fills in the archive number,
 * permitted vehicle class, license number and date. It then colours the result field: the match
 * colour only when the result text equals the exact string 验证一致, and the mismatch colour for
 * anything else.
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
 * Description:驾驶证认证记录adapter
 */
public class DriverLicenseAuthAdapter extends CommonAdapter<AuthRecordEntity> {
    /**
     * Kept so getView can turn the colour resource ids into colour values.
     */
    private Context context;
    /**
     * Static resource ids shared by every instance, resolved through the context each time a row
     * is bound.
     */
    private static int colorMatched = ResourceIds.Color2.color_auth_match;
    private static int colorMismatched = ResourceIds.Color2.color_auth_mismatch;

    public DriverLicenseAuthAdapter(Context context, List<AuthRecordEntity> mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.item_driver_license_auth_record;
    }


    @Override
    public View getView(int position, View convertView, CommonAdapter<AuthRecordEntity>.ViewHolder holder) {
        // Each id must exist in the layout named by getLayoutId, because the holder only looks up
        // views inside that row.
        TextView tv_archivesNum = (TextView) holder.findView(ResourceIds.Id.tv_archives_num);//档案编号
        TextView tv_carType = (TextView) holder.findView(ResourceIds.Id.tv_car_type);//准驾车型
        TextView tv_is_match = (TextView) holder.findView(ResourceIds.Id.tv_is_match);//验证结果
        TextView tv_licenseNum = (TextView) holder.findView(ResourceIds.Id.tv_license_num);//驾驶证号
        TextView tv_auth_date = (TextView) holder.findView(ResourceIds.Id.tv_auth_date);//认证时间
        AuthRecordEntity item = getItem(position);

        // String concatenation prints a null file number as the text null after the label, rather
        // than throwing.
        tv_archivesNum.setText("档案编号:" + item.getDrivinglicensefilenumber());
        tv_licenseNum.setText(item.getDrivinglicensenumber());
        tv_carType.setText("准驾车型:" + item.getAlloweddrivecartype());
        if (item != null && !TextUtils.isEmpty(item.getInputdate())) {
            // Shows the first 10 characters of inputdate, so a non-empty value must have at least
            // 10. An empty date clears the field.
            tv_auth_date.setText(item.getInputdate().substring(0, 10));
        } else {
            tv_auth_date.setText("");
        }
        // Calling equals on the literal lets a null result fall through to the mismatch colour
        // without an exception.
        if ("验证一致".equals(item.getResult())) {
            tv_is_match.setTextColor(context.getResources().getColor(colorMatched));
        } else {
            tv_is_match.setTextColor(context.getResources().getColor(colorMismatched));
        }
        // Returns the convertView passed in, the row the holder's views belong to.
        return convertView;
    }
}
