/*
 * Binds SquareMessageEntity items into item_square_message rows, choosing the layout by source
 * type. Type "1" fills the text block with owner, region, time, topic, counts and an introduction
 * with an optional sticky badge. Type "2" hides that block and shows a poster sized by
 * bindScaledImage. Every row then gets its own SquareImageAdapter and a single-image, two-column
 * or three-column layout picked from the image count. It also gets a round avatar whose tag holds
 * the position, which the shared MessageAvatarClickListener reads back before calling
 * actionCallback.onShare.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.ljemotion.utils.EmotionUtils;
import com.bradeno.res.R;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.navigation.ShareListener;

import java.util.List;

/**
 * 
 * Adapter for square main messages.
 * 
 */
public class SquareMessageAdapter extends BaseListAdapter {
	    /**
	     * Replaced on each bind, so it only refers to the last bound row's grid adapter.
	     */
	    private SquareImageAdapter imageAdapter;

	    //为 0 时九宫格加载图片
	    private int displayMode = 0;
	    
	    /**
	     * Static and reloaded by every constructor, so all instances share the drawable from the
	     * latest one; buildStickyBadge sets its bounds before use.
	     */
	    private static Drawable stickyIcon;
	    /*
	     *     图片最大宽高比例
	     *     @wideRatio 单图
	     *      @narrowRatio 海报
	     */
	    private float wideRatio = 0.5625f;
	    /**
	     * wideRatio (9/16) shapes the single-image box and narrowRatio the poster box. Each is
	     * also the threshold bindScaledImage uses to decide whether width or height sets the
	     * limit.
	     */
	    private float narrowRatio = 0.26666667f;
	    
	    /**
	     * One listener serves every row, since rows differ only by the position tag set in
	     * bindView.
	     */
	    public View.OnClickListener avatarClickListener = new MessageAvatarClickListener(this);
	    private int itemPadding;
	    
	    /**
	     * Single-image box in dp: 360 wide and (int)(360 * 0.5625) = 202 high.
	     */
	    private int maxImageWidth;
	    private int maxImageHeight;
	    
	    /**
	     * Poster box in dp: 400 wide and (int)(400 * 0.26666667) = 106 high.
	     */
	    private int maxPosterWidth;
	    private int maxPosterHeight;
	    
	    /**
	     * Multiplier that bindScaledImage applies to its dp sizes to get pixels; for example, 202
	     * dp at 3.0 gives 606 px.
	     */
	    private float density;
	    public SquareMessageAdapter(Context pcontext, List pSource,ShareListener actionCallback) {
	        super(pcontext, pSource);
	        stickyIcon = pcontext.getResources().getDrawable(R.drawable.ic_sticky);
	        itemPadding = (int)pcontext.getResources().getDimension(R.dimen.item_padding);
	        
	        this.maxImageWidth = 360;
	        this.maxImageHeight  = (int)(maxImageWidth * wideRatio);
	        
	        this.maxPosterWidth = 400;
	        this.maxPosterHeight = (int)(maxPosterWidth * narrowRatio);
	        density = DensityUtils.getDensity(pcontext);
	        this.actionCallback = actionCallback;
	    }

	    /**
	     * Package-visible because MessageAvatarClickListener calls onShare on it directly.
	     */
	    ShareListener actionCallback;
	    @Override
	    public int getLayoutId() {
	        return R.layout.item_square_message;
	    }

