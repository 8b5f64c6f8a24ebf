/*
 * A ListView that measures to the full height of all its rows rather than scrolling within a
 * bounded height, using the same measure override as LJExpandGridView; its init hook and both
 * scroll callbacks have empty bodies.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class LJExpandListView extends ListView implements AbsListView.OnScrollListener {

    public LJExpandListView(Context context) {
        super(context);
        this.init(context);
    }

    public LJExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    //    重新计算高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //    重新计算高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The width spec passes through unchanged, but the parent's height constraint is dropped,
        // so the list reports the summed height of its rows up to the spec's size limit.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
