/*
 * Binds GoodsTradeInfo items into item_published_goods_record rows. Each row shows a
 * FromAndToAddressView (origin and destination city and region plus the goods text), the expiry
 * time, the freight amount and two buttons. The delete button reports through
 * PublishedDeleteListener and the republish button through PublishedRepublishListener. Both
 * listeners call the KeyValueListener kept here.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;
import com.bradeno.tradeowner.trade.interf.KeyValueListener;
import com.bradeno.tradeowner.trade.utils.TextFormatUtils;
import com.bradeno.tradeowner.trade.view.FromAndToAddressView;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class PublishedGoodsAdapter extends CommonAdapter<GoodsTradeInfo> {
    /**
     * Package-visible so both click listeners can read it when a button is clicked; null means
     * clicks are ignored.
     */
    KeyValueListener listener;

    public PublishedGoodsAdapter(Context context, List<GoodsTradeInfo> list, KeyValueListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_published_goods_record;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder vh) {
        FromAndToAddressView addressView = vh.getView(R.id.view_address);
        TextView tv_expire_time = vh.getView(R.id.tv_expire_time);
        Button btn_republish = vh.getView(R.id.btn_republish);
        Button btn_delete = vh.getView(R.id.btn_delete);
        TextView tv_transportamount = vh.getView(R.id.tv_transportamount);

        GoodsTradeInfo info = getItem(position);
        // These address-view layout settings run before the null check, so every row gets them.
        addressView.setAreaTopMargin(0);
        addressView.setRootPadding(0);
        addressView.setToGravityStart();
        if (info != null) {
            addressView.setFromCity(info.getFromcity());
            addressView.setFromArea(info.getFromregion());
            addressView.setToCity(info.getTocity());
            addressView.setToArea(info.getToregion());
            addressView.setSingleTag(info.getGoodsMsg());
            tv_expire_time.setText(info.getExpireTime());
            String transportamount = info.getTransportamount();
            //运费不小于0时显示金额，否则显示双方协商
                if (!TextUtils.isEmpty(transportamount)) {
                    double transportamount1 = AppUtil.strToDouble(transportamount);
                    if (transportamount1 >= 0) {
                        tv_transportamount.setText("￥" + TextFormatUtils.formatMoney(transportamount1));
                        tv_transportamount.setTextColor(context.getResources().getColor(R.color.trade_color_ff553c));
                    } else {
                        tv_transportamount.setText("双方协商");
                        tv_transportamount.setTextColor(context.getResources().getColor(R.color.color_20304b));
                    }
                } else {
                    tv_transportamount.setText("双方协商");
                    tv_transportamount.setTextColor(context.getResources().getColor(R.color.color_20304b));
                }
            // Listeners are recreated on each bind so reused buttons act on the item now at this
            // position.
            btn_delete.setOnClickListener(new PublishedDeleteListener(this, info));
            btn_republish.setOnClickListener(new PublishedRepublishListener(this, info));
        }
        return convertView;
    }
}
