/*
 * Binds image URLs into item_square_image cells that hold a Fresco SimpleDraweeView. With
 * thumbnail mode on, bindView rewrites each URL to ask for a 216*216 variant. It then sets
 * placeholder and failure images, a 300 ms fade and centre-crop scaling, and loads the image
 * through FrescoLoader. With thumbnail mode off, the cell is left as it was.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.res.R;

import java.util.List;

/**
 * 
 * Adapter for square item imageview.
 * 
 */
public class SquareImageAdapter extends BaseListAdapter<String> {
    /**
     * Defaults to true; when false, bindView loads nothing into the cell.
     */
    private boolean thumbnailEnabled = true;

    public SquareImageAdapter(Context pcontext, List<String> source) {
        super(pcontext, source);
    }

    public void setThumbnailEnabled(boolean enabled) {
        this.thumbnailEnabled = enabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_square_image;
    }

    @Override
    public View bindView(int position, View convertView,
            BaseListAdapter<String>.ViewHolder vHolder) {

        SimpleDraweeView img = (SimpleDraweeView) vHolder.getView(R.id.iv_image);

        if (thumbnailEnabled) {
            if (thumbnailEnabled) {
                String imgPath = (String) list.get(position);
                // 在扩展名前插入缩略图尺寸
                int dotIndex = imgPath.lastIndexOf(".");
                // The size goes before the last dot: "a/pic.jpg" becomes "a/pic_216*216.jpg" and
                // "x.y.png" becomes "x.y_216*216.png", so every URL needs a dot.
                String text = imgPath.substring(0, dotIndex) + "_216*216" + imgPath.substring(dotIndex);
                GenericDraweeHierarchy hierarchy = img.getHierarchy();
                hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.default_image),ScalingUtils.ScaleType.FIT_XY);
                hierarchy.setFadeDuration(300);
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_image), ScalingUtils.ScaleType.FIT_XY);
                FrescoLoader.getInstance().loadImageFromWeb(img, text,null);
            }
        } 
        return convertView;
    }
    
    int measuredWidth = 0;
    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the view reports its preferred width. A non-zero
     * result is cached in measuredWidth and reused, while a result of 0 leads to measuring again
     * on the next call.
     */
    private int measureWidth(View view) {
        if (measuredWidth == 0) {
            //如果 measuredWidth == 0, 则表示该View 没有被渲染好
            view.measure(0, 0);
            measuredWidth = view.getMeasuredWidth();
        }
        LogUtil.e("", measuredWidth + "");

        return measuredWidth;
    }

}
