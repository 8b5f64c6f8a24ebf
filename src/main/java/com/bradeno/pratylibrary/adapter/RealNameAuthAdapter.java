/*
 * Binds one real-name verification record to each list row. getView fills in the name, the result
 * text, the ID-card number and the date, then colours the result. The match colour is used only
 * for the exact text 验证一致, and the mismatch colour for anything else, including null.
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
 * Description:实名认证记录adapter
 */
public class RealNameAuthAdapter extends CommonAdapter<AuthRecordEntity> {
    /**
     * Used only to resolve the two colour resource ids in getView.
     */
    private Context context;
    private static int colorMatched = ResourceIds.Color2.color_auth_match;
    private static int colorMismatched = ResourceIds.Color2.color_auth_mismatch;

    public RealNameAuthAdapter(Context context, List<AuthRecordEntity> mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.item_real_name_auth_record;
    }


    @Override
    public View getView(int position, View convertView, CommonAdapter<AuthRecordEntity>.ViewHolder holder) {
        TextView tv_realName = (TextView) holder.findView(ResourceIds.Id.tv_real_name);
        TextView tv_is_match = (TextView) holder.findView(ResourceIds.Id.tv_is_match);//验证结果
        TextView tv_idCard = (TextView) holder.findView(ResourceIds.Id.tv_id_card);//身份证
        TextView tv_auth_date = (TextView) holder.findView(ResourceIds.Id.tv_auth_date);//认证时间
        AuthRecordEntity item = getItem(position);

        // Unlike the driver-license and vehicle rows, this row also writes the result text itself
        // before colouring it.
        tv_realName.setText(item.getRealname());
        tv_is_match.setText(item.getResult());
        // equals is called on the literal, so a null result takes the mismatch colour instead of
        // throwing.
        if ("验证一致".equals(item.getResult())) {
            tv_is_match.setTextColor(context.getResources().getColor(colorMatched));
        } else {
            tv_is_match.setTextColor(context.getResources().getColor(colorMismatched));
        }
        // The certificate number is shown in full, exactly as returned.
        tv_idCard.setText(item.getCertificatenumber());
        if (item != null && !TextUtils.isEmpty(item.getInputdate())) {
            // Requires at least 10 characters and keeps only those. An empty date clears the field.
            tv_auth_date.setText(item.getInputdate().substring(0, 10));
        } else {
            tv_auth_date.setText("");
        }
        // Returns the convertView passed in, whose child views were just filled.
        return convertView;
    }
}
