/*
 * An ImageView that carries one extra bitmap beside its displayed image; setting it only stores
 * the reference, and nothing in this class draws it or changes the view's real background.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FixedBackgroundImageView extends ImageView {
	/**
	 * Null until set; the getter returns whatever reference was last stored.
	 */
	private Bitmap backgroundBitmap;
		
	public FixedBackgroundImageView(Context context) {
		super(context);
	}

	public FixedBackgroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedBackgroundImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	public void setBackgroundBitmap(Bitmap backgroundBitmap) {
		this.backgroundBitmap = backgroundBitmap;		
	}

	public Bitmap getBackgroundBitmap(){
		return backgroundBitmap;
	}
	
	
}
