/*
 * Adapts a java.util.Observer whose argument is an android.util.Pair of strings, passing first and
 * second to onPairReceived.
 */
package com.bradeno.pratylibrary.utils;

import android.util.Pair;

import java.util.Observable;
import java.util.Observer;

public abstract class StringPairObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        // The unchecked cast throws ClassCastException when the argument is not a Pair.
        Pair<String, String> pair = (Pair<String, String>) arg;
        onPairReceived(pair.first, pair.second);
    }

    public abstract void onPairReceived(String key, String value);
}
