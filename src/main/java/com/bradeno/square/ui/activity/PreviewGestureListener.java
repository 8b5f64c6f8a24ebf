/*
 * Gesture callbacks for the photo preview: a single tap hides the bottom bar if it is shown, and a
 * horizontal fling of at least 100 px steps index through photoList, wrapping at both ends, and
 * loads the new photo. Every callback returns false, so no event is marked consumed.
 */
package com.bradeno.square.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PreviewGestureListener implements GestureDetector.OnGestureListener {

	final SquarePhotoPreviewActivity activity;

	PreviewGestureListener(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (activity.isBottomBarShown()) {
			activity.hideBottomBar();
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings are ignored while a bitmap load is pending, because titleUpdatable is false until
		// PreviewHandler handles the result.
		if (activity.titleUpdatable) {
			if (e1.getX() - e2.getX() >= 100f) {
				// Leftward swipe: with count 5, index 4 wraps to 0.
				if (activity.index == activity.count - 1) {
					activity.index = 0;
				} else {
					++activity.index;
				}
				
				activity.currentUrl = (String) activity.photoList.get(activity.index);

				activity.loadBitmap(activity.currentUrl);
			} else if (e2.getX() - e1.getX() >= 100f) {
				// Rightward swipe: index 0 wraps to count - 1.
				if (activity.index == 0) {
					activity.index = activity.count - 1;
				} else {
					--activity.index;
				}
				
				activity.currentUrl = (String) activity.photoList.get(activity.index);

				activity.loadBitmap(activity.currentUrl);
			}
		}
		
		return false;
	}

}
