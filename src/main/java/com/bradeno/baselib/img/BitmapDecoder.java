/*
 * Decodes an image file into a Bitmap scaled down toward a display size, then rotates it by its
 * EXIF orientation. loadBitmap calls decodeSampledBitmap, which first reads only the bounds, then
 * takes a sample size from computeSampleSize and decodes. If that fails, it retries once with
 * double the sample size. Errors, OutOfMemoryError included, are printed and become a null result
 * instead of propagating. Callers share one instance from getInstance.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
	private static BitmapDecoder instance;

	private BitmapDecoder() {
	}

	/**
	 * Lazily creates the single instance; synchronized so that concurrent first calls get the same
	 * object.
	 */
	public static synchronized BitmapDecoder getInstance() {
		if (instance == null) {
			instance = new BitmapDecoder();
		}
		return instance;
	}

	private Bitmap decodeSampledBitmap(String filePath, int displayWidth, int displayHeight) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();

		try {
			options.inSampleSize = 1;
			// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);

			// bitmap未解码成功，不能通过此方法处理图片
			if (options.outWidth == -1 || options.outHeight == -1) {
				return null;
			}

			options.inSampleSize = computeSampleSize(options, displayWidth, displayHeight);
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inScaled = false;

			bitmap = BitmapFactory.decodeFile(filePath, options);

		} catch (OutOfMemoryError e) {
			e.printStackTrace();

			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		} catch (Exception e) {
			e.printStackTrace();

			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		}

		if (bitmap == null) {
			// Second attempt with the sample size doubled, e.g. 2 becomes 4, so each side is
			// halved again; it runs whether the first decode threw or returned null.
			options.inSampleSize *= 2;

			try {
				bitmap = BitmapFactory.decodeFile(filePath, options);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = null;
			} catch (Exception e) {
				e.printStackTrace();

				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = null;
			}
		}

		return bitmap;
	}

	private static int computeSampleSize(BitmapFactory.Options options, int displayWidth, int displayHeight) {
		final int minSideLength = 1;
		final int outWidth = options.outWidth;
		final int outHeight = options.outHeight;
		// Example: a 4000x3000 image for an 800x600 display gives 3000*600/4000=450<800 (true) and
		// 4000*800/3000=1066>=600 (true), so the height branch yields 3000/800=3.
		boolean scalingLogic = outHeight * displayHeight / outWidth < displayWidth;
		boolean scalingLogic2 = outWidth * displayWidth / outHeight >= displayHeight;

		int roundedSize;
		// Only when both checks hold is the height used; otherwise the width decides
		if (!scalingLogic && !scalingLogic2) {
			roundedSize = (int) Math.floor(outWidth / displayHeight);
		} else if (scalingLogic && scalingLogic2) {
			roundedSize = (int) Math.floor(outHeight / displayWidth);
		} else {
			roundedSize = (int) Math.floor(outWidth / displayHeight);
		}

		// Integer division already truncates, so a result of 0 passes through, and BitmapFactory
		// treats any sample size of 1 or less as 1.
		return roundedSize >= 0 ? roundedSize : minSideLength;
	}

	/**
	 * Returns null when the file cannot be decoded; otherwise it returns the sampled bitmap after
	 * passing it through applyExifOrientation.
	 */
	public Bitmap loadBitmap(Context context, String imgPath, int displayWidth, int displayHeight) {
		Bitmap bitmap = null;

		try {
			bitmap = decodeSampledBitmap(imgPath, displayWidth, displayHeight);
			if (bitmap == null) {
				return bitmap;
			}

			bitmap = bitmap != null ? ImageOrientationUtil.applyExifOrientation(bitmap, imgPath) : null;

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		} catch (Exception e) {
			e.printStackTrace();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		}

		return bitmap;
	}
}
