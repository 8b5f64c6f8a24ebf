package com.garvimex.mobile.callback;

/**
 * A parameterless callback action.
 */
public interface Action {
    /** Invoke the action */
    void perform();
}
