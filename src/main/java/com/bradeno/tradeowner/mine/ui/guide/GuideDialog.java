/*
 * Shows a two-step guide as a dialog fragment. The first image is shown, a tap on it swaps in the
 * second image, and a tap on the second dismisses the dialog. Each image is first set straight
 * from its resource. If that runs out of memory, loadGuideImage decodes a downsampled bitmap
 * instead and records it in decodedImages. onDestroy recycles only those recorded bitmaps and
 * leaves resource-set drawables alone.
 */
package com.bradeno.tradeowner.mine.ui.guide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;

/** 引导页 */
public class GuideDialog extends DialogFragment
{
	/**
	 * Resource ids in display order, using the same indexes as decodedImages.
	 */
	private int[] guideImages;
	/**
	 * Holds only bitmaps that loadGuideImage decoded, so recycleImage can tell them apart from
	 * drawables the views loaded themselves.
	 */
	private final Bitmap[] decodedImages = new Bitmap[2];
	/**
	 * Package-visible so FirstGuideClickListener can swap their visibility.
	 */
	ImageView firstGuideImage;
	ImageView secondGuideImage;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentStyle);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.mine_dfragment_guide, null);

		firstGuideImage = rootView.findViewById(R.id.mFirstGuideIv);
		secondGuideImage = rootView.findViewById(R.id.mSecondGuideIv);
		guideImages = new int[] {R.drawable.mine_img_guide0, R.drawable.mine_img_guide1};
		// Each new view opens on the first step, with the second image hidden.
		firstGuideImage.setVisibility(View.VISIBLE);
		secondGuideImage.setVisibility(View.GONE);
		try
		{
			firstGuideImage.setImageResource(guideImages[0]);
		}
		catch (OutOfMemoryError e)
		{
			// The fallback starts at sample size 2, which gives half the width and height.
			loadGuideImage(0, 2);
		}

		try
		{
			secondGuideImage.setImageResource(guideImages[1]);
		}
		catch (OutOfMemoryError e)
		{
			loadGuideImage(1, 2);
		}

		firstGuideImage.setOnClickListener(new FirstGuideClickListener(this));
		secondGuideImage.setOnClickListener(new DismissClickListener(this));

		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Both views are still null if onCreateView never ran, so there is nothing to free.
		if (firstGuideImage == null || secondGuideImage == null) return;
		recycleImage(firstGuideImage);//释放图片资源
		recycleImage(secondGuideImage);//释放图片资源
	}

	/** 内存不足时按采样率重新解码图片,仍失败则继续加大采样率 */
	private void loadGuideImage(int i, int inSampleSize)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;//1保持原先大小,2缩小为原先一半,
		options.inJustDecodeBounds = false;
		try
		{
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), guideImages[i], options);
			// The bitmap is recorded before it is shown, so onDestroy can find it and recycle it.
			decodedImages[i] = bitmap;
			if (i == 0)
			{
				firstGuideImage.setImageBitmap(bitmap);
			}
			else if (i == 1)
			{
				secondGuideImage.setImageBitmap(bitmap);
			}
		}
		catch (OutOfMemoryError e)
		{
			// Each failure retries with a sample size one larger; for example, failures at 2 and 3
			// lead to a decode at 4.
			loadGuideImage(i, inSampleSize + 1);
		}
	}

	/** 释放图片资源 */
	private void recycleImage(ImageView imageView)
	{
		if (imageView == null) return;
		Drawable drawable = imageView.getDrawable();
		// Only bitmaps decoded by loadGuideImage are freed, and already recycled bitmaps are skipped.
		if (drawable != null && drawable instanceof BitmapDrawable)
		{
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled() && (bitmap == decodedImages[0] || bitmap == decodedImages[1]))
			{
				bitmap.recycle();
			}
		}
	}
}
