/*
 * Goods row inflated from trade_publish_goods_item. It holds a description, a detail text with a
 * hint, a right-side image whose visibility follows the detail, a "must put worth" marker image
 * and a whole-row layout. Clicks on the row and on the right image go to separate listeners
 * supplied by the caller.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

/**
 * 实现货物的描述和详细
 */
public class TradePublishGoodsItem extends LinearLayout {

    private TextView descriptionView;
    private TextView detailView;
    private LinearLayout totalLayout;
    private ImageView rightImage;
    private ImageView mustPutWorthImage;

    public TradePublishGoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.trade_publish_goods_item, this, true);
        initViews();
    }

    public TradePublishGoodsItem(Context context) {
        this(context, null);
    }

    private void initViews() {
        descriptionView = (TextView) this.findViewById(R.id.descriptions);
        detailView = (TextView) this.findViewById(R.id.for_details);
        totalLayout = (LinearLayout) this.findViewById(R.id.total);
        rightImage = (ImageView) this.findViewById(R.id.right_image);
        mustPutWorthImage = (ImageView) this.findViewById(R.id.must_putworth);
    }

    /**
     * 设置右侧图片的点击监听
     * 
     * @param listener
     */
    public void setRightImageClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * 设置整项的点击监听
     * 
     * @param listener
     */
    public void setTotalClickListener(View.OnClickListener listener) {
        totalLayout.setOnClickListener(listener);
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
    // The detail is logged at error level on every call; detail + "" logs the text "null" for a
    // null detail.
    Log.e("GoodsItem", detail+"");
        // A null or empty detail hides the right image as GONE, so it takes no space, and any
        // other text shows it. setRightImageVisible can override this until the next setDetail.
        if (!TextUtils.isEmpty(detail)) {
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }
        detailView.setText(detail);
    }

    /**
     * 设置提示
     */
    public void setDetailHint(String hint) {
        detailView.setHint(hint);
    }
    
    public TextView getDetailView() {
    	return detailView;
    }

    /**
     * 设置textstyle
     */
    public void setDetailTextStyle(int colorId, int sizeId) {
        // Both values pass through unchanged: the first goes to setTextColor as a color value, and
        // the second goes to setTextSize, which reads it in sp.
        detailView.setTextColor(colorId);
        detailView.setTextSize(sizeId);
    }

    
    public void setRightImageVisible(boolean visible) {
    	if(visible) {
    		rightImage.setVisibility(View.VISIBLE);
    	} else {
    		rightImage.setVisibility(View.GONE);
    	}
    }
    
    
    /**
     * The show and hide methods only toggle visibility; GONE lets the hidden marker free its
     * space.
     */
    public void showMustPutWorth() {
    	mustPutWorthImage.setVisibility(View.VISIBLE);
    	
    }
    
    public void hideMustPutWorth() {
    	mustPutWorthImage.setVisibility(View.GONE);
    }
    
    

}
