package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter implements Html.ImageGetter {
	final BaseMessageAdapter adapter;
	final Context context;

	ResourceImageGetter(BaseMessageAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}
	
	/**
	 * The Html img source is read as a drawable resource name in the app package. An unknown name
	 * gives id 0, for which no drawable is returned.
	 */
	@Override
	public Drawable getDrawable(String source) {
		int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
		if (id == 0) {
			return null;
		}
		Drawable d = context.getResources().getDrawable(id);
		// Html needs bounds to draw the image, so it gets its intrinsic size.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}
	

}
