/*
 * GridView that measures to the full height of all its rows instead of scrolling, and draws
 * divider bands at its top and bottom edges once the adapter has items. Its vertical padding is
 * set to the divider height, so the bands fill that padding.
 */
package tf56.wallet.component.wallet_grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.GridView;

import tf56.wallet.AppResources;

public class MyGridView extends GridView {
	
	public MyGridView(Context context) {
		this(context, null);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		linePaint = new Paint();
		linePaint.setColor(getContext().getResources().getColor(AppResources.WalletColorIds.divider_line_color));
		linePaint.setAntiAlias(true);
		verticalPadding = getResources().getDimensionPixelSize(AppResources.WalletDimenIds.grid_divider_height);
		setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(), verticalPadding);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets GridView measure every row; the shift keeps the size
		// within the bits a MeasureSpec can hold.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private Paint linePaint;
	private int verticalPadding;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The adapter must be a BaseAdapter for this cast; with a null or empty adapter no bands
		// are drawn.
		if(getAdapter() != null && ((BaseAdapter)getAdapter()).getCount() > 0) {
			canvas.drawRect(0, 0, getWidth(), verticalPadding, linePaint);
			canvas.drawRect(0, getHeight() - verticalPadding, getWidth(), getHeight(), linePaint);
		}
	}

}
