/*
 * A ListView with a pull-to-refresh header. initView inflates the header, measures it, and hides
 * it above the list using a negative top padding equal to its height. onTouchEvent tracks drags
 * that begin while the header row is first visible: it moves state between idle, pull and release,
 * and opens the header by one third of the finger distance. Lifting the finger in release enters
 * loading and calls the OnRefreshListener. The header stays open until finishRefresh returns state
 * to idle. None of this runs until setOnRefreshListener is called, and onScroll keeps
 * firstVisibleItem current for the touch logic.
 */
package com.bradeno.view;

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

/**
 * 可下拉刷新的MyListView
 * 
 * @Description: 如果需要可下拉刷新的ListView，请使用该类代替原生的ListView
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

	private LayoutInflater inflater;

	private LinearLayout headerView;// 顶部刷新布局

	private TextView stateText;// 提示状态文字
	private ImageView arrowImage;// 下拉刷新的箭头图片
	private ProgressBar progressBar;// "正在刷新..."的时候显示的旋转进度条
	private TextView timeText;// 显示最近刷新时间

	private RotateAnimation flipUpAnimation;// 箭头图片向上翻转动画
	private RotateAnimation flipDownAnimation;// 箭头图片向下翻转动画
	private int headerWidth;// 顶部刷新布局的宽
	/**
	 * Measured once in initView. Both the hidden padding and the release threshold are computed
	 * from it.
	 */
	private int headerHeight;// 顶部刷新布局的高
	/**
	 * Set on ACTION_DOWN, or on the first ACTION_MOVE with the list at the top. Every drag
	 * distance below is currentY - startY.
	 */
	private int startY;// 开始下拉时手指的Y坐标
	/**
	 * The header is list position 0, so a value of 0 means the header row is at the top. A pull
	 * can only start then.
	 */
	private int firstVisibleItem;// 当前屏幕中第一个可见的项目position
	private boolean touchDown;// 是否已记录下拉起点，手指抬起时复位
	private int state;// 刷新状态 : 释放刷新,下拉刷新,正在刷新中,刷新完毕
	private boolean flipped;// 箭头图片是否向下翻转了(用于从下拉刷新-->释放刷新时的时候调用箭头图片向下翻转过度动画)
	private boolean refreshEnabled;// 是否打开刷新功能

	/**
	 * Values of state. A drag moves idle to pull to release; lifting in release gives loading, and
	 * finishRefresh returns to idle.
	 */
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_LOADING = 2;
	private static final int STATE_IDLE = 3;
	private static final int STATE_DISABLED = 4;

	private static final int STATE_DEFAULT = STATE_IDLE;

	// 外部监听事件
	private OnRefreshListener refreshListener;

	public MyListView(Context context) {
		super(context);
		initView(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		// Inflated with a null parent, so the header has no layout params yet, and measureView
		// falls back to fill-width, wrap-height.
		headerView = (LinearLayout) inflater.inflate(
				ResourceIds.Layouts.listHeader, null);
		arrowImage = (ImageView) headerView
				.findViewById(ResourceIds.Ids.headerArrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(ResourceIds.Ids.headerProgress);
		stateText = (TextView) headerView.findViewById(ResourceIds.Ids.headerStateText);
		timeText = (TextView) headerView.findViewById(ResourceIds.Ids.headerTimeText);
		// The header has not been laid out yet. Without this manual measure, getMeasuredHeight
		// would give 0 and the padding below would not hide the header.
		this.measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// A top padding of minus its own height pushes the header fully above the list. For
		// example, a 60 px header gets a padding of -60.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		// Added as a non-selectable header, which makes it position 0. The firstVisibleItem == 0
		// checks depend on this.
		addHeaderView(headerView, null, false);
		// The list listens to its own scrolling to keep firstVisibleItem current. Another
		// setOnScrollListener call would replace this listener, because a ListView holds only one.
		setOnScrollListener(this);
		// 箭头图片向上翻转动画 ( 下拉状态转换为释放状态的时候，使用该过度动画 )
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		// fillAfter keeps the arrow in its rotated pose until updateHeaderState calls
		// clearAnimation.
		flipUpAnimation.setFillAfter(true);
		// 箭头图片向下翻转动画 ( 释放状态转换为正常下拉状态的时候，使用该过度动画 )
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		state = STATE_DEFAULT;
		// Refresh stays off until setOnRefreshListener is called, so a bare MyListView handles
		// touches like a plain ListView.
		refreshEnabled = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 开始刷新
	 */
	public void startRefreshing() {
		// 更改下拉刷新相关显示控件
		state = STATE_LOADING;
		// Loading sets the padding to 0, so the whole header with its spinner is shown.
		this.updateHeaderState();
		// 定位到第一行
		if (getChildCount() > 0) {
			// Brings the header row to the top so that the loading header can be seen.
			this.setSelection(0);
			this.scrollTo(0, 0);
		}
		// 通知
		notifyRefresh();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With refresh off, every event goes straight to ListView.
		if(refreshEnabled){
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The origin is recorded only when the header row is first visible. touchDown
				// stops later DOWN events in the same gesture from moving it.
				if(firstVisibleItem==0 && !touchDown){
					touchDown = true;
					startY = (int)event.getY();
				}
			}else if (event.getAction() == MotionEvent.ACTION_UP) {
				// When the finger lifts, pull snaps back to idle and release starts loading.
				// Loading keeps its open header until finishRefresh.
				if(state != STATE_LOADING && state != STATE_DISABLED){
					if(state==STATE_IDLE){

					}
					if(state==STATE_PULL){
						state = STATE_IDLE;
						updateHeaderState();
					}
					// State becomes loading before notifyRefresh, so a further ACTION_UP during
					// loading cannot fire the listener again.
					if(state==STATE_RELEASE){
						state = STATE_LOADING;
						updateHeaderState();
						notifyRefresh();
					}
				}
				// Reset on every ACTION_UP, so the next gesture records a fresh startY.
				touchDown = false;
				flipped = false;
			}else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				int currentY = (int)event.getY();
				// Covers drags that begin below the top. The origin is taken the first time
				// position 0 is visible during the move.
				if(!touchDown && firstVisibleItem==0){
					touchDown = true;
					startY = currentY;
				}
				// The checks below run in sequence, and one ACTION_MOVE can pass through several
				// of them. For example, idle turns into pull and then gets its padding in the same
				// event.
				if(state != STATE_LOADING && touchDown && state != STATE_DISABLED){
					if(state==STATE_RELEASE){
						setSelection(0);
						// Release drops back to pull once a third of the drag falls under
						// headerHeight. With headerHeight 60, a 150 px drag gives 50, which means
						// pull. A drag at or above startY goes straight to idle.
						if(((currentY-startY)/3)<headerHeight && (currentY-startY)>0){
							state = STATE_PULL;
							updateHeaderState();
						}else if((currentY-startY)<=0){
							state = STATE_IDLE;
							updateHeaderState();
						}
					}
					if(state==STATE_PULL){
						setSelection(0);
						// Pull becomes release once a third of the drag reaches headerHeight,
						// because integer division is used. With headerHeight 60, that takes 180
						// px. flipped makes the next return to pull play the reverse arrow flip.
						if(((currentY-startY)/3)>=headerHeight){
							state = STATE_RELEASE;
							flipped = true;
							updateHeaderState();
						}else if((currentY-startY)<=0){
							state = STATE_IDLE;
							updateHeaderState();
						}
					}
					if(state==STATE_IDLE){
						if((currentY-startY)>0){
							state = STATE_PULL;
							updateHeaderState();
						}
					}
					if(state == STATE_PULL){
						// The header opens at one third of finger speed. With headerHeight 60 and
						// a 90 px drag, the padding is -60 + 30 = -30, so half the header shows.
						headerView.setPadding(0, -1 * headerHeight+(currentY-startY)/3, 0, 0);
					}
					if(state == STATE_RELEASE){
						// This is the same formula past the threshold, where the padding turns
						// positive. A 240 px drag gives 80 - 60 = 20, which leaves a gap above the
						// header.
						headerView.setPadding(0, (currentY-startY)/3-headerHeight, 0, 0);
					}
				}
			}
		}
		// The event always reaches ListView as well, so scrolling and clicks keep working during a
		// pull.
		return super.onTouchEvent(event);
	}

	/**
	 * 当刷新状态发生变化时，更新下拉刷新布局中的相关显示内容
	 */
	private void updateHeaderState() {
		// Release and pull leave the padding to onTouchEvent, while loading and idle set it here.
		if (state == STATE_RELEASE) {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			// Plays the 0 to -180 degree flip each time release is entered.
			arrowImage.startAnimation(flipUpAnimation);
			stateText.setText("松开刷新");
		} else if (state == STATE_PULL) {
			progressBar.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_PULL状态转变来的
			if (flipped == true) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				stateText.setText("下拉刷新");
			} else {
				stateText.setText("下拉刷新");
			}
		} else if (state == STATE_LOADING) {
			// A padding of 0 shows the header at its natural height and holds it open during
			// loading.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			stateText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);
		} else if (state == STATE_IDLE) {
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Resets the arrow image for the next pull. Loading hid the arrow view, and it becomes
			// visible again when pull is entered.
			arrowImage
					.setImageResource(ResourceIds.Drawables.pullArrow);
			stateText.setText("下拉刷新");
			timeText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 开启刷新功能
	 */
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		// This is the only place refresh is turned on. A null listener still enables pulling, and
		// notifyRefresh then does nothing.
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	/**
	 * 刷新完成 ( 刷新启动后，该方法必须被调用，否则头部刷新区域不会消失 )
	 * 
	 * @param updateText
	 *            设置最近更新的文字. 例如："7:45分更新"
	 */
	public void finishRefresh(String updateText) {
		// The header collapses whether or not text is given. A null or empty updateText keeps the
		// previous time line.
		state = STATE_IDLE;
		if (!TextUtils.isEmpty(updateText)) {
			timeText.setText("最近更新:" + updateText);
		}
		updateHeaderState();
	}

	/**
	 * 刷新触发动作
	 */
	private void notifyRefresh() {
		// With no listener, startRefreshing still opens the loading header, and it stays open
		// until the caller runs finishRefresh.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 测量View的长宽值，保证取出时不会变成0
	 */
	private void measureView(View child) {
		// A view without layout params is measured as fill-width, wrap-height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Derives the width spec from a parent spec of 0 with no padding. A fixed width becomes
		// EXACTLY that width, while FILL_PARENT or WRAP_CONTENT becomes UNSPECIFIED, so the view
		// picks its own width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0,
				p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is used exactly. Wrap, fill and a height of 0 all take the
		// UNSPECIFIED branch, so the view reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 设置最近刷新时间
	 */
	public void setLastUpdateText(String lastUpdateText) {
		// Uses the same prefix as finishRefresh but leaves state and the header layout alone.
		// Empty text is ignored.
		if (!TextUtils.isEmpty(lastUpdateText)) {
			timeText.setText("最近更新:" + lastUpdateText);
		}
	}

	/**
	 * 触发刷新的监听器
	 */
	public interface OnRefreshListener {
		/**
		 * 刷新时触发
		 */
		public void onRefresh();
	}

}