	    @Override
	    public View bindView(int position, View convertView,ViewHolder vHolder) {
	        LinearLayout contentLayout = (LinearLayout) vHolder.getView(R.id.ll_content);
	        SimpleDraweeView posterImage = (SimpleDraweeView) vHolder.getView(R.id.iv_poster);
	        SimpleDraweeView img = (SimpleDraweeView) vHolder.getView(R.id.iv_avatar);
	        //单图
	        SimpleDraweeView singleImage = (SimpleDraweeView) vHolder.getView(R.id.iv_single_image);
	        
	        TextView name = (TextView) vHolder.getView(R.id.tv_name);
	        TextView regon = (TextView) vHolder.getView(R.id.tv_region);
	        
	        TextView upcount = (TextView) vHolder.getView(R.id.tv_up_count);
	        TextView commentcount = (TextView) vHolder.getView(R.id.tv_comment_count);
	        
	        TextView stickyTip = (TextView) vHolder.getView(R.id.tv_sticky);
	        
	        TextView introduce = (TextView) vHolder.getView(R.id.tv_introduce);
	        TextView imgcount = (TextView) vHolder.getView(R.id.tv_image_count);
	        TextView time = (TextView) vHolder.getView(R.id.tv_time);
	        TextView tag = (TextView) vHolder.getView(R.id.tv_topic);
	        GridView imgGrid = (GridView) vHolder.getView(R.id.gv_images);
	        
	        SquareMessageEntity msg = (SquareMessageEntity) list.get(position);
	        // A null or empty source type, or one other than "1" and "2", skips both branches. The
	        // text block and poster then stay as the recycled view last had them.
	        if(!TextUtils.isEmpty(msg.getSourcetype()))
	        {
	            if("1".equals(msg.getSourcetype())) //普通广场信息
	            {
	                contentLayout.setVisibility(View.VISIBLE);
	                posterImage.setVisibility(View.GONE);
	                imgcount.setText(msg.getImageTotalCountText());
	                name.setText(msg.getMessageOwnerName());
	                // With a region, the label gets the location icon and 10 px padding. Without
	                // one, both text and icon are cleared so a recycled row doesn't keep them. The
	                // time is set either way.
	                if(null != msg.getMessageRegionText() && msg.getMessageRegionText().length() > 0)
	                {
	                    regon.setText(msg.getMessageRegionText());
	                    regon.setCompoundDrawablePadding(10);
	                    regon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location,0,0,0);
	                    time.setText(msg.getMessageTimeText());
	                }else
	                {
	                    regon.setText("");
	                    regon.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
	                    time.setText(msg.getMessageTimeText());
	                }
	                imgGrid.setEnabled(false);
	                imgGrid.setClickable(false);
	                imgGrid.setPressed(false);
	                tag.setText("#" + msg.getTopicname());
	                
	                if(msg.getUpCount() > 0)
	                {
	                    upcount.setText("点赞" + msg.getUpCount());
	                }else
	                {
	                    upcount.setText("点赞");
	                }
	                String text = null;
	                if(msg.isHtml()){
	                    text = msg.getIntroduce();
	                }else{
	                    text = msg.getMessageContentString();
	                }
	                // The sticky badge only appears with a non-empty introduction; a sticky
	                // message without text hides both.
	                if(!TextUtils.isEmpty(text))
	                {
	                    introduce.setVisibility(View.VISIBLE);
	                    
	                    // Sticky and plain messages render the introduction the same way and
	                    // differ only in the badge.
	                    if(msg.isSticked()){
	                        stickyTip.setVisibility(View.VISIBLE);
	                        stickyTip.setText(buildStickyBadge());
	                        introduce.setText(EmotionUtils.getEmotionContent(1,context,introduce, text));
	                    }else{
	                        stickyTip.setText("");
	                        stickyTip.setVisibility(View.GONE);
	                        introduce.setText(EmotionUtils.getEmotionContent(1,
	                                        context, introduce, text));
	                    }
	                }else
	                {
	                    introduce.setVisibility(View.GONE);
	                    stickyTip.setText("");
	                    stickyTip.setVisibility(View.GONE);
	                }
	                
	                //如果图片个数不超过3，则不显示图标
	                if(msg.getImageCount() <= 3 ) {
	                    imgcount.setVisibility(View.INVISIBLE);
	                } else {
	                    imgcount.setVisibility(View.VISIBLE);
	                }
	                
	                if(msg.getCommentCount() > 0)
	                {
	                    commentcount.setText("评论 " + msg.getCommentCount());
	                }else
	                {
	                    commentcount.setText("评论 ");
	                }
	            }else if("2".equals(msg.getSourcetype()))//海报信息
	            {
	                contentLayout.setVisibility(View.GONE);
	                posterImage.setVisibility(View.VISIBLE);
	                
	                // Posters are sized as if they were 720x192. 720 isn't under 400, and 192
	                // isn't above (int)(720 * 0.26666667) = 192, so the width rule gives 400 x
	                // (400 * 192 / 720) = 400 x 106 dp.
	                bindScaledImage(posterImage,720,192, maxPosterHeight,maxPosterWidth,narrowRatio,msg.getPosterurl());
	            }
	        }	            

	        // Built fresh for every row, posters included, with no source until the message's
	        // image list is set; displayMode stays 0 here, so thumbnails are on.
	        imageAdapter = new SquareImageAdapter(context, null);
	        imageAdapter.setThumbnailEnabled(displayMode == 0 ? true : false);

	        imageAdapter.setItems(msg.getImageWraped());
	        imgGrid.setAdapter(imageAdapter);
	        
	        // The position stored in the tag is how MessageAvatarClickListener finds the message on
	        // click.
	        img.setTag(Integer.valueOf(position));
	        img.setOnClickListener(avatarClickListener);
	        
