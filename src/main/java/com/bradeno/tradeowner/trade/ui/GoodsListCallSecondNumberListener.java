package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;

import org.json.JSONObject;

/**
 * Goods hall phone dialog: calls number 1 of the owner. incomingNumber is set first, so the
 * callkeeptime broadcast can record this call's duration.
 */
class GoodsListCallSecondNumberListener extends GoodsListCallFirstNumberListener {

	GoodsListCallSecondNumberListener(GoodsListActivity activity, Dialog dialog,
			String[] numbers, JSONObject json) {
		super(activity, dialog, numbers, json, 1);
	}
}
