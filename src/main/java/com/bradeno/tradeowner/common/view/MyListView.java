/*
 * A ListView with a pull-down header that sits above the first row, hidden by a negative top
 * padding, and comes into view as the user drags down from the top. onScroll records the first
 * visible position, onTouchEvent turns the drag distance into a small state machine (normal, pull,
 * release, refreshing), and updateHeaderState redraws the header for each state. Lifting the
 * finger in the release state switches to refreshing and calls the registered listener. The caller
 * must then call onRefreshComplete to collapse the header. Pull handling stays off until
 * setOnRefreshListener is called.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	private static final int STATE_NORMAL = 3;
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_IDLE = 4;
	// the header moves by a third of the finger's travel
	private static final int RATIO = 3;

	private static final String RELEASE_TO_REFRESH = "\u677e\u5f00\u5237\u65b0";
	private static final String PULL_TO_REFRESH = "\u4e0b\u62c9\u5237\u65b0";
	private static final String REFRESHING = "\u6b63\u5728\u5237\u65b0...";
	private static final String LAST_UPDATE_TIME = "\u6700\u8fd1\u66f4\u65b0:";

	/**
	 * Holds one of the STATE_ constants; init sets it to STATE_NORMAL and onRefreshComplete
	 * returns it there.
	 */
	private int state;

	private LayoutInflater inflater;

	private LinearLayout headerView;

	private TextView tipsText;
	private TextView lastUpdatedText;

	private ImageView arrowImage;
	private ProgressBar progressBar;

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	/**
	 * Set once a gesture begins while position 0 is the first visible item; startY is recorded at
	 * that moment and ACTION_UP clears the flag.
	 */
	private boolean touchStarted;

	private int headerWidth;
	private int headerHeight;

	private int startY;
	/**
	 * Copied from onScroll; the header counts as position 0, so a value of 0 means the top of the
	 * list is reached.
	 */
	private int firstVisibleItem;

	/**
	 * Set when PULL turns into RELEASE, so the next return to PULL plays the arrow's reverse
	 * rotation; cleared when used and on ACTION_UP.
	 */
	private boolean isBack;

	private OnRefreshListener refreshListener;

	/**
	 * Stays false until setOnRefreshListener runs; while it is false, onTouchEvent passes every
	 * event straight to ListView.
	 */
	private boolean refreshEnabled;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Builds the header before the list has a layout, so it must be measured by hand to learn the
	 * height needed to hide it.
	 */
	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				com.galdezo.chlogistics.phone.R.layout.head, null);
		arrowImage = (ImageView) headerView
				.findViewById(com.galdezo.chlogistics.phone.R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(com.galdezo.chlogistics.phone.R.id.head_progressBar);
		tipsText = (TextView) headerView
				.findViewById(com.galdezo.chlogistics.phone.R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView
				.findViewById(com.galdezo.chlogistics.phone.R.id.head_lastUpdatedTextView);
		// The header has no parent yet, so measureHeader supplies the measure specs that a layout
		// pass would normally give.
		measureHeader(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// Shifts the header up by its own height, e.g. a 60 px header gets top padding -60 and is
		// fully hidden.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		// Added as a non-selectable header, so it takes list position 0 and shifts every adapter
		// row down by one.
		addHeaderView(headerView, null, false);
		// ListView keeps a single scroll listener, so a later setOnScrollListener call from
		// outside replaces this one and firstVisibleItem then stops updating.
		setOnScrollListener(this);
		
		// Flips the arrow from 0 to -180 degrees about its centre in 250 ms; fill-after keeps it
		// flipped once the animation ends.
		rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		
		// Rotates the arrow back from -180 to 0 in 200 ms, used when the drag falls back below the
		// release distance.
		rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		
		state = STATE_NORMAL;
		
		refreshEnabled = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	/**
	 * Always ends by calling super, so the list still scrolls normally; the branches below only
	 * change the header state and padding.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshEnabled) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// A gesture is only armed when the top of the list shows, so a downward drag in
				// mid-list never opens the header.
				if (firstVisibleItem == 0 && !touchStarted) {
					touchStarted = true;
					startY = (int) ev.getY();
				}
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				// While refreshing, lifting the finger changes nothing, and the header stays open
				// until onRefreshComplete.
				if ((state != STATE_REFRESHING) && (state != STATE_IDLE)) {
					if (state == STATE_NORMAL) {

					}
					// Released before reaching the release distance: the header collapses and no
					// refresh happens.
					if (state == STATE_PULL) {
						state = STATE_NORMAL;
						updateHeaderState();
					}
					// Released past the threshold: the header opens to its full height and the
					// listener is called exactly once for this gesture.
					if (state == STATE_RELEASE) {
						state = STATE_REFRESHING;
						updateHeaderState();
						notifyRefresh();
					}
				}
				touchStarted = false;
				isBack = false;
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int tmpY = (int) ev.getY();
				// A drag that starts mid-list and scrolls up to the top arms the gesture here,
				// using the current Y as the starting point.
				if (!touchStarted && firstVisibleItem == 0) {
					touchStarted = true;
					startY = tmpY;
				}
				if ((state == STATE_REFRESHING) || (!touchStarted)
						|| (state == STATE_IDLE)) {} 
				else {
					if (state == STATE_RELEASE) {
						// Pins the list to its top so the drag widens the header instead of
						// scrolling the rows.
						setSelection(0);
						// With headerHeight 60 and RATIO 3, a 150 px drag gives 50 < 60, so the
						// state drops back to PULL; dragging back to or above the start point
						// gives NORMAL.
						if (((tmpY - startY) / RATIO < headerHeight)
								&& (tmpY - startY) > 0) {
							state = STATE_PULL;
							updateHeaderState();
						} else if ((tmpY - startY) <= 0) {
							state = STATE_NORMAL;
							updateHeaderState();
						}
					}
					if (state == STATE_PULL) {
						setSelection(0);
						// With headerHeight 60, a drag of 180 px gives 180 / 3 = 60 ≥ 60, which
						// reaches RELEASE.
						if ((tmpY - startY) / RATIO >= headerHeight) {
							state = STATE_RELEASE;
							isBack = true;
							updateHeaderState();
						} else if ((tmpY - startY) <= 0) {
							state = STATE_NORMAL;
							updateHeaderState();
						}
					}
					if (state == STATE_NORMAL) {
						// Any downward move from NORMAL starts PULL; the padding steps below then
						// apply in the same event.
						if ((tmpY - startY) > 0) {
							state = STATE_PULL;
							updateHeaderState();
						}
					}
					if (state == STATE_PULL) {
						// A 90 px drag on a 60 px header gives -60 + 30 = -30, so half of the
						// header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (tmpY - startY) / RATIO, 0, 0);
					}
					if (state == STATE_RELEASE) {
						// Past the threshold the padding turns positive, e.g. a 240 px drag gives
						// 80 - 60 = 20 px of space above the header.
						headerView.setPadding(0, (tmpY - startY) / RATIO
								- headerHeight, 0, 0);
					}
				}
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Maps the current state to the visibility of the arrow, progress bar and texts, and for
	 * REFRESHING and NORMAL also sets the header padding.
	 */
	private void updateHeaderState() {
		if (state == STATE_RELEASE) {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);
			tipsText.setText(RELEASE_TO_REFRESH);
		} else if (state==STATE_PULL) {
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// Only a return from RELEASE rotates the arrow back down; a first pull from NORMAL
			// shows it without animation.
			if (isBack) {
				isBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnimation);
				tipsText.setText(PULL_TO_REFRESH);
			} else {
				tipsText.setText(PULL_TO_REFRESH);
			}
		} else if (state == STATE_REFRESHING) {
			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText(REFRESHING);
			lastUpdatedText.setVisibility(View.VISIBLE);
		} else if (state == STATE_NORMAL) {
			// Hides the header again and resets the arrow image, which drops any rotation left by
			// fill-after.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(com.galdezo.chlogistics.phone.R.drawable.common_arrow_down);
			tipsText.setText(PULL_TO_REFRESH);
			lastUpdatedText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Registering a listener is also what turns pull-to-refresh on.
	 */
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Collapses the header even when updateTime is null or empty; in that case the previous time
	 * text is kept.
	 */
	public void onRefreshComplete(String updateTime) {
		state = STATE_NORMAL;
		if(!TextUtils.isEmpty(updateTime)) {
			lastUpdatedText.setText(LAST_UPDATE_TIME + updateTime);
		}
		updateHeaderState();
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * With FILL_PARENT width and a parent spec of 0, getChildMeasureSpec yields an unspecified
	 * width; the height is exact only for a positive layout height, otherwise unspecified, so the
	 * header reports its natural content size.
	 */
	private void measureHeader(View headerView) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);

		int childHeightSpec;
		int lpHeight = params.height;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);
	}

	public void setLastUpdated(String updateTime) {
		// Null or empty times leave the current label unchanged.
		if(!TextUtils.isEmpty(updateTime)) {
			lastUpdatedText.setText(LAST_UPDATE_TIME + updateTime);
		}
	}
}
