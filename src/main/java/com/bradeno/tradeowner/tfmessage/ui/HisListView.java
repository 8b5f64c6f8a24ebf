package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;
import android.util.AttributeSet;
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
import com.bradeno.baselib.utils.LogUtil;

/**
 * List view with a pull-down header for loading earlier history. The header is measured at
 * construction and hidden by a top padding of minus its height. When the first row is at the top,
 * pulling slides the header down by a third of the finger's travel. onTouchEvent moves between the
 * pull, release and loading states, updateHeader redraws the arrow, spinner and text for each
 * state, and a release past the threshold calls the listener. Pulling is off until
 * setOnRefreshListener is called, and the header stays in loading until finishRefresh.
 */
public class HisListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * The finger's Y where the current pull began, taken from the first down or move event while
	 * the list is at the top.
	 */
	private int startY;
	private int state;
	/**
	 * STATE_RELEASE: pulled far enough that lifting the finger starts loading; STATE_PULL: header
	 * is showing but still below that threshold.
	 */
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_LOADING = 2;
	/**
	 * STATE_IDLE and STATE_NORMAL share the value 3, so they are the same state.
	 */
	private static final int STATE_IDLE = 3;
	/**
	 * While the state is STATE_HIDDEN, both the move and up handling ignore the gesture.
	 */
	private static final int STATE_HIDDEN = 4;
	private static final int STATE_NORMAL = 3;
	/**
	 * Set on reaching STATE_RELEASE, so that dropping back to STATE_PULL plays the reverse arrow
	 * turn once.
	 */
	private boolean flipPending;
	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ProgressBar progressBar;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	private ImageView arrowImageView;

	/**
	 * Measured header height in pixels; it sets both the hidden padding and the pull threshold.
	 */
	private int headerHeight;
	private int headerWidth;

	/**
	 * Kept current by onScroll; a pull is tracked only while it is 0, meaning the header row is at
	 * the top.
	 */
	private int firstVisibleItem;

	private OnRefreshListener refreshListener;

	/**
	 * True from the start of a tracked pull until the finger lifts.
	 */
	private boolean isTouching;
	private boolean refreshEnabled;


	public HisListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HisListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.view_listview_head, null);
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		lastUpdatedTextView.setVisibility(GONE);
		// The header is measured by hand because its height is needed before any layout pass; a
		// top padding of minus that height moves it fully out of view.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();
		LogUtil.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as a non-selectable header row with no data object.
		addHeaderView(headerView, null, false);

		setOnScrollListener(this);

		// The arrow turns 180 degrees about its centre in 250 ms and stays turned (fill after);
		// the reverse turn takes 200 ms.
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);

		state = STATE_NORMAL;
		refreshEnabled = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Starts loading without a gesture: it shows the spinner header, jumps to the top and calls
	 * the listener directly.
	 */
	public void startRefresh() {
		state = STATE_LOADING;
		updateHeader();
		if (getChildCount() > 0) {
			setSelection(0);
			scrollTo(0, 0);
		}
		notifyRefresh();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshEnabled) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// A down event starts tracking only at the top and only if tracking has not
				// already begun.
				if (firstVisibleItem == 0 && !isTouching) {
					isTouching = true;
					startY = (int) ev.getY();
				}
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				// On lift, a pull short of the threshold collapses to idle, and a pull past it
				// enters loading and notifies the listener once. The tracking flags are cleared in
				// every case.
				if (state != STATE_LOADING && state != STATE_HIDDEN) {
					if (state == STATE_IDLE) {

					}
					if (state == STATE_PULL) {
						state = STATE_IDLE;
						updateHeader();
					}
					if (state == STATE_RELEASE) {
						state = STATE_LOADING;
						updateHeader();
						notifyRefresh();
					}
				}
				isTouching = false;
				flipPending = false;
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int y = (int) ev.getY();

				// A move that reaches the top during a scroll starts tracking from that point, so
				// a pull can begin without a new down event.
				if (!isTouching && firstVisibleItem == 0) {
					isTouching = true;
					startY = y;
				}

				// The state blocks below run in sequence within one move event, so a state set by
				// an earlier block is handled by a later one in the same event; for example, idle
				// turns to pull and then the padding is set.
				if (state != STATE_LOADING && isTouching && state != STATE_HIDDEN) {
					if (state == STATE_RELEASE) {
						setSelection(0);

						// Finger travel is divided by 3 before being compared with two thirds of
						// the header height, giving the pull a resistance.
						if (((y - startY) / 3 < headerHeight * 2 / 3) && (y - startY) > 0) {
							state = STATE_PULL;
							updateHeader();
						}
						else if (y - startY <= 0) {
							state = STATE_IDLE;
							updateHeader();
						}
					}

					if (state == STATE_PULL) {
						setSelection(0);

						// Example: with headerHeight 90 the threshold is 60, so 180 pixels of
						// travel switch to release, while 179 gives 59 and stays in pull.
						if (((y - startY) / 3) >= headerHeight * 2 / 3) {
							state = STATE_RELEASE;
							flipPending = true;
							updateHeader();
						}
						else if (y - startY <= 0) {
							state = STATE_IDLE;
							updateHeader();
						}
					}

					if (state == STATE_IDLE) {
						if (y - startY > 0) {
							state = STATE_PULL;
							updateHeader();
						}
					}

					if (state == STATE_PULL) {
						// Example: height 90 and travel 90 give a padding of -60, leaving 30
						// pixels of the header visible.
						headerView.setPadding(0, -1 * headerHeight + (y - startY) / 3, 0, 0);
					}
					if (state == STATE_RELEASE) {
						// The same formula applies in release, so the header keeps following the
						// finger past its full height.
						headerView.setPadding(0, (y - startY) / 3 - headerHeight, 0, 0);
					}
				}
			}
		}
		// The event always reaches ListView as well, so normal scrolling keeps working during a
		// pull.
		return super.onTouchEvent(ev);
	}

	/**
	 * Only loading and idle change the padding, showing the header fully (0) or hiding it (minus
	 * its height); pull and release leave the padding to onTouchEvent.
	 */
	private void updateHeader() {
		if (state == STATE_RELEASE) {
			arrowImageView.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			tipsTextView.setVisibility(VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);

			tipsTextView.setText("查看更多");
		} else if (state == STATE_PULL) {
			progressBar.setVisibility(GONE);
			tipsTextView.setVisibility(VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(VISIBLE);

			// The reverse turn plays only when coming back from release; entering pull from idle
			// just clears the arrow.
			if (flipPending) {
				flipPending = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);

				tipsTextView.setText("查看更多");
			} else {
				tipsTextView.setText("查看更多");
			}
		} else if (state == STATE_LOADING) {
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(GONE);
			tipsTextView.setText("查看更多...");
		} else if (state == STATE_IDLE) {
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(GONE);
			arrowImageView.clearAnimation();
			// Idle resets the arrow image, since the earlier animations may have left it turned.
			arrowImageView.setImageResource(R.drawable.common_arrow_down);
			tipsTextView.setText("查看更多");
		}
	}

	/**
	 * Setting a listener turns pull handling on; with null it stays on, but notifyRefresh then
	 * calls nothing.
	 */
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		this.refreshEnabled = true;
	}

	/**
	 * Callers must call this when loading ends; until then the state stays loading and pulls are
	 * ignored.
	 */
	public void finishRefresh() {
		state = STATE_IDLE;
		updateHeader();
	}

	public interface OnRefreshListener {
		public abstract void onRefresh();
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Measures a view that has no parent yet. Without layout params it assumes full width and
	 * wrapped height. The width spec comes from a parent size of 0, and a non-positive height
	 * becomes UNSPECIFIED so the view reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
