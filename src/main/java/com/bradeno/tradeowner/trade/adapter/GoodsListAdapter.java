/*
 * Binds goods-source rows: sender name and avatar, from/to city and region, address, publish time,
 * a flow of description tags, credit icons, a badge and a call button. Each bind clears and
 * rebuilds the tag flow and the credit icon row, so recycled rows never keep a previous item's
 * children. The call button's tag carries one or two phone numbers. Its GoodsCallListener forwards
 * them with sender details to the TradeEventListener given at construction.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesCbcUtils;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.common.util.DensityUtil;
import com.bradeno.tradeowner.common.view.XFlowLayout;
import com.bradeno.tradeowner.trade.interf.TradeEventListener;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;

import java.util.List;

/**
 * 源头部 货源列表 适配器
 */
public class GoodsListAdapter extends BaseListAdapter<GoodsInfo> {

    private Context context;
    /**
     * Text colours for the first and second description tags; tags after those keep white text and
     * get no background resource.
     */
    private static int colorA = R.color.color_3c6ed1;
    private static int colorB = R.color.color_0b8d8d;
    TradeEventListener listener;

    public GoodsListAdapter(Context context, List<GoodsInfo> list, TradeEventListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trade_fragment_goods_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        return bindView(position, convertView, holder);
    }

