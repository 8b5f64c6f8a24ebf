/*
 * Swipe-to-refresh container that also loads more when its LJRefreshListView child reaches the
 * bottom. The child list is found during layout, and this layout becomes its scroll listener,
 * forwarding scroll events to its own optional listeners. A pull refresh or setRefreshing(true)
 * calls onLoadMore(false). Reaching the bottom after an upward drag, checked on finger lift and on
 * every scroll, adds a loading footer and calls onLoadMore(true). The loading flag blocks repeats
 * until setRefreshing(false) or a refresh clears it, and setHasMore decides whether bottom loading
 * can fire at all.
 */
package com.bradeno.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

@TargetApi(4)
public class LJRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * isSlideToBottom is true for a bottom load-more and false for a pull refresh or
     * setRefreshing(true).
     */
    public interface LoadMoreListener {
        /**
         * Called when a refresh or a load-more is triggered.
         */
        void onLoadMore(boolean isSlideToBottom);
    }

    /**
     * Same listener as LoadMoreListener, under its older name.
     */
    public interface LJOnLoadMoreListener extends LoadMoreListener {
    }

    public interface ScrollListener {
        void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public interface ScrollStateListener{
        void onStateChanged(AbsListView view, int scrollState);
    }

    private ScrollListener scrollListener;
    private ScrollStateListener scrollStateListener;

    /**
     * LJRefreshListView
     */
    private LJRefreshListView listView;

    private boolean loading = false;
    private boolean hasMore = false;

    LoadMoreListener loadMoreListener;
    private int downY;
    private int currentY;
    /**
     * threshold is never assigned in this class, so it stays 0: any drag ending at or above its
     * start counts as enough, and the horizontal intercept cut-off is 60 px.
     */
    private int threshold;
    private float downX;

    private View loadingFooter;
    private View noMoreFooter;
    private TextView footerText;

    public LJRefreshLayout(Context context) {
        this(context, null);
    }

    public LJRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Footers are inflated without a parent and cast to LinearLayout, so each layout's root
        // must be a LinearLayout, and noMoreFooter must contain footerText.
        loadingFooter = (LinearLayout) LayoutInflater.from(context).inflate(ResourceIds.Layouts.loadingFooter,null);
        noMoreFooter = (LinearLayout) LayoutInflater.from(context).inflate(ResourceIds.Layouts.noMoreFooter,null);
        footerText = (TextView) noMoreFooter.findViewById(ResourceIds.Ids.footerText);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The search repeats on each layout pass until a list is found; registering this as its
        // scroll listener replaces any listener set on the list directly.
        if (listView == null && getChildCount() > 0){
            for (int i = 0; i < getChildCount(); i++){
                if (getChildAt(i) instanceof LJRefreshListView){
                    listView = (LJRefreshListView) getChildAt(i);
                    listView.setOnScrollListener(this);
                    break;
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Turning refreshing on also sets loading and calls onLoadMore(false); turning it off
        // clears loading but leaves any loading footer on the list.
        if (refreshing) {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(false);
            }
        } else {
            loading = false;
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the load state also zeroes the tracked drag positions before the
                // callback; listener must be non-null, or this throws when a pull refresh fires.
                setLoadingState(false);
                loadMoreListener.onLoadMore(false);
            }
        });
    }

    public void setOnPullRefreshListener(LoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    public void setOnScrollListener(ScrollListener listener){
        this.scrollListener = listener;
    }

    public void setOnScrollStateListener(ScrollStateListener listener){
        this.scrollStateListener = listener;
    }

    // 阻止外部直接使用它
    @Deprecated
    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }

    public void setHasMore(boolean hasMore) {
        // Before layout has found the list, the call is dropped entirely and hasMore keeps its old
        // value, which starts false.
        if (listView == null) {
            return;
        }
        this.hasMore = hasMore;
        // Removing both footers clears a loading footer or hint left from earlier and adds
        // neither.
        listView.removeFooterView(loadingFooter);
        listView.removeFooterView(noMoreFooter);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setHasMore(enabled);
    }

    public void setHasMoreWithHint(boolean hasMore, String hint) {
        if (listView == null) {
            return;
        }
        this.hasMore = hasMore;
        listView.removeFooterView(loadingFooter);
        listView.removeFooterView(noMoreFooter);
        // The hint footer is added only when no more data remains and the hint is non-empty;
        // removing it first keeps it from appearing twice.
        if(!this.hasMore && !TextUtils.isEmpty(hint)){
            listView.addFooterView(noMoreFooter);
            footerText.setText(hint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getRawY is relative to the screen, so content scrolling under the finger does
                // not shift it.
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Bottom loading is checked on finger lift as well as in onScroll; every event
                // still goes to super, so refresh and list scrolling behave as usual.
                if (shouldLoadMore()) {
                    triggerLoadMore();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                currentY = (int) ev.getRawY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldLoadMore() {
        // isAtListBottom is evaluated first and is the only check that guards against a null
        // listView.
        return isAtListBottom() && !loading && isDragEnough() && hasMore;
    }

    /**
     * 判断ListView是否到达底部
     * @return
     */
    private boolean isAtListBottom(){
        // The adapter ListView reports includes header and footer rows, so the last visible
        // position must be the final row, footer included.
        return this.listView != null && this.listView.getAdapter() != null
                && this.listView.getLastVisiblePosition() == this.listView.getAdapter().getCount() - 1;
    }

    /**
     * 判断手指向上滑动的距离大于0
     * @return
     */
    private boolean isDragEnough(){
        // With threshold 0, e.g. down at 800 and last move at 790 gives 10 >= 0 and passes;
        // currentY is reset only by setLoadingState(false), so a tap without a move reuses the
        // previous gesture's value.
        return (this.downY - this.currentY) >= this.threshold;
    }

    /**
     * 当满足相应条件时执行Listener的回调，加载更多
     */
    private void triggerLoadMore(){
        // Without a listener nothing happens and loading stays false.
        if (this.loadMoreListener != null){
            this.setLoadingState(true);
            this.loadMoreListener.onLoadMore(true);
        }
    }

    /**
     * 上拉加载中的状态
     * @param loading 是否加载
     */
    private void setLoadingState(boolean loading){
        this.loading = loading;
        if (this.loading){
            // Removing before adding keeps a single loading footer, placed after any other footer.
            this.listView.removeFooterView(this.loadingFooter);
            this.listView.addFooterView(this.loadingFooter);
        } else{
            // Zeroing both positions makes the next drag check start from fresh values.
            this.downY = 0;
            this.currentY = 0;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollStateListener != null){
            scrollStateListener.onStateChanged(view,scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(scrollListener != null){
            scrollListener.onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Checked on every scroll callback, so a fling that reaches the bottom can also load more;
        // the loading flag set by triggerLoadMore stops repeats.
        if (shouldLoadMore()){
            triggerLoadMore();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (this.listView != null){
            // The list's visibility is set before this layout's own.
            this.listView.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                // A horizontal move of more than threshold + 60 px (60 px here) makes this layout
                // decline to intercept, leaving the gesture to its children.
                if (Math.abs(moveX - this.downX) > this.threshold + 60) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
