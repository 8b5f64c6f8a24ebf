/*
 * Updates the goods details views from fields the activity already holds, so each message should
 * be sent only after the matching field is set. A load error shows a toast, a credit message fills
 * the credit layout with one icon per credit unit, and a head image message loads the party avatar
 * through Fresco. A type message styles the verification label and attaches a click listener
 * chosen by the verification type.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.FrescoLoader;

class GoodsDetailsHandler extends Handler {

    /**
     * Shared with the click listeners this handler creates, which reach the activity's identify
     * label and party type through it.
     */
    final GoodsDetailsActivity activity;

    GoodsDetailsHandler(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case GoodsDetailsActivity.MSG_LOAD_ERROR:
                // The toast shows goodsNumber, not any error text from the failed request.
                activity.showToast(activity.goodsNumber);
                break;
            case GoodsDetailsActivity.MSG_CREDIT:
                if (!TextUtils.isEmpty(activity.creditCount)) {
                    int count = AppUtil.strToInt(activity.creditCount);
                    // creditType is dereferenced directly, so it must be non-null whenever
                    // creditCount is non-empty; it picks which of three icons is repeated, and any
                    // other value adds no icons.
                    if (activity.creditType.equals("星")) {
                        for (int i = 0; i < count; i++) {
                            ImageView star_img = new ImageView(activity);
                            star_img.setImageResource(R.drawable.tradestar);
                            star_img.setPadding(0, 5, 0, 5);
                            // Inserting at index i puts the icons ahead of views already in the
                            // layout; e.g. count 3 adds three icons at positions 0, 1 and 2.
                            activity.creditLayout.addView(star_img, i);
                        }
                    } else if (activity.creditType.equals("冠")) {
                        for (int i = 0; i < count; i++) {
                            ImageView star_img = new ImageView(activity);
                            star_img.setImageResource(R.drawable.tradeguan);
                            star_img.setPadding(0, 5, 0, 5);
                            activity.creditLayout.addView(star_img, i);
                        }
                    } else if (activity.creditType.equals("钻")) {
                        for (int i = 0; i < count; i++) {
                            ImageView star_img = new ImageView(activity);
                            star_img.setImageResource(R.drawable.tradezuan);
                            star_img.setPadding(0, 5, 0, 5);
                            activity.creditLayout.addView(star_img, i);
                        }
                    }
                }
                break;
            case GoodsDetailsActivity.MSG_HEAD_IMAGE:
                //设置头像
                GenericDraweeHierarchy hierarchy = activity.partyIcon.getHierarchy();
                // Placeholder and failure images are set on the hierarchy before loading starts,
                // so they apply to this request.
                hierarchy.setPlaceholderImage(ContextCompat.getDrawable(activity,R.drawable.contact_img_loading));
                hierarchy.setFailureImage(ContextCompat.getDrawable(activity,R.drawable.header_default_owner));
                FrescoLoader.getInstance().loadImageFromWeb(activity.partyIcon,activity.headImgUrl,null);
                break;
            case GoodsDetailsActivity.MSG_TYPE:
                // Colour and background are applied for every type, including the unverified case
                // below.
                activity.identifyText.setTextColor(activity.getResources().getColor(R.color.color_0093ff));
                activity.identifyText.setBackgroundResource(R.drawable.shape_btn_blue_with_edge);
                // Comparing with the constant first lets a null goodsType fall through to the
                // unverified branch.
                if ("完全认证".equals(activity.goodsType)) {
                    //全认证
                    activity.identifyText.setText(activity.goodsType);
                    activity.identifyText.setOnClickListener(new VerifyClickListener(this));
                } else if ("部分认证".equals(activity.goodsType)) {
                    //部分认证
                    activity.identifyText.setText(activity.goodsType);
                    activity.identifyText.setOnClickListener(new PartialVerifyClickListener(this));
                } else {
                    activity.identifyText.setText("暂无认证");
                    // Clearing the listener removes one attached by an earlier type message.
                    activity.identifyText.setOnClickListener(null);
                }

                break;
            default:
                break;
        }
    }
}
