/*
 * Row with a description text, a checkbox and an auto label, inflated from view_trade_checkbox.
 * Only the two-argument constructor, the one used when inflating from XML, inflates the layout and
 * stores the context. The other constructors do not inflate, so their view fields end up null.
 */
package com.bradeno.tradeowner.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

/**
 * 可选择的Item
 *
 */

public class TradeItemCheckBox extends LinearLayout {

	private TextView descriptionView;
	private CheckBox checkBox;
	private TextView autoView;
	
	private Context context;
		
	public TradeItemCheckBox(Context context) {
		
		super(context);
	}

	public TradeItemCheckBox(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		this.context = context;
		
		// attachToRoot true makes this LinearLayout the parent of the inflated children, which
		// initViews then looks up.
		LayoutInflater.from(context).inflate(R.layout.view_trade_checkbox, this, true);
		
		initViews();
	}

	public TradeItemCheckBox(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		
		initViews();
	}

	private void initViews(){
		
		descriptionView = (TextView) findViewById(R.id.txt_description);
		
		checkBox = (CheckBox) findViewById(R.id.checkbox_item);
		
		autoView = (TextView) findViewById(R.id.txt_auto);
	}
		
	public void setDescription(String description) {
		descriptionView.setText(description);
	}
	
	public CheckBox getCheckBox() {
		return checkBox;
	}
	
	/**
	 * Only makes the label visible; nothing in this class hides it again.
	 */
	public void showAutoLabel() {
		
		autoView.setVisibility(VISIBLE);
	}
}
