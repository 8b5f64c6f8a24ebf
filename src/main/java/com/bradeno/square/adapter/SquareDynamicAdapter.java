/*
 * Binds SquareMessageDynamicEntity items into item_square_dynamic rows. BaseListAdapter supplies
 * the layout through getLayoutId and calls bindView with a ViewHolder. bindView fills the topic,
 * time, like and comment labels, an emoji-rendered introduction and an image-count marker. Every
 * bind builds a fresh SquareImageAdapter over the message's images and sets it on the row's grid.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.ljemotion.utils.EmotionUtils;
import com.bradeno.res.R;
import com.bradeno.square.entity.SquareMessageDynamicEntity;
import com.bradeno.square.navigation.ShareListener;

import java.util.List;

/**
 * 
 * Adapter for square main messages.
 * 
 */
public class SquareDynamicAdapter extends BaseListAdapter {
    /**
     * Reassigned on every bindView, so it only points at the grid adapter of the row bound last.
     */
    private SquareImageAdapter imageAdapter;

    //为 0 时九宫格加载图片
    private int displayMode = 0;
    ShareListener actionCallback;
    private Context context;
    public SquareDynamicAdapter(Context pcontext, List pSource,ShareListener actionCallback) {
        super(pcontext, pSource);
        this.actionCallback = actionCallback;
        this.context = pcontext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_square_dynamic;
    }

    @Override
    public View bindView(int position, View convertView,ViewHolder vHolder) {
        TextView upcount = (TextView) vHolder.getView(R.id.tv_up_count);

        TextView commentcount = (TextView) vHolder.getView(R.id.tv_comment_count);

        TextView introduce = (TextView) vHolder.getView(R.id.tv_introduce);
        TextView imgcount = (TextView) vHolder.getView(R.id.tv_image_count);
        TextView tag = (TextView) vHolder.getView(R.id.tv_topic);
        TextView time = (TextView) vHolder.getView(R.id.tv_dynamic_time);
        // Set on every bind so a recycled row keeps the limit: a five-line introduction shows
        // three lines ending in an ellipsis.
        introduce.setMaxLines(3);
        introduce.setEllipsize(TextUtils.TruncateAt.END);
        
        GridView imgGrid = (GridView) vHolder.getView(R.id.gv_images);
        
        SquareMessageDynamicEntity msg = (SquareMessageDynamicEntity) list.get(position);
       
                imgcount.setText(msg.getImageTotalCountText());
                time.setText(msg.getMessageTimeText());

                // Disabling the grid keeps its cells from taking presses or item clicks.
                imgGrid.setEnabled(false);
                imgGrid.setClickable(false);
                imgGrid.setPressed(false);
                tag.setText("#" + msg.getTopicname());
                
                // A count of 12 gives "点赞12"; zero or less shows the bare label.
                if(msg.getUpCount() > 0)
                {
                    upcount.setText("点赞" + msg.getUpCount());
                }else
                {
                    upcount.setText("点赞");
                }
                // Sticky messages always show the introduction, with null text turned into an
                // empty string. Other messages hide it when the text is null or empty. In both
                // cases isHtml picks the introduce summary over the plain message content.
                if(msg.isSticked()){
                    
                    String text = null;
                    if(msg.isHtml()){
                        text = msg.getIntroduce();
                    }else{
                        text = msg.getMessageContentString();
                    }
                        
                        introduce.setVisibility(View.VISIBLE);
                        
                        if(text == null)
                        {
                            text = "";
                        }
                        introduce.setText(EmotionUtils.getEmotionContent(1,super.context, introduce,text));

                }else{
                    String text = null;
                    if(msg.isHtml()){
                        text = msg.getIntroduce();
                    }else{
                        text = msg.getMessageContentString();
                    }
                    
                    if(text != null && !"".equals(text))
                    {
                        introduce.setVisibility(View.VISIBLE);
                        introduce.setText(EmotionUtils.getEmotionContent(1,
                                        super.context, introduce, text));
                    }else
                    {
                        introduce.setVisibility(View.GONE);
                    }
                }
                //如果图片个数不超过3，则不显示图标
                if(msg.getImages().size() <= 3) {
                    // INVISIBLE keeps the marker's space: three images hide it and four show it.
                    imgcount.setVisibility(View.INVISIBLE);
                } else {
                    imgcount.setVisibility(View.VISIBLE);
                }
                
                // Unlike the like label, this one keeps a space: a count of 5 gives "评论 5".
                if(msg.getCommentCount() > 0)
                {
                    commentcount.setText("评论 " + msg.getCommentCount());
                }else
                {
                    commentcount.setText("评论 ");
                }            
        // displayMode stays 0 in this class, so thumbnails are always on. The adapter starts with
        // no source and gets the message's image list next.
        imageAdapter = new SquareImageAdapter(context, null);
        imageAdapter.setThumbnailEnabled(displayMode == 0 ? true : false);

        imageAdapter.setItems(msg.getImageWraped());
        imgGrid.setAdapter(imageAdapter);
        return convertView;
    }
}
