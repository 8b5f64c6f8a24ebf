package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;

/**
 * Opens the details of the tapped goods source.
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsListActivity activity;

	GoodsItemClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (AppUtil.clickFilter() || !(item instanceof GoodsInfo)) {
			return;
		}
		GoodsInfo goods = (GoodsInfo) item;
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		intent.putExtra("goodssourceid", goods.getGoodssourceid());
		intent.putExtra("frompartyid", goods.getFrompartyid());
		intent.putExtra("onlycode", goods.getOnlycode());
		intent.putExtra("fromoperatorid", goods.getFromoperatorid());
		intent.putExtra("inputdate", goods.getInputdate());
		activity.startActivity(intent);
	}
}
