/*
 * Receives the index of a chosen position from its caller.
 */
package com.bradeno.tradeowner.contact.callback;

public interface PositionCallback {
    void onPositionChosen(int index);
}
