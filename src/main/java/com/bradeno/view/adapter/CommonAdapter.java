package com.bradeno.view.adapter;

import android.content.Context;

import com.bradeno.baselib.view.BaseListAdapter;

import java.util.List;

/**
 * Same adapter as {@link BaseListAdapter}, under the name the view library uses.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
