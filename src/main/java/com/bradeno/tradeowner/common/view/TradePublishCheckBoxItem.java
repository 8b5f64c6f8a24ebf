/*
 * Row with a description, a detail text, a checkbox and an "auto" marker, inflated from
 * trade_publish_checkbox_item into this layout. initViews must run after the inflation because it
 * looks the children up inside this layout. Callers handle the checked state through the exposed
 * CheckBox.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

/**
 * 带文字描述、详细信息和checkBox的小项
 */
public class TradePublishCheckBoxItem extends LinearLayout {

    private TextView descriptionView;
    private TextView detailView;
    private CheckBox checkBox;
    private TextView autoView;

    public TradePublishCheckBoxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.trade_publish_checkbox_item, this, true);
        initViews();
    }

    public TradePublishCheckBoxItem(Context context) {
        this(context, null);
    }

    private void initViews() {
        descriptionView = (TextView) this.findViewById(R.id.description);
        detailView = (TextView) this.findViewById(R.id.for_detail);
        checkBox = (CheckBox) this.findViewById(R.id.checkbox_item);
        autoView = (TextView) this.findViewById(R.id.auto);
    }

    /**
     * 设置描述
     * 
     * @param description
     *            描述内容
     */
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /**
     * 显示详细说明内容
     * 
     * @param detail
     *            详细说明内容
     */
    public void setDetail(String detail) {
        detailView.setText(detail);
    }
    
    /**
     * Returns the box itself, so callers read its state and attach listeners to it directly.
     */
    public CheckBox getCheckBox(){
    	return checkBox;
    }
    
    
    /**
     * Nothing in this class hides the marker again once it has been shown.
     */
    public void showAuto() {
    	this.autoView.setVisibility(View.VISIBLE);
    }
}