	        //如果只有一张图片
	        if(msg.getImageCount() == 1  && msg.getSingleImWidth() > 0 && msg.getSingleImgHeight() > 0)
	        {
	            // Only reached when the message reports exactly one image and both of its
	            // dimensions are positive, which keeps bindScaledImage from dividing by zero.
	            String imgPath = (String) msg.getImages().get(0);
	            
	            int dotIndex = imgPath.lastIndexOf(".");
	            // Same 216*216 thumbnail rewrite as SquareImageAdapter: "p.jpg" becomes
	            // "p_216*216.jpg".
	            String text = imgPath.substring(0, dotIndex) + "_216*216" + imgPath.substring(dotIndex);
	            
	            imgGrid.setVisibility(View.GONE);
	            singleImage.setVisibility(View.VISIBLE);
	            // A 1080x1920 image is taller than (int)(1080 * 0.5625) = 607, so it gets the 202
	            // dp height and a width of (int)(202 * 1080 / 1920) = 113 dp.
	            bindScaledImage(singleImage,msg.getSingleImWidth(),msg.getSingleImgHeight(), maxImageHeight,maxImageWidth,wideRatio,text);
	            
	        } else if(msg.getImageCount() ==2){
	            imgGrid.setVisibility(View.VISIBLE);
	            singleImage.setVisibility(View.GONE);
	            imgGrid.setNumColumns(2);
	        }
	        else {
	            imgGrid.setVisibility(View.VISIBLE);
	            singleImage.setVisibility(View.GONE);
	            imgGrid.setNumColumns(3);
	        }
	        //绑定头像
	        GenericDraweeHierarchy hierarchy = img.getHierarchy();
	        // The avatar hierarchy is set up on every bind: default_avatar as placeholder and
	        // failure image, a 300 ms fade, circle rounding and centre-crop.
	        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.default_avatar),ScalingUtils.ScaleType.CENTER_CROP);
	        hierarchy.setFadeDuration(300);
	        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
	        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
	        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_avatar), ScalingUtils.ScaleType.CENTER_CROP);
	        FrescoLoader.getInstance().loadImageFromWeb(img, msg.getAvatar(),null);
	        return convertView;
	    }
	    
	    /**
	     * Builds "置顶" plus two spaces, with an ImageSpan covering only the two text characters, so
	     * the icon replaces the word and the spaces remain as a gap. The bounds are reset to the
	     * intrinsic size because ImageSpan draws within the drawable's bounds.
	     */
	    private SpannableString buildStickyBadge(){
	        String text = "置顶";
	        String subfix = "  ";
	        SpannableString spannable = new SpannableString(text + subfix);
	        stickyIcon.setBounds(0, 0, stickyIcon.getIntrinsicWidth(), stickyIcon.getIntrinsicHeight());
	        ImageSpan span =
	            new ImageSpan(stickyIcon,ImageSpan.ALIGN_BASELINE);
	        
	        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        return spannable;
	    }
	    
	    /**
	     * Fits a w x h source into a maxShowW x maxShowH dp box and sizes the view in pixels. If
	     * both sides are under the box, the natural size is kept. If h exceeds w * imgRatio, the
	     * height is pinned to maxShowH and the width is scaled to match; otherwise the width is
	     * pinned to maxShowW. The height limit comes before the width limit in the arguments.
	     */
	    private void bindScaledImage(SimpleDraweeView view,int w,int h,int maxShowH,int maxShowW,float imgRatio,String url){
	        int maxShowHeight = 0;
	        int maxShowWidth = 0;
	        ViewGroup.LayoutParams params = view.getLayoutParams();
            // The height a w-wide image would have at the box's ratio; an image taller than this
            // is limited by its height.
            int scale =  (int)(w * imgRatio);
            int width = w;
            int height= h;
            // A 300x150 image in the 360x202 box stays 300x150 dp, or 600x300 px at density 2.
            if(w < maxShowW && h < maxShowH)
            {
                maxShowHeight = h;
                maxShowWidth =  w ;
            } else if(h > scale)
            {
                //以高度为标准等比例缩小
                int showHeight = maxShowH;
                int showWidth = (int)((showHeight * (float)w) / h);
                maxShowWidth = showWidth;
                maxShowHeight = showHeight;
            }else
            {
                //以宽度为标准等比例缩小
                int showWidth = maxShowW ;
                int showHeight = (int)((showWidth * (float)h) / w);
                maxShowHeight = showHeight;
                maxShowWidth = showWidth;
            }
            
            height =  (int) ((float)maxShowHeight * density);
            width = (int) ((float)maxShowWidth * density);
            // -1 is MATCH_PARENT, so the poster spans its parent and only its height follows the
            // computed size.
            if(view.getId() == R.id.iv_poster)
            {
                params.width = -1;
            }else
            {
                params.width = width;
            }
            params.height = height;
            view.setLayoutParams(params);
	        GenericDraweeHierarchy hierarchy = view.getHierarchy();

	        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.default_image), ScalingUtils.ScaleType.FIT_XY);
	        hierarchy.setFadeDuration(300);
	        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
	        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_image), ScalingUtils.ScaleType.FIT_XY);
	        FrescoLoader.getInstance().loadImageFromWeb(view, url,null);
	    }
}
