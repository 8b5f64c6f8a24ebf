/*
 * Background task that shrinks each selected image whose longer side exceeds a 1280-pixel limit.
 * For each path it reads the bounds and decodes a sampled bitmap. It then does one of three
 * things: keeps the original path, saves the sampled bitmap, or scales it to a computed target
 * size and saves that through the fragment's saveBitMap as a temp_ JPEG. It reads
 * selectedImagePaths and appends to savedImagePaths on the shared fragment, and it brackets the
 * whole loop with handler messages 8707 and 8708.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bradeno.baselib.img.BitmapHelper;
import com.bradeno.baselib.utils.FilePathUtil;

import java.io.File;

class ImageCompressTask implements Runnable {

	final SquareMessageSendFragment fragment;

	ImageCompressTask(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.handler.sendEmptyMessage(8707);

		File f = new File(FilePathUtil.getTempImageDir());
		f.mkdirs();
		// 循环读取信息
		for (String path : fragment.selectedImagePaths) {
			// 宽
			int width = 0;
			// 高
			int height = 0;
			int imageSize = 0;
			int sampleZoom = 2;
			float ratio;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 设置为true可以只解码图片的范围,降低内存但是不会返回bitmap,返回的只是bitmap的宽高
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// 得到图片的原始宽高
			width = options.outWidth;
			height = options.outHeight;
			Bitmap bitmap;
			// ratio is width over height; for example, 4000x2000 gives 2.0 and 1000x4000 gives
			// 0.25.
			ratio = width / (float) height;
			bitmap = BitmapHelper.getInstance()
			.createBitmapBySample(path, sampleZoom);
			int minSize = width <= height ? width : height;
			if (width > height) {
				imageSize = width;
			} else {
				imageSize = height;
			}
			// An image whose longer side is already at most 1280 keeps its original path, and the
			// sampled bitmap decoded for it is just recycled.
			if (imageSize <= 1280) {
				fragment.savedImagePaths.add(path);
				bitmap.recycle();
				continue;
			}
			// Very wide images (ratio above 2) are resized only when both sides exceed 1280, to a
			// short side of 1280; for example, 6000x2000 (ratio 3.0) becomes 3840x1280, while
			// 3000x1000 keeps its size.
			if(ratio > 2.0){
				if (width > height) {
					if (width > 1280 & height > 1280) {
						height = 1280;
						width = (int) (height * ratio);
					}
				} else {
					if (width > 1280 & height > 1280) {
						width = 1280;
						height = (int) (width / ratio);
					}
				}
				// When the shorter side is at most 1280, the sampled bitmap is saved as it is and
				// the scale step is skipped; 3000x1000 takes this path.
				if(minSize <= 1280){
					if(bitmap != null && !bitmap.isRecycled()){
						String fileName = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
						fragment.saveBitMap(bitmap,"temp_" + fileName + ".jpg");
						continue;
					}
				}
			}else{
				// In the ordinary case the longer side becomes 1280 and the other side follows the
				// ratio; for example, 4000x2000 gives 1280x640 and 1000x4000 gives 320x1280.
				if (width > height) {
					width = 1280;
					height = (int) (width / ratio);
				} else {
					height = 1280;
					width = (int) (height * ratio);
				}
			}
			
			// The scale factors are the target size over the decoded bitmap's own size, so they
			// account for any reduction the sampled decode already applied.
			Bitmap scaledBitmap = BitmapHelper.getInstance().createBitmap(bitmap,
					(float) width / (float) bitmap.getWidth(),
					(float) height / (float) bitmap.getHeight(),true);
			if(scaledBitmap != null && !scaledBitmap.isRecycled()){
				// The temp name keeps the file name between the last slash and the last dot; for
				// example, /x/a.png becomes temp_a.jpg.
				String fileName = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
				fragment.saveBitMap(scaledBitmap,"temp_" + fileName + ".jpg");
			}
		}
		fragment.handler.sendEmptyMessage(8708);
	}
}
