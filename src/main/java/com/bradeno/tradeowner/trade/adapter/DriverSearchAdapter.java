/*
 * List adapter for driver search results. Each row shows the driver's name, a mobile number
 * decrypted through DesCbcUtils, a bill count with a suffix and a circular avatar loaded through
 * Fresco. The avatar's placeholder, failure image and rounding are applied on every bind before
 * the item is read, so a recycled row gets them even when its item is null.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DesCbcUtils;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;

import java.util.List;

/**
 * 司机搜索列表 适配器
 */
public class DriverSearchAdapter extends BaseListAdapter<BatchDriverBean> {

	public DriverSearchAdapter(Context context, List<BatchDriverBean> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.trade_driversearch_item;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		return bindView(position, convertView, holder);
	}

	public View bindView(int position, View convertView, ViewHolder holder) {

		TextView name = (TextView) holder.findViewById(R.id.search_tv_drivername);
		TextView number = (TextView) holder.findViewById(R.id.search_tv_drivernumber);
		TextView billnumber = (TextView) holder.findViewById(R.id.search_tv_billnumber);
		SimpleDraweeView header = (SimpleDraweeView) holder.findViewById(R.id.search_sdv_driverheader);

		GenericDraweeHierarchy hierarchy = header.getHierarchy();
		hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading));
		hierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
		// Circular rounding, with a corner radius of 2dp converted to pixels.
		hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true).setCornersRadius(ScreenUtil.dp2px(context, 2.0F)));

		BatchDriverBean bean = getItem(position);
		// With a null item the text views keep whatever the recycled row last showed.
		if (bean != null) {
			name.setText(bean.getTopartyrealname());
			number.setText(DesCbcUtils.decrypt(bean.getTopartymobilenumber(), DesCbcUtils.key));
			billnumber.setText(bean.getTradecount() + "个运单");
			String headimgurl = bean.getHeadimgurl();
			FrescoLoader.getInstance().loadImageFromWeb(header, headimgurl, null);
		}

		return convertView;
	}

}
