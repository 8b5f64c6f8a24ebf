/*
 * Vertical wheel that draws the names of a list of Address entries around a selected centre entry,
 * with size and opacity falling with distance from the middle. Dragging adds to scrollOffset. Once
 * the offset passes half an item spacing, the list is rotated by one entry and the offset is wound
 * back by one spacing, so selectedIndex stays put while the data moves under it. Releasing with a
 * non-zero offset schedules a ScrollTask on the Timer every 10 ms, and each tick posts to a
 * ScrollHandler that holds this view. The Timer is made at construction, cancelled on detach and
 * made again on the next attach.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradeno.addresslib.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 城市地址选择器
 *
 */
public class CityPickView extends View {

    /**
     * TAG
     */
    public static final String TAG = "PickerView";

    /**
     * text之间间距和minTextSize之比
     */
    public static final float ITEM_SPACING_RATIO = 2.8f;
    /**
     * 缩放系数曲线的指数
     */
    public static final float SCALE_BASE = 2.0f;

    /**
     * Only the RGB part counts: every draw replaces the alpha through paint.setAlpha.
     */
    private int textColor = 0x20304b;

    /**
     * Overwritten in onMeasure with density-scaled pixels that keep this 14:22 ratio.
     */
    private float minTextSize = 14;
    private float maxTextSize = 22;
    /**
     * Alpha on the 0–255 scale; each item gets a value between these two, weighted by
     * computeScale.
     */
    private float maxAlpha = 220;
    private float minAlpha = 55;
    private Paint paint;
    private List<Address> addresses;
    /**
     * 中间选中项的下标
     */
    private int selectedIndex;
    private int measuredHeight;
    private int measuredWidth;
    /**
     * 上一次触摸的Y值
     */
    private float lastTouchY;
    /**
     * 选中监听
     */
    private OnPickListener listener;
    private Timer timer;
    /**
     * 用于复位滚动的定时任务
     */
    ScrollTask scrollTask;
    /**
     * 滚动的位移
     */
    float scrollOffset = 0;
    /**
     * onDraw draws nothing until onMeasure has cached the sizes.
     */
    private boolean measured = false;

    /**
     * Target of the message sent by each ScrollTask tick; it is given this view.
     */
    Handler handler = new ScrollHandler(this);

    public CityPickView(Context context) {
        super(context);
        initPaint();
    }

    public CityPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 选择监听
     *
     */
    public interface OnPickListener {
        /**
         * 选中回调
         *
         * @param address 选中地址
         */
        void onPicked(Address address);
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing without a listener or with an empty list; otherwise passes the entry drawn in
     * the centre.
     */
    final void notifySelected() {
        if (listener != null && !addresses.isEmpty()) {
            listener.onPicked(addresses.get(selectedIndex));
        }
    }

    /**
     * 设置数据，并且会重置选择为中间一个!
     * <P>一般用于初始化</P>
     *
     * @param addresses 设定的数据
     */
    public void setData(List<Address> addresses) {
        this.addresses = addresses;
        // The selection starts in the middle: 5 items give index 2, 4 items give 2, and an empty
        // list gives 0. The list is kept by reference, so later rotations reorder the caller's
        // list.
        selectedIndex = addresses.size() / 2;
        invalidate();
    }

