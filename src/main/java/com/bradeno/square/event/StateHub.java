/*
 * Process-wide singleton that passes a boolean state to each registered BoolCallback through
 * onToggled, in registration order. It is reached through getInstance, and its holder class
 * creates it on the first call.
 */
package com.bradeno.square.event;

import com.bradeno.square.navigation.BoolCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class used for notify events in Square to others
 *
 */
public class StateHub {

    private static class Holder {
        static StateHub instance = new StateHub();
    }

    private StateHub() {

    }

    public static StateHub getInstance() {
        return Holder.instance;
    }

    /**
     * Duplicates are allowed, so a callback added twice gets each state twice.
     */
    private List<BoolCallback> listeners = new ArrayList<BoolCallback>();

    public void addListener(BoolCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(BoolCallback listener) {
        listeners.remove(listener);
    }

    public void notifyState(boolean state) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onToggled(state);
        }
    }
}
