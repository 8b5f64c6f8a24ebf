/*
 * Adds nothing to InnerMessageAdapter; its constructor forwards all three arguments unchanged.
 */
package com.bradeno.square.adapter;

import android.content.Context;

import java.util.List;

public class SquareAdapter extends InnerMessageAdapter {

    public SquareAdapter(Context pcontext, List pSource, boolean hideUnread) {
        super(pcontext, pSource, hideUnread);
    }
}
