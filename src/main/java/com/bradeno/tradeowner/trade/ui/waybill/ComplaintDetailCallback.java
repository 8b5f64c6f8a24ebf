/*
 * Fills the complaint detail screen from a loaded ComplaintDetailEntity, writing into the
 * activity's fields and views. On data it hides the loading indicator, stores the entity and its
 * cancel flag, sets the text views, and adds one rounded 80dp thumbnail to the image container for
 * each non-null image URL. On error it hides the loading indicator and shows a toast, replacing
 * the network-error message with a retry prompt.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.ComplaintDetailEntity;

import java.util.List;

class ComplaintDetailCallback extends LifecycleHandler {
	final ComplaintDetailActivity owner;

	ComplaintDetailCallback(ComplaintDetailActivity activity, Object lifecycleOwner) {
		super(lifecycleOwner);
		this.owner = activity;
	}

	@Override
	public void onData(Object data) {
		this.owner.hideLoading();
		if (data != null) {
			// canCancel keeps the server's raw string flag, which is compared against "true"
			// below.
			this.owner.complaintDetail = ((ComplaintDetailEntity) data);
			this.owner.canCancel = this.owner.complaintDetail.getIscancancel();
			// Cancel is shown only when allowCancel and the server flag are both the string
			// "true". Otherwise its visibility is left unchanged.
			if (("true".equals(this.owner.allowCancel)) && ("true".equals(this.owner.canCancel)))
				this.owner.cancelButton.setVisibility(View.VISIBLE);
			this.owner.typeText.setText(this.owner.complaintDetail.getComplainttype());
			this.owner.contentText.setText(this.owner.complaintDetail.getComplaintcontent());
			// Concatenating with an empty string turns the date value into the string that
			// strToDateString expects.
			this.owner.createTimeText
					.setText(DateAction.strToDateString(this.owner.complaintDetail.getCreatedate() + ""));
			// The finish time is only filled when the status equals the ended-status string;
			// otherwise that view keeps what it already shows.
			if ("已结束".equals(this.owner.complaintDetail.getStatus()))
				this.owner.finishTimeText
						.setText(DateAction.strToDateString(this.owner.complaintDetail.getUpdatedate() + ""));
			this.owner.resultText.setText(this.owner.complaintDetail.getResultmsg());
			List<String> imageUrls = this.owner.complaintDetail.getImgurls();
			// A null or empty list adds nothing. The container's existing children are not removed
			// before new views are appended.
			if (imageUrls != null) {
				int size = imageUrls.size();
				if (size > 0)
					for (int j = 0; j < size; j++) {
						// Each URL gets its own view and click listener. The view is 80x80 dp
						// converted to pixels, with 10dp left, top and bottom margins and none on
						// the right.
						SimpleDraweeView draweeView = new SimpleDraweeView(this.owner.context);
						draweeView.setOnClickListener(new ComplaintImageClickListener(this));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								DensityUtils.dip2px(this.owner.context, 80.0F),
								DensityUtils.dip2px(this.owner.context, 80.0F));
						layoutParams.setMargins(DensityUtils.dip2px(this.owner.context, 10.0F),
								DensityUtils.dip2px(this.owner.context, 10.0F),
								DensityUtils.dip2px(this.owner.context, 0.0F),
								DensityUtils.dip2px(this.owner.context, 10.0F));
						draweeView.setLayoutParams(layoutParams);
						String imageUrl = imageUrls.get(j);
						// A null URL gets no view at all, so it is never added to the container.
						if (imageUrl != null) {
							GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
							hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
							hierarchy.setPlaceholderImage(
									ContextCompat.getDrawable(this.owner.context, R.drawable.contact_img_loading),
									ScalingUtils.ScaleType.CENTER_CROP);
							hierarchy.setFailureImage(
									ContextCompat.getDrawable(this.owner.context, R.drawable.header_default_owner),
									ScalingUtils.ScaleType.CENTER_CROP);
							hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(false)
									.setCornersRadius(ScreenUtil.dp2px(this.owner.context, 2.0F)));
							FrescoLoader.getInstance().loadImageFromWeb(draweeView, imageUrl, null);
							Log.e("relpaceFresco", "进来没");
							// The URL is stored as the view's tag, so anything holding the view
							// can read it back.
							draweeView.setTag(imageUrls.get(j));
							this.owner.imageContainer.addView(draweeView);
						}
					}
			}
		}
	}

	@Override
	public void onError(int code, String message) {
		this.owner.hideLoading();
		// A null message shows no toast.
		if (message != null)
			if ("网络异常".equals(message))
				this.owner.showToast("网络环境不佳，请稍后重试！");
			else
				this.owner.showToast(message);
	}
}
