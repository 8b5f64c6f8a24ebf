/*
 * Runs the preview's UI updates for messages posted by the other classes: 0 when BitmapLoadTask
 * has decoded, 1 when PreviewImageCallback reports an image size, and 273 when
 * DownloadResultCallback has finished a download. Cases 0 and 1 both hide the progress bar and set
 * titleUpdatable so flings work again.
 */
package com.bradeno.square.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.bradeno.baselib.img.ImageFileHelper;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.resource.R;
import com.bradeno.square.view.TipDialog;

class PreviewHandler extends Handler {

	final SquarePhotoPreviewActivity activity;

	PreviewHandler(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
			}
			
			activity.titleUpdatable = true;
			
			// A null or recycled bitmap leaves the old image and title in place.
			if (activity.bitmap != null && !activity.bitmap.isRecycled()) {
				
				LogUtil.e("load bitmap","end...................");
				
				activity.imageView.setImageBitmap(activity.bitmap);
				
				int w = activity.rootLayout.getMeasuredWidth();
				int h = activity.rootLayout.getMeasuredHeight();
				
				// The measured root size replaces the stored screen size only once layout has run,
				// and that size is used by the next decode.
				if (w > 0 && h > 0) {
					activity.screenWidth = w;
					activity.screenHeight = h;
				}
				
				// The title is one-based: index 0 of 5 shows 1/5.
				activity.titleBar.setTitle((activity.index + 1) + "/" + activity.count);
			}
			break;
		}
		case 1: {
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
			}
			
			activity.titleUpdatable = true;
			
			ViewGroup.LayoutParams param = activity.imageView.getLayoutParams();
			int w = msg.arg1;
			int h = msg.arg2;
			
			if (w > 0 && h > 0) {
				
				int previewWidth = activity.screenWidth;
				int previewHeight = activity.screenHeight;
				// Fits the image inside the screen box. For a 1080x1920 screen and a 1000x500
				// image, 1.78 > 0.5, so the height becomes 1080*500/1000 = 540. For a 500x2000
				// image, the width becomes 1920*500/2000 = 480.
				if (((float) activity.screenHeight / activity.screenWidth) > ((float) h / w)) {
					previewHeight = (int) (activity.screenWidth * h / w + 0.5);
				} else {
					previewWidth = (int) (activity.screenHeight * w / h + 0.5);
				}
				
				param.width = previewWidth;
				param.height = previewHeight;
				
				activity.imageView.setLayoutParams(param);
			} else {
				activity.pageIndicator.setVisibility(View.VISIBLE);
			}
			break;
		}
		case 273:
			ImageFileHelper.saveToGallery(activity, msg.obj.toString());
			new TipDialog(activity, R.string.square_save_success, R.drawable.square_icon_success).show();
			break;
		default:
			break;
		}
	}

}
