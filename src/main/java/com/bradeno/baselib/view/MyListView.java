/*
 * Extends ListView with pull-to-refresh. A header inflated in init is hidden by a negative top
 * padding equal to its measured height and is revealed as the user drags down from the top.
 * onScroll tracks whether the list is at its first row, onTouchEvent drives the state machine, and
 * updateHeaderByState redraws the header for the current state. Releasing past the threshold calls
 * OnRefreshListener.onRefresh. The caller must then call onRefreshComplete, because no touch
 * changes the state while it is REFRESHING. Touch handling is active only after
 * setOnRefreshListener has been called.
 */
package com.bradeno.baselib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradeno.baselib.ResourceIds;

public class MyListView extends ListView implements AbsListView.OnScrollListener {


    private final static int RELEASE_TO_REFRESH = 0;
    private final static int PULL_TO_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;
    private final static int LOADING_MORE = 4;

    /**
     * IDLE shares DONE's value 3, so the initial state behaves exactly as DONE: the header is
     * hidden and the next downward drag starts a pull.
     */
    private final static int IDLE = 3;

    private LayoutInflater inflater;

    private LinearLayout headerView;

    private TextView statusText;
    private TextView lastUpdateText;
    private ImageView arrowImage;
    private ProgressBar progressBar;

    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;

    /**
     * True once a drag start position has been captured at the top of the list; it is reset on
     * ACTION_UP.
     */
    private boolean isRecorded;

    private int headerWidth;
    private int headerHeight;

    /**
     * startY is the y position where the drag started. All thresholds use (currentY - startY) / 3,
     * so the header moves one pixel for every three pixels of finger travel.
     */
    private int startY;
    private int firstVisibleItem;
    private int state;

    /**
     * Set when the state enters RELEASE_TO_REFRESH, so that a later return to PULL_TO_REFRESH
     * plays rotateDown and flips the arrow back.
     */
    private boolean isBackFromRelease;
    private OnRefreshListener listener;
    /**
     * Touch handling stays off until setOnRefreshListener sets this, so a list without a listener
     * behaves as a plain ListView.
     */
    private boolean hasListener;