    public View bindView(int position, View convertView, ViewHolder holder) {

        TextView name = (TextView) holder.findViewById(R.id.driver_name);
        TextView citya = (TextView) holder.findViewById(R.id.tv_from_city);
        TextView areaa = (TextView) holder.findViewById(R.id.tv_from_area);
        TextView cityb = (TextView) holder.findViewById(R.id.tv_to_city);
        TextView areab = (TextView) holder.findViewById(R.id.tv_to_area);
        TextView address = (TextView) holder.findViewById(R.id.tv_address);
        TextView time = (TextView) holder.findViewById(R.id.tv_time);
        ImageView call = (ImageView) holder.findViewById(R.id.tv_call);

        ImageView fangxin = (ImageView) holder.findViewById(R.id.fangxin);
        LinearLayout chengxin = (LinearLayout) holder.findViewById(R.id.linear_chengxin);
        SimpleDraweeView leader = (SimpleDraweeView) holder.findViewById(R.id.partyicon);
        GenericDraweeHierarchy hierarchy = leader.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading));
        hierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
        // A square avatar with 2dp corner rounding, unlike the circular one in driver search.
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(false).setCornersRadius(ScreenUtil.dp2px(context, 2.0F)));

        final XFlowLayout mFlowLayout = (XFlowLayout) holder.findViewById(R.id.ll_descriptions);
        // The flow is emptied before the item is checked. A null item therefore leaves it empty,
        // while the other fields keep recycled values.
        mFlowLayout.setVisibility(View.VISIBLE);
        mFlowLayout.removeAllViews();

        GoodsInfo bean = getItem(position);
        if (bean != null) {
            //去掉加密
            String telephone = DesCbcUtils.decrypt(bean.getTrademobilenumber(), DesCbcUtils.key);
            String tradetelephone = bean.getTradetelephonenumber();
            String tradeaddress = bean.getTradeaddress();
            String headimgurl = bean.getHeadimgurl();
            String credittype = bean.getCredittype();
            String creditlevel = bean.getCreditlevel();
            String partytype = bean.getPartytype();
            name.setText(bean.getFromrealname());
            citya.setText(bean.getFromcity());
            areaa.setText(bean.getFromregion());
            cityb.setText(bean.getTocity());
            areab.setText(bean.getToregion());

            // Both branches set all four route views, so a recycled row never keeps the other
            // colour.
            if (bean.isColorChanged()) {
                citya.setTextColor(context.getResources().getColor(R.color.goods_content_1));
                areaa.setTextColor(context.getResources().getColor(R.color.goods_content_1));
                cityb.setTextColor(context.getResources().getColor(R.color.goods_content_1));
                areab.setTextColor(context.getResources().getColor(R.color.goods_content_1));
            } else {
                citya.setTextColor(Color.BLACK);
                areaa.setTextColor(Color.BLACK);
                cityb.setTextColor(Color.BLACK);
                areab.setTextColor(Color.BLACK);
            }

            String mGoodsInfo = bean.getGoodsinfo();
            String mCarInfo = bean.getCarstructrequire();
            String mDescription = bean.getDescription();

            // Builds one string from goods info, car requirement and description. Goods and car
            // are joined with a full-width comma, and the description follows after ';'. An empty
            // leading part adds no separator. For example, goods "G", no car and description
            // "D1;D2" give "G;D1;D2", which splits into three tags; goods "G" with car "C" gives
            // the single tag "G，C".
            mGoodsInfo = TextUtils.isEmpty(mGoodsInfo) ? null : mGoodsInfo;
            mGoodsInfo = TextUtils.isEmpty(mCarInfo) ? mGoodsInfo : (mGoodsInfo == null ? mCarInfo : mGoodsInfo + "，" + mCarInfo);
            mGoodsInfo = TextUtils.isEmpty(mDescription) ? mGoodsInfo : (mGoodsInfo == null ? mDescription : mGoodsInfo + ";" + mDescription);

            if (!TextUtils.isEmpty(mGoodsInfo)) {
                String des[] = mGoodsInfo.split(";");
                if (des != null && des.length > 0) {
                    int size = des.length;
                    for (int i = 0; i < size; i++) {
                        String desc = des[i];
                        TextView textView = new TextView(context);
                        textView.setText(desc);
                        textView.setTextColor(Color.WHITE);
                        textView.setGravity(Gravity.LEFT);

                        // Each tag uses 14sp text on one line, ellipsized at the end, with 5dp
                        // side padding and 2px top and bottom padding.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        int lpadding = DensityUtil.dp2px(context, 5.0F);
                        textView.setPadding(lpadding, 2, lpadding, 2);
                        if (i == 0) {
                            textView.setBackgroundResource(R.drawable.shape_waybill_1);
                            textView.setTextColor(context.getResources().getColor(colorA));
                        } else if (i == 1) {
                            textView.setBackgroundResource(R.drawable.shape_waybill_2);
                            textView.setTextColor(context.getResources().getColor(colorB));
                        }
                        mFlowLayout.setHorizontalSpacing(lpadding);
                        mFlowLayout.addView(textView);
                    }
                }
            }

            if (!TextUtils.isEmpty(tradeaddress)) {
                address.setText(tradeaddress);
            } else {
                address.setText("暂无该货主详细地址");
            }

            time.setText(bean.getPublishtime());

            // Emptied on every bind because the icons are added, not replaced.
            chengxin.removeAllViews();

            // Adds as many icons as creditlevel parses to. credittype picks the drawable: one of
            // three fixed strings selects tradestar, tradeguan or tradezuan, and any other value
            // adds none. For example, the first type with level 3 adds three tradestar icons at
            // indexes 0, 1 and 2; a level of zero or less adds none.
            if (!TextUtils.isEmpty(credittype)) {
                int countNum = AppUtil.strToInt(creditlevel);
                if (credittype.equals("星")) {
                    for (int i = 0; i < countNum; i++) {
                        ImageView star = new ImageView(context);
                        star.setImageResource(R.drawable.tradestar);
                        star.setPadding(2, 5, 2, 5);
                        chengxin.addView(star, i);
                    }
                } else if (credittype.equals("冠")) {
                    for (int i = 0; i < countNum; i++) {
                        ImageView star = new ImageView(context);
                        star.setImageResource(R.drawable.tradeguan);
                        star.setPadding(2, 5, 2, 5);
                        chengxin.addView(star, i);
                    }
                } else if (credittype.equals("钻")) {
                    for (int i = 0; i < countNum; i++) {
                        ImageView star = new ImageView(context);
                        star.setImageResource(R.drawable.tradezuan);
                        star.setPadding(2, 5, 2, 5);
                        chengxin.addView(star, i);
                    }
                }
            }

            FrescoLoader.getInstance().loadImageFromWeb(leader, headimgurl, null);

            // The fangxin badge shows only when partytype equals one fixed string and is hidden
            // otherwise, so recycled rows never keep it.
            if (partytype != null && "企业".equals(partytype)) {
                fangxin.setVisibility(View.VISIBLE);
            } else {
                fangxin.setVisibility(View.GONE);
            }

            // With a decrypted mobile and a trade telephone other than the fixed placeholder
            // string, both are joined with a comma, e.g. mobile M and phone P give "M,P". With
            // only the mobile, the tag is just the mobile. With no mobile, it is the trade
            // telephone, which may be null.
            if (telephone != null && !TextUtils.equals(tradetelephone, "无")) {
                String phoneNumber = telephone + ',' + tradetelephone;
                call.setTag(phoneNumber);
            } else if (telephone != null) {
                call.setTag(telephone);
            } else {
                call.setTag(tradetelephone);
            }

            // A new listener on each bind captures this row's bean; the phone text is read from
            // the view's tag when the button is clicked.
            call.setOnClickListener(new GoodsCallListener(this, bean));
        }

        return convertView;
    }

}
