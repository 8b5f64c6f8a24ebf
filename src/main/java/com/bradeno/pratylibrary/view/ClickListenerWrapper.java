/*
 * Forwards every click unchanged to the wrapped listener. The listener must be non-null, or
 * onClick throws a NullPointerException.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

/**
 * 点击事件
 */
final class ClickListenerWrapper implements android.view.View.OnClickListener {

    final android.view.View.OnClickListener listener;

    ClickListenerWrapper(android.view.View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

}