    /**
     * 选择选中的item
     *
     * @param id 选中的position
     */
    public void setSelectedIndex(int id) {
        // The highlight itself never moves: the list is rotated until the wanted entry sits at
        // size/2, which is where selectedIndex ends up.
        selectedIndex = id;

        // 改变addresses的顺序
        final int newPosition = addresses.size() / 2;
        // Example with [a,b,c,d,e] and id 4: newPosition 2 and offset -2, so the first item moves
        // to the end twice, giving [c,d,e,a,b], and selectedIndex goes 4→3→2, still pointing at e.
        final int offset = newPosition - selectedIndex;
        if (offset < 0) { // 第一个放到最后
            for (int i = 0; i < -offset; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (offset > 0) { // 最后一个放到最前
            for (int i = 0; i < offset; i++) {
                moveLastToStart();
                selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * 选择选中的内容
     *
     * @param address 选中的内容
     */
    public void setSelectedAddress(Address address) {
        // Matches with Address.equals; the first match wins, and nothing changes when none
        // matches.
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).equals(address)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * 选择选中的内容
     *
     * @param name 选中的地址名
     */
    public void setSelectedByName(String name) {
        // Exact name comparison; the first match wins, and with no match the selection stays as it
        // was.
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getAddressName().equals(name)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * 把第一个Item移动到最后一个位置
     */
    private void moveFirstToEnd() {
        // An empty list is left alone, so the rotations never index into nothing.
        if (addresses.isEmpty()) {
            return;
        }
        Address item = addresses.get(0);
        addresses.remove(0);
        addresses.add(item);
    }

    /**
     * 把最后一个Item移动到第一个位置
     */
    private void moveLastToStart() {
        if (addresses.isEmpty()) {
            return;
        }
        Address item = addresses.get(addresses.size() - 1);
        addresses.remove(addresses.size() - 1);
        addresses.add(0, item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only true after onDetachedFromWindow; the Timer made at construction is kept on the
        // first attach. A reset left in scrollTask at detach gets a fresh task, because a
        // TimerTask can be scheduled only once.
        if (timer == null) {
            timer = new Timer();
            // 恢复分离前未完成的复位滚动
            if (scrollTask != null) {
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer thread so no ticks arrive while detached; scrollTask is left set so a
        // later attach can resume the reset.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        // Sizes follow screen density: at density 3 the maximum is 66px and the minimum 42px.
        maxTextSize = getContext().getResources().getDisplayMetrics().density * 22;
        // 以原值的比例来设置minTextSize
        minTextSize = maxTextSize * 14f / 22f;
        measured = true;
        invalidate();
    }

    private void initPaint() {
        // A Timer exists from construction, so a touch release can schedule a reset even before
        // the first attach.
        timer = new Timer();
        addresses = new ArrayList<Address>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制需要在onmeasure之后
        if (!measured) {
            return;
        }
        drawCenterItems(canvas);
    }

    /**
     * 中间的Text
     *
     * @param canvas
     */
    private void drawCenterItems(final Canvas canvas) {
        // text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
        float scale = computeScale(measuredHeight / 6f, scrollOffset);
        // Y轴缩放处理
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        // The centre item scales over a range of height/6. Example: height 600 gives a range of
        // 100, and an offset of 50 gives scale 0.75, so the size is min + 0.75·(max−min).
        paint.setTextSize(size);
        // 透明度处理(0never,255visible)
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        final float x = (float) (measuredWidth / 2.0);
        final float y = (float) (measuredHeight / 2.0 + scrollOffset);
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // fm.top is negative and fm.bottom positive, so subtracting their mean moves the baseline
        // to put the glyphs' vertical centre at y.
        final float baseline = (float) (y - (fm.bottom / 2.0 + fm.top / 2.0));
        if (null != addresses && !addresses.isEmpty()) {
            canvas.drawText(addresses.get(selectedIndex).getAddressName(), x, baseline, paint);
        }
        // Draws every neighbour above down to index 0 and every one below up to the last index;
        // far items get scale 0, and so minTextSize and minAlpha, but are still drawn.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < addresses.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * @param canvas
     * @param position 距离中心的item距离position
     * @param type     1表示向下绘制,-1表示向上绘制
     */
    private void drawItem(final Canvas canvas, final int position, final int type) {
        // k is the distance from the centre: item spacing times position, shifted by the drag.
        // Example: minTextSize 42, position 1, offset 10: below, k is 127.6 and y is centre+127.6;
        // above, k is 107.6 and y is centre−107.6, so a downward drag moves both down.
        final float k = ITEM_SPACING_RATIO * minTextSize * position + type * scrollOffset;
        // Neighbours use a wider range (height/4) than the centre item (height/6), so they shrink
        // more slowly per pixel of distance.
        float scale = computeScale(measuredHeight / 4f, k);
        final float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        final float y = (float) (measuredHeight / 2.0 + type * k);
        final float x = (float) (measuredWidth / 2.0);
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        final float baseline = (float) (y - (fm.bottom / 2.0 + fm.top / 2.0));
        canvas.drawText(addresses.get(selectedIndex + type * position).getAddressName(), x, baseline,
                paint);
    }

    /**
     * 获得某一处的缩放系数
     *
     * @param distance item半径,用来定义缩放范围
     * @param y        偏离中心text的距离
     * @return 对应与大小的缩放系数
     */
    private float computeScale(float distance, float y) {
        // Computes 1 − (y/distance)², clamped at 0: 1 at the centre, 0.75 at half the distance,
        // and 0 at or beyond it; squaring makes the sign of y irrelevant.
        float mapValue = (float) (1 - Math.pow(y / distance, SCALE_BASE));
        return mapValue < 0 ? 0 : mapValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
        }
        // Returning true claims the gesture, so the following MOVE and UP events reach this view.
        return true;
    }

    private void onActionDown(MotionEvent event) {
        // 按下时停止滚动
        if (scrollTask != null) {
            // A press stops any running reset, so dragging resumes from the current offset.
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onActionMove(MotionEvent event) {
        // With minTextSize 42 the spacing is 117.6. When the offset passes 58.8, say at 60, the
        // last entry moves to the front and the offset becomes −57.6; the entry that was drawn
        // above is now the centre at that same position, so nothing jumps.
        scrollOffset += event.getY() - lastTouchY;
        if (scrollOffset > + minTextSize * 2.8f / 2.0f) {
            moveLastToStart();
            scrollOffset -= minTextSize * 2.8f;
        } else if (scrollOffset < - 2.8f * minTextSize / 2.0f) {
            moveFirstToEnd();
            scrollOffset += minTextSize * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onActionUp(MotionEvent event) {
        // Tiny leftovers snap to zero without animation; any other offset starts the periodic
        // reset.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
            // 取消之前的滑动
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            // 平滑滑动,每10毫秒运行一次
            scrollTask = new ScrollTask(handler);
            // Runs at once and then every 10 ms until cancelled by a press, a new release or a
            // detach.
            timer.schedule(scrollTask, 0, 10);
        }
    }

    /**
     * 滚动任务，复位到中间
     *
     */
    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and only posts an empty message; the handler does the work
            // of each tick.
            handler.sendMessage(handler.obtainMessage());
        }

    }
}
