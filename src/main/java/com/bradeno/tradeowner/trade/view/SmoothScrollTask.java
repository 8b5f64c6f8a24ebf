/*
 * Timer task that scrolls a WheelView by a given pixel distance in shrinking steps, asking for a
 * redraw after each one. When the remaining distance reaches 1 px or less, or when a non-looping
 * wheel reaches an end, it cancels itself. It then posts MSG_STOP so the wheel reports its
 * selected item.
 */
package com.bradeno.tradeowner.trade.view;

import java.util.TimerTask;

public class SmoothScrollTask
  extends TimerTask
{
  final WheelView wheelView;
  int totalDistance;
  /**
   * Integer.MAX_VALUE is a marker meaning the first run has not copied totalDistance yet.
   */
  int remainingDistance = Integer.MAX_VALUE;
  int step = 0;
  
  public SmoothScrollTask(WheelView wheelView,int deltaY)
  {
    this.wheelView = wheelView;
    this.totalDistance = deltaY;
  }
  
  @Override
  public final void run()
  {
    if (this.remainingDistance == Integer.MAX_VALUE	) {
      this.remainingDistance = this.totalDistance;
    }
    // Each step is 10% of what remains, truncated, with at least ±1 px. For example, 35 remaining
    // gives 3, and 7 remaining gives 0, raised to 1.
    this.step = ((int)(this.remainingDistance * 0.1F));
    if (this.step == 0) {
      if (this.remainingDistance < 0) {
        this.step = -1;
      } else {
        this.step = 1;
      }
    }
    if (Math.abs(this.remainingDistance) <= 1) {
      this.wheelView.cancelFuture();
      this.wheelView.handler.sendEmptyMessage(WheelMessageHandler.MSG_STOP);
    } else {
    	  this.wheelView.totalScrollY = this.wheelView.totalScrollY + this.step;
    	  if (!this.wheelView.isLoop) {
    	      float itemHeight = this.wheelView.itemHeight;
    	      float top = -this.wheelView.initPosition * itemHeight;
    	      float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * itemHeight;
    	      // At or past either end of a non-looping wheel, the last step is undone and
    	      // scrolling stops there.
    	      if ((this.wheelView.totalScrollY <= top) || (this.wheelView.totalScrollY >= bottom))
    	      {
    	    	  this.wheelView.totalScrollY -= this.step;
    	    	  this.wheelView.cancelFuture();
    	    	  this.wheelView.handler.sendEmptyMessage(WheelMessageHandler.MSG_STOP);
    	    	  return;
    	      }
    	    }
    	this.wheelView.handler.sendEmptyMessage(WheelMessageHandler.MSG_INVALIDATE);
      this.remainingDistance -= this.step;
    }
  }
}
