/*
 * An image view that passes each bitmap, both the displayed image and the stored background one,
 * through ImageRounder.toRoundBitmap before handing it to the parent class.
 */
package tf56.message.imagework;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class RoundImageView extends FixedBackgroundImageView {
	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		// The two-argument form forwards defStyle 0 to the three-argument parent constructor.
		super(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		bitmap = ImageRounder.toRoundBitmap(bitmap);	
		super.setImageBitmap(bitmap);
	}

	@Override
	public void setBackgroundBitmap(Bitmap bitmap) {
		bitmap = ImageRounder.toRoundBitmap(bitmap);
		super.setBackgroundBitmap(bitmap);
	}
	
	
}
