/*
 * Keeps one process-wide list of LoadListener objects and sends load start, load end and result
 * events to each of them in the order they were added. The constructor is private, so the shared
 * instance is reached only through getInstance.
 */
package com.bradeno.square.event;

import com.bradeno.square.navigation.LoadListener;

import java.util.ArrayList;
import java.util.List;

public class ListenerHub {

    /**
     * The nested holder class is initialized on the first call to getInstance, which creates the
     * instance lazily under the JVM's class-initialization guarantee.
     */
    private static class Holder {
        static ListenerHub instance = new ListenerHub();
    }

    private ListenerHub() {

    }

    public static ListenerHub getInstance() {
        return Holder.instance;
    }

    /**
     * A plain ArrayList that accepts duplicates: a listener added twice is called twice, and one
     * removeListener call drops only one occurrence.
     */
    private List<LoadListener> listeners = new ArrayList<>();

    public void addListener(LoadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LoadListener listener) {
        listeners.remove(listener);
    }

    public void notifyStarted() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onLoadStart();
        }
    }

    public void notifyStopped() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onLoadEnd();
        }
    }

    public void notifyEvent(Object event) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSuccess(event);
        }
    }

}