    public MyListView(Context context) {
        super(context);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //初始化顶部下拉刷新图
    private void init(Context context) {
        inflater = LayoutInflater.from(context);

        headerView = (LinearLayout) inflater.inflate(ResourceIds.layout.refresh_list_header, null);

        arrowImage = (ImageView) headerView.findViewById(ResourceIds.id.header_arrow);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar) headerView.findViewById(ResourceIds.id.header_progress);
        statusText = (TextView) headerView.findViewById(ResourceIds.id.header_tip);
        lastUpdateText = (TextView) headerView.findViewById(ResourceIds.id.header_last_updated);

        // The header is measured by hand because it has not been laid out yet. Its measured height
        // serves both as the hidden offset and as the pull threshold.
        measureHeader(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();

        // A top padding of minus the height pushes the whole header above the list's top edge; for
        // example, a height of 60 gives a padding of -60.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();

        Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
        // The header is added at position 0 and is not selectable, so firstVisibleItem == 0 means
        // the header row is at the top.
        this.addHeaderView(headerView, null, false);
        this.setOnScrollListener(this);

        // rotateUp flips the arrow 180 degrees about its center in 250 ms, and rotateDown flips it
        // back in 200 ms. fillAfter keeps the end angle once each animation finishes.
        rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250L);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200L);
        rotateDown.setFillAfter(true);
        state =IDLE;
        hasListener=false;
    }

    public void onRefreshComplete(final String lasttime) {

        // Leaves REFRESHING and hides the header again. If a non-empty time string is given, it
        // updates the last-updated line; an empty or null string keeps the old text.
        state = DONE;
        if (!TextUtils.isEmpty(lasttime)) {
            lastUpdateText.setText("最近更新:" + lasttime);
        }
        updateHeaderByState();
    }

    private void updateHeaderByState() {

        //下拉超过一定距离，“松开刷新”+“下拉刷新”。
        if (state == RELEASE_TO_REFRESH) {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            lastUpdateText.setVisibility(View.VISIBLE);

            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateUp);

            statusText.setText("松开刷新");
        } else if (state == PULL_TO_REFRESH) {
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            lastUpdateText.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.VISIBLE);
            //从释放状态回到下拉状态，有动画过渡
            if (isBackFromRelease) {
                isBackFromRelease = false;

                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateDown);
                statusText.setText("下拉刷新");
            } else {
                statusText.setText("下拉刷新");
            }
        } else if (state == REFRESHING) {
            // Zero padding shows the whole header while the refresh runs.
            headerView.setPadding(0, 0, 0, 0);

            progressBar.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            statusText.setText("正在刷新...");
            lastUpdateText.setVisibility(View.VISIBLE);
        } else if (state == DONE) {
            // Restoring the negative padding hides the header, and the arrow image is reset to its
            // drawable.
            headerView.setPadding(0, -1 * headerHeight, 0, 0);
            //隐藏下拉图片
            progressBar.setVisibility(View.GONE);
            arrowImage.clearAnimation();
            arrowImage.setImageResource(ResourceIds.drawable.pull_arrow);

            statusText.setText("下拉刷新");
            lastUpdateText.setVisibility(View.VISIBLE);
        }
    }


    public void onScroll(AbsListView view, int firstVisiableItem,
                         int visibleItemCount, int totalItemCount) {
        // Only the first visible position is kept; it is 0 when the header row is on screen.
        this.firstVisibleItem = firstVisiableItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    //手指按下状态和抬起
    public boolean onTouchEvent(MotionEvent event) {
        if (hasListener) {
            //在顶部状态时，按下手指定位
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The start point is taken only at the top of the list. If the finger went down
                // lower, ACTION_MOVE captures it once the list has scrolled to the top.
                if (firstVisibleItem == 0 && isRecorded == false) {
                    isRecorded = true;
                    startY = (int) event.getY();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //抬起时
                if (state != REFRESHING && state != LOADING_MORE) {
                    if (state == DONE) {

                    }
                    if (state == PULL_TO_REFRESH) {
                        state = DONE;
                        updateHeaderByState();
                    }

                    if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        updateHeaderByState();
                        notifyRefresh();
                    }
                }

                // Both flags are reset on every release, so the next gesture records a fresh start
                // point.
                isRecorded = false;
                isBackFromRelease = false;

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {


                int currentY = (int) event.getY();

                if (isRecorded == false && firstVisibleItem == 0) {
                    isRecorded = true;
                    startY = currentY;
                }

                // 记录下第一个可见头条，开始下拉刷新
                if (state != REFRESHING && isRecorded == true && state != LOADING_MORE) {

                    // 保证在设置padding的过程中，当前的位置一直是在head，否则如果当列表超出屏幕的话，当在上推的时候，
                    // 列表会同时进行滚动

                    // 可以松手去刷新了
                    if (state == RELEASE_TO_REFRESH) {

                        setSelection(0);

                        // 往下推了后头条距离不足够刷新，距离改为下拉刷新
                        if (((currentY - startY) / 3 < headerHeight) && (currentY - startY) > 0) {
                            state = PULL_TO_REFRESH;
                            updateHeaderByState();


                        } else if (currentY - startY <= 0) {// 一下子推到顶
                            state = DONE;
                            updateHeaderByState();

                        }
                    }
                    // These checks are sequential ifs rather than else-ifs, so one move event can
                    // pass through several states. A drop from RELEASE to PULL above is checked
                    // again here within the same event.
                    if (state == PULL_TO_REFRESH) { // 还没有到达显示松手刷新的时候

                        setSelection(0);

                        // 下拉到可以松手刷新了
                        if ((currentY - startY) / 3 >= headerHeight) {
                            state = RELEASE_TO_REFRESH;
                            isBackFromRelease = true;
                            updateHeaderByState();
                            // 往上推了，推到了头条，头条未完全显示
                        } else if (currentY - startY <= 0) {
                            state = DONE;
                            updateHeaderByState();
                        }
                    }


                    if (state == DONE) {
                        // Any downward movement from the start point begins a pull, while zero or
                        // upward movement keeps DONE.
                        if (currentY - startY > 0) {
                            state = PULL_TO_REFRESH;
                            updateHeaderByState();
                        }
                    }

                    if (state == PULL_TO_REFRESH) {
                        // Padding grows from -headerHeight toward 0 as the finger moves; a 60 px
                        // header with a 90 px drag gives -60 + 30 = -30.
                        headerView.setPadding(0, -1 * headerHeight + (currentY - startY) / 3, 0, 0);

                    }

                    if (state == RELEASE_TO_REFRESH) {
                        // Past the threshold the padding becomes positive; a 240 px drag on a 60
                        // px header gives 80 - 60 = 20, which leaves extra space above the header.
                        headerView.setPadding(0, (currentY - startY) / 3 - headerHeight, 0, 0);
                    }

                }
            }
        }

        // The event is always passed on, so normal list scrolling still runs alongside the header
        // changes.
        return super.onTouchEvent(event);
    }

    /**
     * Storing the listener also turns on touch handling through hasListener.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener;
        hasListener=true;
    }


    public interface OnRefreshListener {
        public void onRefresh();
    }

    private void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }


    //测量高度
    private void measureHeader(View v) {
        // A header inflated without a parent may have no layout params, in which case match-parent
        // width and wrap-content height are assumed.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidth = ViewGroup.getChildMeasureSpec(0, 0, lp.width);

        int lpHeight = lp.height;

        int height;

        // A positive fixed height is measured exactly. Match-parent, wrap-content or zero get an
        // unspecified spec, so the view reports its natural height.
        if (lpHeight > 0) {

            height = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        v.measure(childWidth, height);
    }

    /**
     * Uses the same formatting as onRefreshComplete but leaves the state unchanged; empty or null
     * input is ignored.
     */
    public void  setLastUpdateTime(String lastTime) {
        if ( !TextUtils.isEmpty(lastTime))
            lastUpdateText.setText("最近更新:" + lastTime);
    }

}
