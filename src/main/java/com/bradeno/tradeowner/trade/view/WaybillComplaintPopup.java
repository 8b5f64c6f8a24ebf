/*
 * Popup window for waybill complaints built from one of two inflated layouts, each holding a
 * container and two text views. The three-int constructor inflates waybillpopup and puts one click
 * listener on the container. The five-argument constructor inflates waybillpopupx and gives each
 * text view its own listener. Both constructors size the window from the caller's width and height
 * and give it a transparent background. setFirstText and setSecondText change the two labels after
 * construction.
 */
package com.bradeno.tradeowner.trade.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

public class WaybillComplaintPopup  extends PopupWindow {
	private View contentView;
	private LinearLayout lltv_waybillcomplaint;
	private TextView tv_waybillcomplaint_txt1;
	private TextView tv_waybillcomplaint_txt2;

	/**
	 * A null listener leaves the container without a click handler; the popup is still built and
	 * sized.
	 */
	public WaybillComplaintPopup(final Activity context, View.OnClickListener listener,
			 int width, int height) {
		super(context);
		
		contentView = LayoutInflater.from(context).inflate(R.layout.waybillpopup, null);
		lltv_waybillcomplaint = (LinearLayout) contentView.findViewById(R.id.tv_waybillcomplaint);
		tv_waybillcomplaint_txt1 = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt1);
		tv_waybillcomplaint_txt2 = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt2);
		
		if (listener!= null) {
			lltv_waybillcomplaint.setOnClickListener(listener);
		}
		setContentView(contentView);
		// 设置弹出窗体的宽
		setWidth(width);
		// 设置弹出窗体的高
		setHeight(height);

		// A fully transparent ColorDrawable, so only the inflated layout's own drawing shows.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	

	}
	/**
	 * Works with either constructor because both layouts are searched for the same two text view
	 * ids.
	 */
	public void setFirstText(String text1){
		tv_waybillcomplaint_txt1.setText(text1);
	}
	public void setSecondText(String txt2){
		tv_waybillcomplaint_txt2.setText(txt2);
	}

	/**
	 * Unlike the other constructor, clicks go to the two text views separately rather than to the
	 * container; either listener may be null.
	 */
	public WaybillComplaintPopup(Activity context, View.OnClickListener listener,View.OnClickListener listener2,
								 int width, int height) {
		super(context);
		contentView = LayoutInflater.from(context).inflate(R.layout.waybillpopupx, null);
		lltv_waybillcomplaint = (LinearLayout) contentView.findViewById(R.id.tv_waybillcomplaint);
		tv_waybillcomplaint_txt1 = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt1);
		tv_waybillcomplaint_txt2 = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt2);

		if (listener!= null) {
			tv_waybillcomplaint_txt1.setOnClickListener(listener);
		}
		if (listener2!= null) {
			tv_waybillcomplaint_txt2.setOnClickListener(listener2);
		}

		setContentView(contentView);
		// 设置弹出窗体的宽
		setWidth(width);
		// 设置弹出窗体的高
		setHeight(height);

		setBackgroundDrawable(new ColorDrawable(0x00000000));


	}
	

}
