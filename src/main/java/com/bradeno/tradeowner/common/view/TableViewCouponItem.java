/*
 * Coupon row: the three-argument constructor inflates view_table_coupon_item into this layout and
 * keeps its label, count, selection-text and clickable box views. Callers fill these views through
 * the setters or reach them through the getters. The shorter constructors chain to it with a null
 * attribute set and default style 0.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

/**
 * 表格中的优惠券选择项
 */
public class TableViewCouponItem extends RelativeLayout {

    private TextView mLabelView;

    private TextView mCountView;

    private TextView mSelectView;
    private LinearLayout mBoxLayout;

    public TableViewCouponItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_table_coupon_item, this, true);
        
        mLabelView = (TextView) this.findViewById(R.id.tv_couple_sel_label);
        mCountView = (TextView) this.findViewById(R.id.tv_couponCount);
        mSelectView = (TextView) this.findViewById(R.id.tv_coupon_sel);
        mBoxLayout = (LinearLayout) this.findViewById(R.id.ll_coupon_sel_box);
    }
    
    public TableViewCouponItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableViewCouponItem(Context context) {
        this(context, null);
    }
    
    
    public TextView getCountView() {
    	
    	return mCountView;
    }
    
    public TextView getLabelView() {
    	return mLabelView;
    }
    
    public TextView getSelectView() {
    	
    	return mSelectView;
    }
    
    public LinearLayout getBoxLayout() {
    	return mBoxLayout;
    }
    
    public void setLabelText(String label) {
    	mLabelView.setText(label);
    }
    
    
    public void setCouponCount(int couponCount) {
    	// A positive count shows text such as "3张可用" with the count view enabled. Zero or a
    	// negative count shows "无可用的券" and disables the view, so its enabled state mirrors whether
    	// any coupons are available.
    	if (couponCount > 0) {
    		mCountView.setText(couponCount+"张可用");
    		mCountView.setEnabled(true);    		
    	} else {
    		mCountView.setText("无可用的券");
    		mCountView.setEnabled(false);
    	}
    }
    
    public void setSelectText(String str) {
    	mSelectView.setText(str);
    }
    
    public void setItemEnabled(boolean enable) {
    	// Enabling turns all four views back on, including the count view even when its count is
    	// zero, and leaves every text as it is. Disabling also resets the count to 0 and the
    	// selection text to "未使用", so callers set both again after re-enabling.
    	if (enable) {
    		mBoxLayout.setEnabled(true);
    		mLabelView.setEnabled(true);
    		mCountView.setEnabled(true);
    		mSelectView.setEnabled(true);    		
    	} else {
    		mBoxLayout.setEnabled(false);
    		mLabelView.setEnabled(false);
    		mCountView.setEnabled(false);
    		mSelectView.setEnabled(false);
    		
	    	setCouponCount(0);
	    	setSelectText("未使用");
    	}

    }
    
    /**
     * Clicks are taken by the box layout, not by the whole row.
     */
    public void setBoxClickListener(View.OnClickListener listener) {
    	mBoxLayout.setOnClickListener(listener);
    }
}
