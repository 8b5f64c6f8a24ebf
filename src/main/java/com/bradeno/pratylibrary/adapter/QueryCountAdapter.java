/*
 * Binds one query-count package entry to each list row: package amount, type, remaining count and
 * end date. It uses the row layout named by getLayoutId. The end date is shown as the first ten
 * characters of invaliddate behind a label.
 */
package com.bradeno.pratylibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.QueryCountDetailEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * Description:查询次数套餐类别的adapter
 */
public class QueryCountAdapter extends CommonAdapter<QueryCountDetailEntity> {
    /**
     * Stored at construction; getView below never reads it.
     */
    private Context context;

    public QueryCountAdapter(Context context, List<QueryCountDetailEntity> mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.item_query_count_detail;
    }


    @Override
    public View getView(int position, View convertView, CommonAdapter<QueryCountDetailEntity>.ViewHolder holder) {
        TextView tv_packageCount = (TextView) holder.findView(ResourceIds.Id.tv_package_count);//套餐数量
        TextView tv_packageType = (TextView) holder.findView(ResourceIds.Id.tv_package_type);//套餐类型
        TextView tv_remainingQueryCount = (TextView) holder.findView(ResourceIds.Id.tv_remaining_count);//剩余查询次数
        TextView tv_endTime = (TextView) holder.findView(ResourceIds.Id.tv_end_time);//截止时间
        QueryCountDetailEntity item = getItem(position);

        // The limit and the type are shown as returned, with no label, unlike the remaining count
        // below.
        tv_packageCount.setText(item.getLimitnumber());
        tv_packageType.setText(item.getType());
        tv_remainingQueryCount.setText("剩余查询次数:" + item.getRemainnumber());
        // A null or empty invaliddate leaves the end-time text as it was. A non-empty one must
        // have at least ten characters: a 19-character value shows its first 10.
        if (item != null && !TextUtils.isEmpty(item.getInvaliddate())) {
            tv_endTime.setText("截止时间:" + item.getInvaliddate().substring(0, 10));
        }
        return convertView;
    }
}
