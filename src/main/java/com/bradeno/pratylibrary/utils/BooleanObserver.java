/*
 * Adapts a java.util.Observer to a boolean callback: update unboxes the notification argument and
 * passes it to onValueChanged.
 */
package com.bradeno.pratylibrary.utils;

import java.util.Observable;
import java.util.Observer;

/**
 * 单个boolean值的观察者
 */
public abstract class BooleanObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        onValueChanged((Boolean) arg);
    }

    public abstract void onValueChanged(boolean value);
}
