/*
 * Opens PublicGoodsModuleActivity for a template row from the adapter's context, passing flag "2"
 * and the row's CarPairedDomain as the "object" extra.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.CarPairedDomain;
import com.bradeno.tradeowner.trade.ui.PublicGoodsModuleActivity;

class ModuleEditClickListener implements View.OnClickListener {
	private final CarPairedAdapter adapter;
	private final CarPairedDomain domain;

	ModuleEditClickListener(CarPairedAdapter adapter, CarPairedDomain domain) {
		this.adapter = adapter;
		this.domain = domain;
	}

	@Override
	public void onClick(View v) {
		// The screen opens only when AppUtil.clickFilter() returns false.
		if (!AppUtil.clickFilter()) {
			Intent toModuleActivity = new Intent(this.adapter.context,
					PublicGoodsModuleActivity.class);
			toModuleActivity.putExtra("flag", "2");
			// Putting the domain object as an extra requires CarPairedDomain to be Serializable or
			// Parcelable.
			toModuleActivity.putExtra("object", domain);
			this.adapter.context.startActivity(toModuleActivity);
		}
	}
}
