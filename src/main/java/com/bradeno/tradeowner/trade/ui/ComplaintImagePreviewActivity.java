/*
 * Shows a single complaint image full screen. initData reads the image address from the "imageuri"
 * extra and sets the Fresco hierarchy to center-crop, using a loading drawable as both placeholder
 * and failure image. It then loads the image from the web through FrescoLoader.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.imageloader.main.FrescoLoader;

/**
 * 投诉图片预览
 * 
 */
public class ComplaintImagePreviewActivity extends BaseActivity implements View.OnClickListener
{

    private SimpleDraweeView imageView;
    private String imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waybill_complaint_preview);
        initView();
        initData();
    }

    @Override
    protected void initTitle()
    {

    }

    @Override
    protected void initView()
    {
        imageView = (SimpleDraweeView) findViewById(R.id.waybill_imagepreview);
        // Touch handling on the image is left to ImagePreviewTouchListener.
        imageView.setOnTouchListener(new ImagePreviewTouchListener(this));
    }

    @Override
    protected void initData()
    {
        // 获取图片地址
        imageUri = getIntent().getStringExtra("imageuri");
        // 获取GenericDraweeHierarch,然后就可以设置占位图了

        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();

        // Center-crop fills the whole view and cuts off whatever overflows, instead of leaving
        // bars around the image.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.contact_img_loading),
                ScalingUtils.ScaleType.CENTER_CROP);

        // The same drawable as the placeholder, so a failed load looks the same as one still in
        // progress.
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.contact_img_loading),
                ScalingUtils.ScaleType.CENTER_CROP);
        // A missing extra leaves imageUri null, and it is still passed to the loader.
        FrescoLoader.getInstance().loadImageFromWeb(imageView, imageUri, null);
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void message(Message msg)
    {

    }

    @Override
    public void onClick(View v)
    {

    }
}
