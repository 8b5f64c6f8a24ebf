/*
 * Each time the animation it is attached to ends, it consumes one message from MessageBar's queue.
 * It reads and writes MessageBar's package-private queue, container and showing flag directly, so
 * it must stay in MessageBar's package.
 */
package com.bradeno.tradeowner.common.view;

import android.view.animation.Animation;

/**
 * 动画结束后显示队列中的下一条消息，队列为空时隐藏消息栏
 */
class MessageBarAnimationListener implements android.view.animation.Animation.AnimationListener {

    @Override
    public void onAnimationEnd(Animation animation) {
        MessageBar.Message message = (MessageBar.Message) mMessageBar.mMessageQueue.poll();
        if(message != null) {
            mMessageBar.showMessage(message);
        } else {
            // 8 is View.GONE, so the hidden bar also gives up its layout space.
            mMessageBar.mContainer.setVisibility(8);
            mMessageBar.mShowing = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final MessageBar mMessageBar;

    MessageBarAnimationListener(MessageBar messagebar) {
        mMessageBar = messagebar;
    }
}
