/*
 * Draws a vertical index of '#' and A to Z in equal-height bands. While the index is pressed or
 * dragged, it shows the touched letter in a hint TextView and scrolls a ListView to that letter
 * through the list adapter's SectionIndexer. Any other touch action hides the hint. setListView
 * and setHintView must both be called before the first touch, because onTouchEvent uses both
 * without null checks.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

public class SideBar extends View {

	// '#' 加 26个字母
	private char[] letters;

	private ListView listView;

	private TextView hintView;

	private SectionIndexer indexer = null;

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLetters();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLetters();
	}

	public SideBar(Context context) {
		super(context);
		initLetters();
	}

	private void initLetters() {
		letters = new char[] { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
				'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z' };
	}


	/**
	 * The adapter must already be set and must implement SectionIndexer, or the cast fails. If no
	 * adapter is set, indexer stays null and onTouchEvent fetches the adapter again.
	 */
	public void setListView(ListView _list) {
		listView = _list;
		indexer = (SectionIndexer) listView.getAdapter();
	}

	public void setHintView(TextView _hintView) {
		hintView = _hintView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Each letter owns height / 27 pixels (integer division). With a 540 px bar each band is
		// 20 px, so y = 105 gives index 5, which is 'E'. Touches above or below the bar are
		// clamped to '#' or 'Z'.
		final int indexOfTouchedPosition = (int) event.getY()
				/ (getMeasuredHeight() / letters.length);
		int index = indexOfTouchedPosition >= letters.length ? letters.length - 1
				: indexOfTouchedPosition < 0 ? 0 : indexOfTouchedPosition;
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(letters[index] + "");

			if (indexer == null)
				indexer = (SectionIndexer) listView.getAdapter();

			// The section passed is the letter's character code ('E' is 69), so the adapter must
			// map character codes, not section indexes. A result of -1 leaves the selection
			// unchanged.
			int position = indexer.getPositionForSection((char) letters[index]);
			if (position != -1) {
				listView.setSelection(position);
			}

		} else {
			hintView.setVisibility(View.INVISIBLE);
		}

		return true;
	}

	@Override
    protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF858C94);
		paint.setTextSize(getResources().getDimension(
				R.dimen.textSize_litel_small));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		float widthCenter = getMeasuredWidth() / 2;
		float height = getMeasuredHeight() / letters.length;
		for (int i = 0; i < letters.length; i++) {
			// Each letter's baseline sits at the bottom of its band. With 20 px bands, 'A' (i = 1)
			// is drawn at y = 40, centered horizontally.
			canvas.drawText(String.valueOf(letters[i]), widthCenter, (i + 1)
					* height, paint);
		}
		invalidate();

		super.onDraw(canvas);
	}



}
