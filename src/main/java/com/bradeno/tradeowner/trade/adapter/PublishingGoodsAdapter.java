/*
 * Binds GoodsTradeInfo items into item_publising_goods rows showing the address view, the expiry
 * time and the freight amount. Four buttons each get their own listener class, and all of them
 * call the ItemEditor kept here. Delete calls addItem, update calls removeItem, trade calls
 * addItemWithExtra with the raw amount string, and offline calls updateItem. Each call passes the
 * item's goods source id and getOnlycode() value.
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
import com.bradeno.tradeowner.trade.interf.ItemEditor;
import com.bradeno.tradeowner.trade.utils.TextFormatUtils;
import com.bradeno.tradeowner.trade.view.FromAndToAddressView;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class PublishingGoodsAdapter extends CommonAdapter<GoodsTradeInfo> {
    /**
     * Package-visible so the four button listeners can read it when a button is clicked; when it
     * is null, clicks do nothing.
     */
    ItemEditor listener;

    public PublishingGoodsAdapter(Context context, List<GoodsTradeInfo> list, ItemEditor listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_publising_goods;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder vh) {
        FromAndToAddressView addressView = vh.getView(R.id.view_address);
        TextView tv_expire_time = vh.getView(R.id.tv_expire_time);
        Button btn_delete = vh.getView(R.id.btn_delete);
        Button btn_update = vh.getView(R.id.btn_update);
        Button btn_trade = vh.getView(R.id.btn_trade);
        Button btn_trade_offline = vh.getView(R.id.btn_trade_offline);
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
            // Each bind attaches new listeners bound to this item, so reused buttons never act on
            // an earlier item.
            btn_delete.setOnClickListener(new PublishingDeleteListener(this, info));
            btn_update.setOnClickListener(new PublishingUpdateListener(this, info));
            btn_trade.setOnClickListener(new PublishingTradeListener(this, info));
            btn_trade_offline.setOnClickListener(new PublishingOfflineListener(this, info));

        }
        return convertView;
    }

}
