/*
 * ListView that makes sure the adapter it receives is wrapped for header and footer support even
 * while it has none. Its scroll callbacks have empty bodies; LJRefreshLayout registers itself as
 * this list's scroll listener.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LJRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private Context context;

    public LJRefreshListView(Context context) {
        super(context);
        this.setContext(context);
    }

    public LJRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 没有头尾视图时，设置适配器前临时加入一个空的尾视图，设置后再移除
     * @param adapter
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        boolean setFooter = false;
        ImageView footer = null;
        // ListView wraps an adapter only if headers or footers exist when setAdapter runs, and on
        // older platform versions adding a footer to an unwrapped list throws; this zero-size,
        // unselectable footer forces the wrap and is removed right after, so footers can be added
        // later.
        if (this.getHeaderViewsCount() == 0 && this.getFooterViewsCount() == 0){
            footer = new ImageView(this.context);
            footer.setLayoutParams(new AbsListView.LayoutParams(0,0));
            this.addFooterView(footer, null, false);
            setFooter = true;
        }
        super.setAdapter(adapter);
        if(setFooter){
            this.removeFooterView(footer);
        }
    }
}
